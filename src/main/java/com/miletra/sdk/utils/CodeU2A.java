package com.miletra.sdk.utils;

/**
 * Code for Unity to Android. Codes below 100 are common actions, 100 to 109 are platform and
 * statistics actions, and 1000 is used for data analysis.
 */

public interface CodeU2A {//Unity --To--> Android
    //Common
    int CopyAsset = 0;
    int BatteryListenStart = 1;
    int BatteryListenStop = 2;
    int UniqueID = 3;
    int RequestManifestPermissions = 4;
    int RequestPermission = 5;
    int RestartApp = 6;
    int CopyContent = 7; //拷贝外部的内容到游戏数据目录
    int OpenWebView = 8; //打开网页
    int Init = 9;
    int InstallAPK = 10;
    int ExteneralStorage = 11;
    int CopyOneAsset = 12; //拷贝单个asset文件

    //Platform
    int PlatformInit = 100;
    int PlatformLogin = 101;
    int PlatformLogout = 102;
    int PlatformSwitchAccount = 103;
    int PlatformPay = 104;
    int PayFinished = 105; //支付完成
    //统计
    int CreateRole = 106;
    int RoleLogin = 107;
    int RoleLevelUp = 108;

    //登录
    int TencentLogin = 109; //QQ，微信


    //Data Analysis
    int AFTrackEvent = 1000;
}
