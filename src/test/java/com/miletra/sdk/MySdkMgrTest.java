package com.miletra.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.AlertDialog;
import android.content.DialogInterface;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The channel login, from a fresh start through init, login, cancel and a failed init. Its
 * codes reach Unity only through the listeners that the app's start set on the SDK.
 */
@RunWith(RobolectricTestRunner.class)
public class MySdkMgrTest
{
    private static void loginAndPress(int button)
    {
        // Assumes init has already succeeded, so login goes straight to the dialog. Pressing the
        // button and then idling delivers the listener's code.
        MySdkMgr.I.login();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void loginInitsFirstThenLogsInOrCancels() throws Exception
    {
        // An activity must exist before login, for the SDK's init and its dialog.
        Robolectric.buildActivity(GameActivity.class).setup();
        // The first login starts init, and the state becomes LOADING until the posted answer runs.
        MySdkMgr.I.login();
        assertEquals(PlatformSdkMgr.SdkInitState.LOADING, MySdkMgr.I.sdkInitState);
        MySdkMgr.I.login();
        // A second login while LOADING only shows a toast; by now two toasts have been shown, and
        // the latest is the please-wait message.
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("正在初始化中，请稍等", ShadowToast.getTextOfLatestToast());
        // Runs the posted init answer: success sends code 10.
        ShadowLooper.idleMainLooper();

        loginAndPress(DialogInterface.BUTTON_POSITIVE);
        loginAndPress(DialogInterface.BUTTON_NEGATIVE);
        List<JSONObject> sent = UnityLog.received();
        assertEquals(3, sent.size());
        assertEquals(10, sent.get(0).getInt("code"));
        assertEquals(12, sent.get(1).getInt("code"));
        JSONObject info = sent.get(1).getJSONObject("info");
        assertFalse(info.getString("account").isEmpty() || info.getString("game_id").isEmpty() || info.getString("session_id").isEmpty());
        assertEquals("{\"code\":13}", sent.get(2).toString());

        // A failed init is retried on the next login.
        MySdkMgr.I.init(null);
        // With a null activity, the posted answer fails and sends code 11.
        ShadowLooper.idleMainLooper();
        // A login after the failure shows a third toast and starts init again.
        MySdkMgr.I.login();
        assertEquals(3, ShadowToast.shownToastCount());
        // The retried init's answer sends code 10 again, and the state ends at SUCCEED.
        ShadowLooper.idleMainLooper();
        sent = UnityLog.received();
        assertEquals(11, sent.get(3).getInt("code"));
        assertEquals(10, sent.get(4).getInt("code"));
        assertEquals(PlatformSdkMgr.SdkInitState.SUCCEED, MySdkMgr.I.sdkInitState);
    }
}
