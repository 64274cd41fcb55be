package com.miletra.sdk;

import android.app.Application;
import android.os.Process;

/**
 * The app's Application: registers the proxies, the platform and the SDKs, then the commands that
 * Unity's messages reach.
 */
public class GameApp extends Application
{
    public static GameApp I;

    public String appId;

    @Override
    public void onCreate()
    {
        I = this;
        super.onCreate();
        registerProxy();
        initPlatformDiff();
        initSdk();
        UnityMsgHandler.initCommandMap();
    }

    protected void registerProxy()
    {
    }

    protected void initPlatformDiff()
    {
    }

    protected void initSdk()
    {
        AppsFlyerUtil.init();
    }

    public boolean isDemo()
    {
        return BuildConfig.DEMO;
    }

    public void appExit()
    {
        Process.killProcess(Process.myPid());
    }
}
