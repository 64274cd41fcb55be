package com.miletra.sdk;

/**
 * What differs between channel platforms.
 */
public abstract class PlatformDiff
{
    public static PlatformDiff I;

    public abstract String platformName();
}
