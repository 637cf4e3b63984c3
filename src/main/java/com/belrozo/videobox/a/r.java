package com.belrozo.videobox.a;

public final class r {
    private int a;
    private int b;

    public final int a() {
        return b;
    }

    public final int b() {
        return a;
    }

    @Override
    public final String toString() {
        StringBuilder localStringBuilder = new StringBuilder(super.toString());
        localStringBuilder.append(";\r\nmSelectStatus=");
        localStringBuilder.append(a);
        localStringBuilder.append(", mSelectedCount=");
        localStringBuilder.append(b);
        return localStringBuilder.toString();
    }

    public final void a(int selectedCount) {
        this.b = selectedCount;
    }

    public final void b(int selectStatus) {
        this.a = selectStatus;
    }

    public interface a_2 {
        final static int a = 0;
        final static int b = 1;
        final static int c = 2;
        final static int d = 3;
    }
}
