package com.miletra.sdk.command;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A command from Unity, registered under its code.
 */
public interface ICommand
{
    int getCode();

    void process(JSONObject json) throws JSONException;
}
