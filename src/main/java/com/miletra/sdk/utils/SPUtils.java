/*
 * Returns the app's private SharedPreferences, named after the package, through GameApp.I, so the
 * Application must have started first.
 */
package com.miletra.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.miletra.sdk.GameApp;

public class SPUtils
{
    /**
     * The app's own preferences.
     */
    public static SharedPreferences get()
    {
        return GameApp.I.getSharedPreferences(GameApp.I.getPackageName(), Context.MODE_PRIVATE);
    }
}
