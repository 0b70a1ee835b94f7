/*
 * Thin forwarding layer around a kc instance: each instance method passes its arguments straight
 * to a matching kc method and returns that result unchanged. The two static factories build a kc
 * from a Context and return the a_2 its f() yields.
 */
package com.google.android.gms.measurement.a;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import b.a.b.a.e.h.kc;

import java.util.List;
import java.util.Map;

public class a_2 {
    /**
     * The only state; every instance method delegates to it.
     */
    private final kc a;

    public a_2(kc kcVar) {
        this.a = kcVar;
    }

    /**
     * Obtains a kc from the Context alone; the overload below also passes three strings and a
     * Bundle.
     */
    public static a_2 a(Context context) {
        return kc.a(context).f();
    }

    public void b(String origin, String name, Bundle bundle) {
        this.a.b(origin, name, bundle);
    }

    public void c(Bundle bundle) {
        this.a.a(bundle);
    }

    public String d() {
        return this.a.c();
    }

    public String e() {
        return this.a.d();
    }

    public String f() {
        return this.a.e();
    }

    public static a_2 a(Context context, String str, String str2, String str3, Bundle bundle) {
        return kc.a(context, str, str2, str3, bundle).f();
    }

    public void b(String str) {
        this.a.b(str);
    }

    public String c() {
        return this.a.g();
    }

    /**
     * b(Bundle) and a(Bundle) call the same kc.a(Bundle, boolean), with true here and false there;
     * only this one returns the result.
     */
    public Bundle b(Bundle bundle) {
        return this.a.a(bundle, true);
    }

    public int c(String str) {
        return this.a.c(str);
    }

    public void a(String str, String str2, Object obj) {
        this.a.a(str, str2, obj);
    }

    public String b() {
        return this.a.b();
    }

    public Map<String, Object> a(String str, String str2, boolean z) {
        return this.a.a(str, str2, z);
    }

    public void a(String str, String str2, Bundle bundle) {
        this.a.a(str, str2, bundle);
    }

    public List<Bundle> a(String str, String str2) {
        return this.a.a(str, str2);
    }

    public long a() {
        return this.a.a();
    }

    public void a(String str) {
        this.a.a(str);
    }

    public void a(Bundle bundle) {
        this.a.a(bundle, false);
    }

    public void a(Activity activity, String str, String str2) {
        this.a.a(activity, str, str2);
    }
}
