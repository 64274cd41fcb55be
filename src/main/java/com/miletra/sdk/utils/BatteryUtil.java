/*
 * Forwards battery changes to Unity. start() registers a receiver for the system battery-changed
 * broadcast with GameApp.I. On each broadcast the receiver compares the level and status with the
 * last values it saw, and sends only the ones that changed, through UnityMsgHandler, as maps keyed
 * by "code". stop() unregisters and drops that receiver. getInstance() hands every caller the one
 * instance that holds it.
 */
package com.miletra.sdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.miletra.sdk.GameApp;
import com.miletra.sdk.UnityMsgHandler;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Battery
 */

@SuppressWarnings("ALL")
public class BatteryUtil {

    private static BatteryUtil s_Instance = null;
    /**
     * Creates the instance on the first call and returns the same one afterwards, so start() and
     * stop() from any caller act on one shared receiver field.
     */
    public static BatteryUtil getInstance() {
        if(s_Instance == null) {
            s_Instance = new BatteryUtil();
        }
        return s_Instance;
    }
    private BatteryUtil() {}

    private static class BatteryBroadCastReceiver extends BroadcastReceiver {
        /**
         * Starts at 0, so a first broadcast with level 0 sends nothing, while any other level is
         * reported.
         */
        private int m_BatteryLevel = 0;
        /**
         * Starts at 0, so the first broadcast reports its status unless that extra is also absent
         * and read as 0.
         */
        private int m_Status;

        public BatteryBroadCastReceiver() {

        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)) {
                // The raw level is sent without dividing by EXTRA_SCALE.
                int _batteryLevel = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
                Map<String, Object> _msg = new HashMap<>();
                // Battery level
                if (_batteryLevel != m_BatteryLevel) {
                    try {
                        _msg.put("code", CodeA2U.BatteryLevel);
                        _msg.put("level", _batteryLevel);
                        UnityMsgHandler.sendMessageToUnity(_msg);
                        // The level is cached only after the send returns, so if the send throws,
                        // the next broadcast retries.
                        m_BatteryLevel = _batteryLevel;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Battery state
                int _status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, 0);
                if(_status != m_Status) {
                    // The map is reused, and clearing it drops "level" so the status message
                    // carries only "code" and "status".
                    _msg.clear();
                    // Maps the Android status to Unity's code. For example, DISCHARGING gives 1
                    // and FULL gives 3, while UNKNOWN or any other value stays 0.
                    int _transCode = 0;
                    if(_status == BatteryManager.BATTERY_STATUS_CHARGING) {
                        _transCode = 2; // Charging
                    } else if(_status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || _status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                        _transCode = 1; // Not charging / discharging
                    } else if(_status == BatteryManager.BATTERY_STATUS_FULL) {
                        _transCode = 3; // Full
                    }
                    _msg.put("code", CodeA2U.BatteryCharging);
                    _msg.put("status", _transCode);
                    UnityMsgHandler.sendMessageToUnity(_msg);
                    // The raw status is cached, not the mapped code, so going from NOT_CHARGING to
                    // DISCHARGING sends a second message with the same code 1.
                    m_Status = _status;
                }
            }
        }
    }

    private BatteryBroadCastReceiver m_BatteryBroadCastReceiver;
    public void start() {
        m_BatteryBroadCastReceiver = new BatteryBroadCastReceiver();
        IntentFilter _filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // The battery broadcast is sticky, so registering delivers the current state at once and
        // gives Unity an initial report.
        GameApp.I.registerReceiver(m_BatteryBroadCastReceiver, _filter);
    }

    public void stop() {
        if(m_BatteryBroadCastReceiver != null) {
            try {
                GameApp.I.unregisterReceiver(m_BatteryBroadCastReceiver);
                m_BatteryBroadCastReceiver = null;
            } catch (IllegalArgumentException e) {
                // A receiver that is already unregistered is tolerated and the field stays set.
                // Any other IllegalArgumentException is rethrown.
                if (!Objects.requireNonNull(e.getMessage()).contains("Receiver not registered")) {
                    throw e;
                }
            }
        }
    }
}
