/*
 * Holds a title and a list of member strings. The members are copied from the caller's list at
 * construction, and b() returns the internal list itself.
 */
package com.belrozo.videobox.a;

import java.util.ArrayList;
import java.util.List;

public final class n {
    private List<String> b = new ArrayList<String>();
    private String a;

    public n(String title, List<String> members) {
        this.a = title;
        // A null members argument leaves the list empty instead of failing.
        if (members != null) {
            this.b.addAll(members);
        }
    }

    public final String a() {
        return a;
    }

    private void a(String title) {
        this.a = title;
    }

    private void a(List<String> members) {
        this.b = members;
    }

    public final List<String> b() {
        return this.b;
    }
}
