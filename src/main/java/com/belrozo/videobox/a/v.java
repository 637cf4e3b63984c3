/*
 * Holds a checked flag, a title, a subject, a summary and a list of p, all set once by the
 * constructor and read through a() to e().
 */
package com.belrozo.videobox.a;

import com.belrozo.videobox.c.p;

import java.util.List;

public final class v {
    private List<p> e;
    private boolean a;
    private String b;
    private String d;
    private String c;

    public v(boolean checked, String title, String subject, String summary, List<p> participants) {
        this.a = checked;
        this.b = title;
        // The subject goes into field c and the summary into field d, so c() returns the subject
        // and d() returns the summary, whatever the field declaration order suggests.
        this.c = subject;
        this.d = summary;
        // The list is stored by reference and not copied, so later changes made by the caller show
        // through e().
        this.e = participants;
    }

    public final boolean a() {
        return a;
    }

    public final String b() {
        return b;
    }

    public final String c() {
        return c;
    }

    private void a(boolean checked) {
        this.a = checked;
    }

    private void b(String subject) {
        this.c = subject;
    }

    private void c(String summary) {
        this.d = summary;
    }

    private void a(String title) {
        this.b = title;
    }

    private void a(List<p> participants) {
        this.e = participants;
    }

    public final String d() {
        return d;
    }

    public final List<p> e() {
        return e;
    }
}
