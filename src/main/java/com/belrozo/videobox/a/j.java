/*
 * Holds a name, a number and an int kind, all set by the constructor and returned by a(), b() and
 * c().
 */
package com.belrozo.videobox.a;

public final class j {
    public final static int a = 1;
    public final static int b = 2;
    public final static int c = 3;
    private String d;
    private String e;
    private int f;

    public j(String name, String number, int kind) {
        this.d = name;
        this.e = number;
        // The kind is stored as given, and nothing checks that it is one of the constants 1, 2 or
        // 3.
        this.f = kind;
    }

    public final String a() {
        return d;
    }

    public final String b() {
        return e;
    }

    private void a(String name) {
        this.d = name;
    }

    private void b(String number) {
        this.e = number;
    }

    private void a(int kind) {
        this.f = kind;
    }

    public final int c() {
        return f;
    }
}
