package com.miletra.sdk;

import java.util.Map;

/**
 * Base of a channel platform's SDK manager.
 */
public class PlatformSdkMgr
{
    public enum SdkInitState
    {
        UNKNOWN, LOADING, SUCCEED, FAILED
    }

    protected SdkInitState sdkInitState = SdkInitState.UNKNOWN;

    protected Map<String, Object> args;
}
