/*
 * Registers the RequestPermission code so Unity's message is recognised; process accepts it and
 * does nothing.
 */
package com.miletra.sdk.command;

import com.miletra.sdk.utils.CodeU2A;

import org.json.JSONObject;

/**
 * 请求权限
 */
public class CmdRequestPermission implements ICommand
{
    @Override
    public int getCode()
    {
        return CodeU2A.RequestPermission;
    }

    @Override
    public void process(JSONObject json)
    {

    }
}
