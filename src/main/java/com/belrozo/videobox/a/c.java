/*
 * Holds a content string together with an MMMessageItem. Both are given to the constructor and
 * read back through a() and b().
 */
package com.belrozo.videobox.a;

import com.belrozo.videobox.view.mm.MMMessageItem;

public final class c {
    private MMMessageItem b;
    private String a;

    public c(String content, MMMessageItem messageItem) {
        this.a = content;
        this.b = messageItem;
    }

    public final String a() {
        return a;
    }

    private void a(String content) {
        this.a = content;
    }

    private void a(MMMessageItem messageItem) {
        this.b = messageItem;
    }

    public final MMMessageItem b() {
        return b;
    }
}
