/*
 * Launcher activity: after the Unity player's own onCreate, it creates one instance of each
 * registered proxy class and hands it this activity.
 */
package com.miletra.sdk;

import android.os.Bundle;

import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayerActivity;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The launcher activity: the Unity player, with the registered proxies.
 */
public class GameActivity extends UnityPlayerActivity
{
    /**
     * Keeps registration order and holds each class once, so a class registered twice still runs
     * once. Only classes registered before onCreate runs are used.
     */
    private static final Set<Class<? extends ActivityProxy>> proxies = new LinkedHashSet<>();

    public static void registerProxy(Class<? extends ActivityProxy> proxy)
    {
        proxies.add(proxy);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Runs first, so the Unity player already has its current activity before any proxy sees
        // this one.
        super.onCreate(savedInstanceState);
        for (Class<? extends ActivityProxy> proxy : proxies)
        {
            try
            {
                // newInstance needs an accessible no-argument constructor on a concrete class. A
                // class without one is logged and skipped, and the remaining proxies still run.
                proxy.newInstance().onCreate(this);
            } catch (ReflectiveOperationException e)
            {
                LogUtil.e("GameActivity", e);
            }
        }
    }
}
