/*
 * Proxy that, when GameActivity creates it, keeps itself and that activity in public fields.
 */
package com.miletra.sdk;

import android.app.Activity;

public class GTGameMain extends ActivityProxy
{
    public static GTGameMain I;

    public Activity activity;

    @Override
    public void onCreate(Activity activity)
    {
        I = this;
        this.activity = activity;
    }
}
