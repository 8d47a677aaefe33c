package io.bidmachine.analytics.service.imp.m;

import android.content.Context;

// Impression service of an ad network the project does not carry: it has nothing to register
public class a_2 extends io.bidmachine.analytics.service.a_2 {

    @Override
    protected void b(io.bidmachine.analytics.service.a_2.a_3 params) {}

    @Override
    public String b() {
        // Only this method gives a value; every other hook is empty, so this service registers
        // nothing.
        return "mimp";
    }

    @Override
    protected void d(Context context) {}

    @Override
    protected void e(Context context) {}

    @Override
    protected void c() {}
}
