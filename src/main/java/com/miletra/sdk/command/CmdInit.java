/*
 * Handles Unity's Init command. It stores the app id and checks total RAM, then either blocks the
 * game with an exit-only dialog or reports device details followed by an SdkInitComplete message
 * carrying the platform name.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.GameApp;
import com.miletra.sdk.PlatformDiff;
import com.miletra.sdk.UnityMsgHandler;
import com.miletra.sdk.utils.CodeA2U;
import com.miletra.sdk.utils.CodeU2A;
import com.miletra.sdk.utils.DeviceUtil;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化sdk
 */
public class CmdInit implements ICommand
{
    @Override
    public int getCode()
    {
        return CodeU2A.Init;
    }

    @Override
    public void process(JSONObject json) throws JSONException
    {
        // getString throws if appID is missing, which ends the handler here; onUnityMessage then
        // logs the exception.
        GameApp.I.appId = json.getString("appID");

        // Total RAM divided by 1024 twice, logged as mb; for example 3221225472 gives 3072, which
        // passes, while any result below 1024 brings up the dialog.
        long size = DeviceUtil.getTotalRAMSize() / 1024 / 1024;
        LogUtil.debug("CmdInit", "内存：" + size + " mb");
        if (size < 1024)
        {
            LogUtil.w("CmdInit", "检测设备内存不满足运行程序标准，内存："+size+" mb");
            android.app.AlertDialog.Builder _builder = new android.app.AlertDialog.Builder(UnityPlayer.currentActivity);
            _builder.setTitle("警告");
            _builder.setCancelable(false);
            _builder.setMessage("您的设备运行内存不满足要求,无法正常运行游戏");
            _builder.setPositiveButton("确定", (dialogInterface, i) ->
            {
                GameApp.I.appExit();
            });
            _builder.show();
            // Returning here means Unity gets neither device info nor SdkInitComplete; the dialog
            // cannot be dismissed, so its button, which exits the app, is the only way out.
            return;
        }

        Map<String, Object> _msgStruct = new HashMap<>();
        _msgStruct.put("code", CodeA2U.DeviceInfo);
        _msgStruct.put("userAgent", System.getProperty("http.agent"));
        _msgStruct.put("mac", DeviceUtil.getLocalMac());
        _msgStruct.put("imei", "");
        _msgStruct.put("android_id", DeviceUtil.getAndroidId());
        _msgStruct.put("unique_id", DeviceUtil.getUniqueID());
        _msgStruct.put("memoryTotal", size);
        UnityMsgHandler.sendMessageToUnity(_msgStruct);

        // The map is cleared and reused so the second message carries only the init-complete
        // fields.
        _msgStruct.clear();
        _msgStruct.put("code", CodeA2U.SdkInitComplete);
        _msgStruct.put("channelPlatform", PlatformDiff.I.platformName());
        UnityMsgHandler.sendMessageToUnity(_msgStruct);

        LogUtil.debug("CmdInit", "Sdk初始化完成");
    }
}
