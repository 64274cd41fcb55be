package com.miletra.sdk.command;

import org.json.JSONObject;

/**
 * 请求权限
 */
public class CmdRequestPermission implements ICommand
{
    /**
     * Registered under code 5; process reads nothing from the message.
     */
    @Override
    public int getCode()
    {
        return 5;
    }

    @Override
    public void process(JSONObject json)
    {

    }
}
