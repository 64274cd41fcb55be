/*
 * Drives BatteryUtil with battery-changed broadcasts and checks which level messages (code 1) and
 * status messages (code 2) reach Unity, in order.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.BatteryManager;

import com.miletra.sdk.utils.BatteryUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * Battery level and charging state sent to Unity when they change.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryUtilTest
{
    /**
     * After the broadcast, the main looper runs so the registered receiver handles it before the
     * next step.
     */
    private static void battery(int level, int status)
    {
        GameApp.I.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void changesAreSentUntilStopped() throws Exception
    {
        BatteryUtil.getInstance().start();
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        // An identical repeat changes nothing, so nothing is sent.
        battery(50, BatteryManager.BATTERY_STATUS_CHARGING);
        // Only the status changes, so only a code 2 message is sent. BatteryUtil sends its own
        // status numbers rather than BatteryManager's: as the expected list shows, charging is 2,
        // full 3, discharging 1 and unknown 0.
        battery(50, BatteryManager.BATTERY_STATUS_FULL);
        // Both values change, and the level message goes out before the status message.
        battery(40, BatteryManager.BATTERY_STATUS_DISCHARGING);
        battery(40, BatteryManager.BATTERY_STATUS_UNKNOWN);
        // After stop, the 30% broadcast sends nothing, and calling stop a second time must not
        // throw.
        BatteryUtil.getInstance().stop();
        battery(30, BatteryManager.BATTERY_STATUS_CHARGING);
        BatteryUtil.getInstance().stop();

        assertEquals("[{\"code\":1,\"level\":50}, {\"code\":2,\"status\":2}, {\"code\":2,\"status\":3}, "
                + "{\"code\":1,\"level\":40}, {\"code\":2,\"status\":1}, {\"code\":2,\"status\":0}]",
                UnityLog.received().toString());
    }
}
