/*
 * Pairs an IMAddrBookItem with an MMZoomBuddyGroup and returns them through a() and b(). The
 * constructor stores its arguments without checks, so either one may be null.
 */
package com.belrozo.videobox.a;

import com.belrozo.videobox.ptapp.mm.MMZoomBuddyGroup;
import com.belrozo.videobox.view.IMAddrBookItem;

public final class f {
    private IMAddrBookItem a;
    private MMZoomBuddyGroup b;

    public f(IMAddrBookItem addrBookItem, MMZoomBuddyGroup buddyGroup) {
        this.a = addrBookItem;
        this.b = buddyGroup;
    }

    public final IMAddrBookItem a() {
        return a;
    }

    private void a(IMAddrBookItem addrBookItem) {
        this.a = addrBookItem;
    }

    private void a(MMZoomBuddyGroup buddyGroup) {
        this.b = buddyGroup;
    }

    public final MMZoomBuddyGroup b() {
        return b;
    }
}
