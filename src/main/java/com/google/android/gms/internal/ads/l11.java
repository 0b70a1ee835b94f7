/*
 * Keeps an int from construction and passes it to s() of the ag cast from each a() argument.
 */
package com.google.android.gms.internal.ads;

final class l11 implements w11 {
    private final int a;

    @Override
    public final void a(Object obj) {
        ((ag) obj).s(this.a);
    }

    l11(int i) {
        this.a = i;
    }
}
