/*
 * Wires the AppsFlyer library into the app. init registers a listener that only logs install and
 * app-open attribution data, then initializes the library and starts tracking, both against the
 * GameApp.I context. trackEvent forwards in-app events to the same library instance, so init is
 * expected to have run first.
 */
package com.miletra.sdk;

import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.miletra.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class AppsFlyerUtil
{
    private static final String AF_DEV_KEY = "YOUR_APPSFLYER_DEV_KEY";//请改为平台发给你的AppsFlyer dev key

    public static void init(){
        //采集安装时来源广告数据
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    LogUtil.debug("AppsFlyerMgr", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {
                LogUtil.debug("AppsFlyerMgr", "error getting conversion data: " + errorMessage);
            }

            @Override
            public void onAppOpenAttribution(Map<String, String> conversionData) {
                for (String attrName : conversionData.keySet()) {
                    LogUtil.debug("AppsFlyerMgr", "attribute: " + attrName + " = " + conversionData.get(attrName));
                }
            }

            @Override
            public void onAttributionFailure(String errorMessage) {
                LogUtil.debug("AppsFlyerMgr", "error onAttributionFailure : " + errorMessage);
            }
        };

        // Initialization comes before startTracking, and both use the same dev key and context;
        // the listener passed here receives the attribution results and only writes them to the
        // debug log.
        AppsFlyerLib.getInstance().init(AF_DEV_KEY, conversionListener, GameApp.I);
        AppsFlyerLib.getInstance().startTracking(GameApp.I);
    }

    // 转化打点事件
    public static void trackEvent(String eventName, Map<String, Object> eventValues){
        if(eventValues == null) {
            // A null map is swapped for an empty one, so the event is still sent, just with no
            // values.
            eventValues = new HashMap<>();
        }
        AppsFlyerLib.getInstance().trackEvent(GameApp.I, eventName, eventValues);
    }
}
