/*
 * Holds a title, an optional subtitle and a type code that records which constructor built the
 * object. Title-only objects get type a (1), and subtitled ones get type c (3).
 */
package com.belrozo.videobox.a;

public final class d {
    public final static int a = 1;
    public final static int b = 2;
    public final static int c = 3;
    private int d;
    private String e;
    private String f;

    public d(String title) {
        this.e = title;
        this.d = a;
    }

    public final int a() {
        return d;
    }

    public final String b() {
        return e;
    }

    private void a(int type) {
        this.d = type;
    }

    private void b(String subtitle) {
        this.f = subtitle;
    }

    private void a(String title) {
        this.e = title;
    }

    public d(String title, String subtitle) {
        this.e = title;
        this.f = subtitle;
        // The subtitled form always reports type c, so callers of a() can branch on it.
        this.d = c;
    }

    public final String c() {
        return f;
    }
}
