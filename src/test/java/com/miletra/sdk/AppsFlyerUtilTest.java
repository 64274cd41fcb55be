/*
 * Checks that trackEvent with null values still reaches the AppsFlyer SDK, by polling
 * Robolectric's log for the SDK's debug line.
 */
package com.miletra.sdk;

import static org.junit.Assert.assertTrue;

import com.appsflyer.AppsFlyerLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Events reach the AppsFlyer SDK, which sends them from its own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class AppsFlyerUtilTest
{
    @Test
    public void trackEventWithNoValuesReachesTheSdk() throws Exception
    {
        // Debug logging must be on, or the SDK never writes the line the test waits for.
        AppsFlyerLib.getInstance().setDebugLog(true);
        AppsFlyerUtil.trackEvent("af_level", null);
        String sent = "******* sendTrackingWithEvent: af_level";
        // Polls at most 100 times, 100 ms apart, about 10 s in all, because the SDK sends from its
        // own thread.
        for (int i = 0; i < 100 && ShadowLog.getLogs().stream().noneMatch(l -> sent.equals(l.msg)); i++)
        {
            Thread.sleep(100);
        }
        assertTrue(ShadowLog.getLogs().stream().anyMatch(l -> sent.equals(l.msg)));
    }
}
