/*
 * Routes JSON messages between Unity and Java. initCommandMap scans the app's dex for classes in
 * the command package, creates each concrete ICommand and keys it by getCode in allCommand.
 * onUnityMessage parses each incoming message, reads its integer code and hands the whole JSON to
 * the matching command. sendMessageToUnity goes the other way, turning a map into JSON for the
 * SDKUtility object's HandleSdkMessage method.
 */
package com.miletra.sdk;

import com.miletra.sdk.command.ICommand;
import com.miletra.sdk.utils.LogUtil;
import com.unity3d.player.UnityPlayer;

import dalvik.system.DexFile;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * 和Unity交互
 */
public class UnityMsgHandler
{
    private static final HashMap<Integer, ICommand> allCommand = new HashMap<Integer, ICommand>();

    public static void initCommandMap()
    {
        try
        {
            // Clearing first lets a repeat call rebuild the map; because the single try wraps the
            // whole loop, one class that fails to load or instantiate stops registration of every
            // later class.
            allCommand.clear();

            List<String> classesName = getClassName("com.miletra.sdk.command");
            for (final String name : classesName) {
                Class<?> aClass = Class.forName(name);
                LogUtil.debug("initCommandMap", name);
                if (!aClass.isInterface() && ICommand.class.isAssignableFrom(aClass)) {
                    addCommand((ICommand)aClass.newInstance());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.e("initCommandMap", e);
        }
    }

    public static void addCommand(ICommand command)
    {
        // A second command with the same code replaces the first.
        allCommand.put(command.getCode(), command);
    }

    /**
     * 接收unity消息
     */
    public static void onUnityMessage(final String json)
    {
        // Invalid JSON, a missing or non-integer code, or an exception thrown by a command is
        // caught below and only logged.
        try
        {
            LogUtil.debug("onUnityMessage", json);
            JSONObject _json = new JSONObject(json);
            int code = _json.getInt("code");
            ICommand command = allCommand.get(code);
            if (command == null)
            {
                LogUtil.w("onUnityMessage", "未知命令" + code);
            } else
            {
                command.process(_json);
            }
        } catch (Exception e)
        {
            LogUtil.e("onUnityMessage", e);
        }
    }

    public static List<String> getClassName(String packageName) throws IOException
    {
        List<String> classNameList = new ArrayList<>();
        DexFile df = new DexFile(GameApp.I.getPackageCodePath()); // 通过DexFile查找当前的APK中可执行文件
        Enumeration<String> enumeration = df.entries(); // 获取df中的元素 这里包含了所有可执行的类名
        while (enumeration.hasMoreElements())
        {
            // 遍历所有类
            String className = enumeration.nextElement();
            // This is a substring match, so any entry whose name contains the package text is
            // kept, nested classes included; initCommandMap filters out the rest.
            if (className.contains(packageName))
            { // 在当前所有可执行的类里面查找包含有该包名的所有类
                classNameList.add(className);
            }
        }
        df.close();
        return classNameList;
    }

    /**
     * 发送消息给Unity
     */
    public static void sendMessageToUnity(Map<String, Object> jsonMap)
    {
        if (jsonMap == null || jsonMap.isEmpty())
        {
            return;
        }

        final JSONObject jsonObject = new JSONObject(jsonMap);
        // In demo mode the message is only logged and never reaches Unity.
        if (GameApp.I.isDemo())
        {
            LogUtil.debug("发送消息到unity", jsonObject.toString());
            return;
        }

        UnityPlayer.UnitySendMessage(
                "SDKUtility",
                "HandleSdkMessage",
                jsonObject.toString());
    }
}
