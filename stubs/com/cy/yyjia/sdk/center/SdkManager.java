package com.cy.yyjia.sdk.center;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;

import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;

import java.util.UUID;

/**
 * Stand-in for the channel login SDK: init answers later from the main thread's queue, as over the
 * network; login asks in a plain dialog and makes a uid and a session id. It takes no payment.
 */
public class SdkManager
{
    private static final SdkManager instance = new SdkManager();

    private Activity activity;
    private boolean initialized;
    private String uid;
    private String sessionId;
    private InitListener initListener;
    private LoginListener loginListener;

    public static SdkManager getInstance()
    {
        return instance;
    }

    public void init(final Activity activity)
    {
        this.activity = activity;
        new Handler(Looper.getMainLooper()).post(() ->
        {
            initialized = activity != null;
            if (initialized)
            {
                initListener.onSuccess();
            } else
            {
                initListener.onError("no activity");
            }
        });
    }

    public void login()
    {
        if (!initialized)
        {
            loginListener.onError("not initialized");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Login")
                .setPositiveButton("Login", (dialog, which) ->
                {
                    uid = UUID.randomUUID().toString().substring(0, 8);
                    sessionId = UUID.randomUUID().toString();
                    loginListener.onSuccess();
                })
                .setNegativeButton("Cancel", (dialog, which) -> loginListener.onCancel())
                .show();
    }

    public String getUid()
    {
        return uid;
    }

    public String getGameId()
    {
        return "1";
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public void setInitListener(InitListener listener)
    {
        initListener = listener;
    }

    public void setLoginListener(LoginListener listener)
    {
        loginListener = listener;
    }

    // This stand-in takes no payment, has no logout, exit or password screens and writes no log, so
    // it keeps none of these.
    public void setPayListener(PayListener listener)
    {
    }

    public void setLogoutListener(LogoutListener listener)
    {
    }

    public void setExitGameListener(ExitGameListener listener)
    {
    }

    public void setChangePasswordListener(ChangePasswordListener listener)
    {
    }

    public void setDebug(boolean debug)
    {
    }
}
