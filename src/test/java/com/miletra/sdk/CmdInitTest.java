/*
 * Tests Unity's init command, code 9. With enough RAM and an appID, it stores the id and sends
 * device info (code 3) and then the platform (code 90). Below the RAM limit, it shows a
 * non-cancelable warning whose button kills the process, and nothing is sent. Without an appID,
 * nothing is sent either.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowProcess;

/**
 * Unity's init command, code 9.
 */
@RunWith(RobolectricTestRunner.class)
public class CmdInitTest
{
    @Test
    public void initSendsDeviceInfoThenPlatform() throws Exception
    {
        AppStartTest.setTotalRam(3L << 30);
        UnityMsgHandler.onUnityMessage("{\"code\":9,\"appID\":\"app1\"}");

        assertEquals("app1", GameApp.I.appId);
        List<JSONObject> sent = UnityLog.received();
        assertEquals(2, sent.size());
        JSONObject device = sent.get(0);
        assertEquals(3, device.getInt("code"));
        // memoryTotal is in MiB: 3L << 30 bytes divided by 2^20 gives 3072.
        assertEquals(3072, device.getLong("memoryTotal"));
        assertEquals("", device.getString("imei"));
        // Six lowercase hex pairs joined by colons, the format getLocalMac produces.
        assertTrue(device.getString("mac").matches("([0-9a-f]{2}:){5}[0-9a-f]{2}"));
        assertTrue(device.has("userAgent") && device.has("android_id"));
        assertFalse(device.getString("unique_id").isEmpty());
        // The platform message comes second and carries PlatformDiff's name for this channel.
        assertEquals("{\"code\":90,\"channelPlatform\":\"yyjia\"}", sent.get(1).toString());
    }

    @Test
    public void lowRamShowsWarningThatExitsAndSendsNothing() throws Exception
    {
        // 1023L << 20 is 1023 MiB, one MiB short of 1 GiB, which fails the check.
        AppStartTest.setTotalRam(1023L << 20);
        // A live GameActivity is set up first so the warning dialog has an activity to show on.
        Robolectric.buildActivity(GameActivity.class).setup();
        UnityMsgHandler.onUnityMessage("{\"code\":9,\"appID\":\"app1\"}");

        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The dialog cannot be cancelled, so it can only be closed through its button.
        assertFalse(shadowOf(dialog).isCancelable());
        assertTrue(UnityLog.received().isEmpty());
        // The positive button ends in GameApp.appExit's killProcess; idling the looper lets the
        // click run, and the shadow records the kill.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }

    @Test
    public void withoutAppIdNothingIsSent() throws Exception
    {
        AppStartTest.setTotalRam(3L << 30);
        // Without an appID, appId stays null and nothing is sent, even with enough RAM.
        UnityMsgHandler.onUnityMessage("{\"code\":9}");
        assertNull(GameApp.I.appId);
        assertTrue(UnityLog.received().isEmpty());
    }
}
