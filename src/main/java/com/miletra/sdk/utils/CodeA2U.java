/*
 * Integer values put under the "code" key of maps sent to Unity, as the battery and asset-copy
 * code does. Each constant is distinct, and code 2 messages add a separate "status" value.
 */
package com.miletra.sdk.utils;

/**
 * Code for Android to Unity
 */

public interface CodeA2U {//Android --To--> Unity
    //Common
    int AssetCopyFinished = 0;
    int BatteryLevel = 1;
    int BatteryCharging = 2; //充电状态，由status区分
    int SdkInitComplete = 90; //平台SDK初始化完成，可以进入了

    int DeviceInfo = 3;
    int PushClientID = 4;
    int ExternalStorage = 5;
    int ExitGame = 6;

    //Platform
    int PlatformInitOk = 10;
    int PlatformInitFail = 11;
    int PlatformLoginOk = 12;
    int PlatformLoginFail = 13;
    int PlatformLoginCancel = 14;
    int PlatformLogoutOk = 15;
    int PlatformLogoutFail = 16;
    int PlatformSwitchAccountOk = 17;
    int PlatformPayOk = 18;
    int PlatformPayFail = 19;
    int PlatformPayCancel = 20;

    int PlatformRegisterOk = 21;
}
