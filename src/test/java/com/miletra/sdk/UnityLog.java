package com.miletra.sdk;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowLog;

/**
 * Reads what the Unity stand-in received.
 */
class UnityLog
{
    static final String TARGET = "SDKUtility.HandleSdkMessage ";

    static List<JSONObject> received() throws JSONException
    {
        List<JSONObject> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
        {
            // Strips the object.method prefix before parsing; a line without that prefix would
            // fail to parse.
            messages.add(new JSONObject(item.msg.substring(TARGET.length())));
        }
        return messages;
    }
}
