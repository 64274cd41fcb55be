/*
 * Reads device and install values through the GameApp singleton, so every method needs GameApp.I,
 * which the Application's onCreate sets. getUniqueID stores a random id in the SPUtils preferences
 * the first time and reads it back after that. The other methods query the package manager, the
 * activity manager, the network interfaces or the secure settings on each call.
 */
package com.miletra.sdk.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.provider.Settings;

import com.miletra.sdk.GameApp;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * The device's and the install's values.
 */
public class DeviceUtil
{
    public static long getVersionCode()
    {
        try
        {
            // versionCode is an int widened to long. If the package name is not found, the error
            // is logged and 0 is returned.
            return GameApp.I.getPackageManager().getPackageInfo(GameApp.I.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e)
        {
            LogUtil.e("getVersionCode", e);
            return 0;
        }
    }

    /**
     * Total RAM in bytes.
     */
    public static long getTotalRAMSize()
    {
        ActivityManager _am = (ActivityManager) GameApp.I.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.MemoryInfo _info = new ActivityManager.MemoryInfo();
        _am.getMemoryInfo(_info);
        // The value is in bytes; for example, 3L << 30 = 3221225472 for 3 GiB.
        return _info.totalMem;
    }

    /**
     * The first hardware address that the system shows; Android's placeholder when it shows none.
     */
    public static String getLocalMac()
    {
        try
        {
            // Interfaces are scanned in the order the system lists them, and the first one with a
            // non-empty address wins. A null list from the system makes Collections.list throw,
            // which the catch below handles.
            for (NetworkInterface _ni : Collections.list(NetworkInterface.getNetworkInterfaces()))
            {
                byte[] _mac = _ni.getHardwareAddress();
                if (_mac != null && _mac.length > 0)
                {
                    StringBuilder _sb = new StringBuilder();
                    for (byte _b : _mac)
                    {
                        // Each byte becomes two lowercase hex digits, and the pairs are joined by
                        // colons: {0x0A, 0xFF} gives 0a:ff. A negative byte prints as its unsigned
                        // value, never with a minus sign.
                        _sb.append(_sb.length() > 0 ? ":" : "").append(String.format("%02x", _b));
                    }
                    return _sb.toString();
                }
            }
        } catch (Exception e)
        {
            LogUtil.e("getLocalMac", e);
        }
        // Returned when no interface has an address or when listing the interfaces throws.
        return "02:00:00:00:00:00";
    }

    public static String getAndroidId()
    {
        return Settings.Secure.getString(GameApp.I.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * Made on the first call and kept in the app's preferences, so it stays the same for this install.
     */
    public static String getUniqueID()
    {
        // A missing key gives null, and only null starts the first-call path.
        String _id = SPUtils.get().getString("unique_id", null);
        if (_id == null)
        {
            _id = UUID.randomUUID().toString();
            // apply writes to disk later, but the in-memory value is visible at once, so the next
            // call returns this same id.
            SPUtils.get().edit().putString("unique_id", _id).apply();
        }
        return _id;
    }
}
