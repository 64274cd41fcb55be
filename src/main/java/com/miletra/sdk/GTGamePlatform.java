/*
 * Platform differences for this channel: its platform name is "yyjia".
 */
package com.miletra.sdk;

public class GTGamePlatform extends PlatformDiff
{
    @Override
    public String platformName()
    {
        return "yyjia";
    }
}
