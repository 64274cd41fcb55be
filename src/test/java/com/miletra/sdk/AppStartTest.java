/*
 * Robolectric tests of the app's start and of messages between Unity and Android. Every test
 * relies on the Application's onCreate having already run, which sets GameApp.I, PlatformDiff.I
 * and the command map. Messages enter through UnityMsgHandler.onUnityMessage. UnityLog reads what
 * reached Unity back from log lines tagged "Unity", and handler errors appear under the tag
 * "onUnityMessage".
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;

import com.appsflyer.AppsFlyerProperties;
import com.appsflyer.Foreground;
import com.unity3d.player.UnityPlayer;

import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * The app's start, Unity's messages to Android and Android's to Unity.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest
{
    /**
     * Through Robolectric's shadow, getTotalRAMSize returns this value. Call it before code 9,
     * whose RAM check reads it.
     */
    static void setTotalRam(long bytes)
    {
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        info.totalMem = bytes;
        shadowOf((ActivityManager) GameApp.I.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(info);
    }

    @Test
    public void startRegistersPlatformSdksAndCommands() throws Exception
    {
        // The app's start must have put the platform's own subclasses into both singletons.
        assertTrue(GameApp.I instanceof GTGameApp);
        assertTrue(PlatformDiff.I instanceof GTGamePlatform);
        assertEquals("YOUR_APPSFLYER_DEV_KEY", AppsFlyerProperties.getInstance().getString(AppsFlyerProperties.AF_KEY));
        // A non-null foreground listener shows that AppsFlyer tracking was started during the
        // app's start.
        assertNotNull("AppsFlyer tracking started", Foreground.listener);
        // setup runs onCreate, after which both the proxy and the Unity player must hold this same
        // activity.
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        assertSame(activity, GTGameMain.I.activity);
        assertSame(activity, UnityPlayer.currentActivity);

        // 2L << 30 is 2 GiB, which passes init's RAM check; CmdInitTest shows that 1023L << 20
        // fails it.
        setTotalRam(2L << 30);
        UnityMsgHandler.onUnityMessage("{\"code\":9,\"appID\":\"app1\"}");
        assertEquals("app1", GameApp.I.appId);
        UnityMsgHandler.onUnityMessage("{\"code\":5}");
        // Code 5 must not produce the unknown-command line that code 77 produces in the next test.
        assertTrue(ShadowLog.getLogsForTag("onUnityMessage").stream().noneMatch(l -> l.msg.startsWith("未知命令")));
        // Code 9 sends two messages, device info and then the platform.
        assertEquals(2, UnityLog.received().size());
    }

    @Test
    public void unknownOrBrokenMessagesAreLoggedAndIgnored() throws Exception
    {
        // Three bad inputs: an unregistered code, text that is not JSON, and JSON without a code.
        UnityMsgHandler.onUnityMessage("{\"code\":77}");
        UnityMsgHandler.onUnityMessage("not json");
        UnityMsgHandler.onUnityMessage("{\"appID\":\"a\"}");
        // The second line logged under this tag names the unregistered code 77.
        assertEquals("未知命令77", ShadowLog.getLogsForTag("onUnityMessage").get(1).msg);
        // Exactly two lines carry a throwable; the unknown code logs a plain message, so these two
        // are the other inputs.
        assertEquals(2, ShadowLog.getLogsForTag("onUnityMessage").stream().filter(l -> l.throwable != null).count());
        assertTrue(UnityLog.received().isEmpty());
    }

    @Test
    public void messagesToUnityGoToHandleSdkMessageAsJson() throws Exception
    {
        // A null map and an empty map send nothing; only the one-entry map reaches Unity, so
        // exactly one line is logged.
        UnityMsgHandler.sendMessageToUnity(null);
        UnityMsgHandler.sendMessageToUnity(new HashMap<>());
        UnityMsgHandler.sendMessageToUnity(Collections.singletonMap("code", 15));
        assertEquals(1, ShadowLog.getLogsForTag("Unity").size());
        assertEquals(UnityLog.TARGET + "{\"code\":15}", ShadowLog.getLogsForTag("Unity").get(0).msg);
    }
}
