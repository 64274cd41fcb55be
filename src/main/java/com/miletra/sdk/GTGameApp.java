/*
 * Customizes GameApp by adding the GTGameMain proxy, installing GTGamePlatform as PlatformDiff.I
 * and attaching MySdkMgr's SDK callbacks.
 */
package com.miletra.sdk;

public class GTGameApp extends GameApp
{

    protected void registerProxy(){
        super.registerProxy();

        GameActivity.registerProxy(GTGameMain.class);}

    protected void initPlatformDiff(){PlatformDiff.I = new GTGamePlatform();}

    @Override
    protected void initSdk()
    {
        super.initSdk();
        MySdkMgr.I.setListener();
    }
}
