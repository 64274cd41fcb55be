package com.miletra.sdk;

import android.app.Activity;

/**
 * A part that GameActivity creates and hands itself to.
 */
public abstract class ActivityProxy
{
    public abstract void onCreate(Activity activity);
}
