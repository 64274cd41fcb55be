package com.miletra.sdk;

/**
 * What the Android build would generate; this build has no generator.
 */
public final class BuildConfig
{
    public static final boolean DEBUG = true;
    /** A demo build runs without Unity: messages to Unity are only logged. */
    public static final boolean DEMO = false;
}
