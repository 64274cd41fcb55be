/*
 * Bridges the channel SdkManager to Unity for init, login, logout and payment. init marks the
 * shared sdkInitState as LOADING and starts the SDK. The InitListener from setListener later sets
 * the state to SUCCEED or FAILED, and login reads that state to open the login UI, wait or retry.
 * Each result Unity needs is packed into the shared args map with a CodeA2U code and passed to
 * UnityMsgHandler.sendMessageToUnity. In this class only those listeners move the state out of
 * LOADING, so setListener needs to run before the SDK reports its init result.
 */
package com.miletra.sdk;

import android.app.Activity;
import android.widget.Toast;

import com.cy.yyjia.sdk.center.SdkManager;
import com.cy.yyjia.sdk.listener.ChangePasswordListener;
import com.cy.yyjia.sdk.listener.ExitGameListener;
import com.cy.yyjia.sdk.listener.InitListener;
import com.cy.yyjia.sdk.listener.LoginListener;
import com.cy.yyjia.sdk.listener.LogoutListener;
import com.cy.yyjia.sdk.listener.PayListener;
import com.miletra.sdk.utils.CodeA2U;
import com.miletra.sdk.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class MySdkMgr extends PlatformSdkMgr
{
    /**
     * Single shared instance; GTGameApp.initSdk reaches it through this field to attach the
     * listeners.
     */
    public static MySdkMgr I = new MySdkMgr();

    public void init(final Activity activity)
    {
        // Set before calling the SDK, so a login during init gets the wait message instead of
        // starting a second init.
        sdkInitState = SdkInitState.LOADING;

        SdkManager.getInstance().init(activity);
    }

    public void login()
    {
        // Example: with state FAILED and an activity available, init runs again and sets LOADING,
        // so later logins show the wait toast until the InitListener reports again.
        switch (sdkInitState)
        {
            case SUCCEED:
                SdkManager.getInstance().login(); // 调起渠道登陆接口
                break;
            case LOADING:
                Toast.makeText(GameApp.I, "正在初始化中，请稍等", Toast.LENGTH_LONG).show();
                break;
            case FAILED:
            case UNKNOWN:
                // Without an activity, init is not retried here, but the toast is shown either
                // way.
                if (GTGameMain.I.activity != null)
                {
                    init(GTGameMain.I.activity);
                }
                Toast.makeText(GameApp.I, "正在初始化中，请稍等", Toast.LENGTH_LONG).show();
                break;
        }
    }

    // region 回调监听
    public void setListener()
    {
        // One map is reused by every callback below, and each callback clears it first so a code
        // or info from an earlier callback is not sent again.
        args = new HashMap<String, Object>();
        SdkManager.getInstance().setInitListener(new InitListener(){
            @Override
            public void onSuccess() {
                sdkInitState = SdkInitState.SUCCEED;
                LogUtil.debug("SdkManager", "初始化成功");
                args.clear();
                args.put("code", CodeA2U.PlatformInitOk);
                UnityMsgHandler.sendMessageToUnity(args);
            }

            @Override
            public void onError(String msg) {
                sdkInitState = SdkInitState.FAILED;
                LogUtil.e("SdkManager", "初始化失败：" + msg);
                args.clear();
                args.put("code", CodeA2U.PlatformInitFail);
                UnityMsgHandler.sendMessageToUnity(args);
            }
        });

        SdkManager.getInstance().setLoginListener(new LoginListener(){
            @Override
            public void onSuccess() {
                LogUtil.e("SdkManager", "登录成功");
                // If building this object throws, the catch only logs, so Unity receives neither a
                // success nor a failure code for this login.
                try {
                    args.clear();
                    JSONObject info = new JSONObject();
                    info.put("account", SdkManager.getInstance().getUid());  // 渠道用户id
                    info.put("game_id", SdkManager.getInstance().getGameId()); // 游戏的gameId
                    info.put("session_id", SdkManager.getInstance().getSessionId()); // 用户session，用于服务器验证用户身份
                    args.put("code", CodeA2U.PlatformLoginOk);
                    args.put("info", info);

                    UnityMsgHandler.sendMessageToUnity(args);

                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.e("SdkManager 登录成功", e);
                }
            }

            @Override
            public void onError(String s) {
                LogUtil.e("SdkManager", "登录失败：" + s);
                args.clear();
                args.put("code", CodeA2U.PlatformLoginFail);
                UnityMsgHandler.sendMessageToUnity(args);
            }

            @Override
            public void onCancel() {
                // A cancelled login is reported with the same PlatformLoginFail code as an error,
                // so Unity cannot tell the two apart.
                args.clear();
                args.put("code", CodeA2U.PlatformLoginFail);
                UnityMsgHandler.sendMessageToUnity(args);
            }
        });
        // Payment results are only logged; nothing is sent to Unity for success, error or cancel.
        SdkManager.getInstance().setPayListener(new PayListener(){
            @Override
            public void onSuccess(String status, String orderId) {
                LogUtil.debug("SdkManager", "onSuccess status:" + status + ",orderId:" + orderId);
            }

            @Override
            public void onError() {
                LogUtil.e("SdkManager", "onError");
            }

            @Override
            public void onCancel() {
                LogUtil.debug("SdkManager", "onCancel");
            }
        });
        // Only a successful logout reaches Unity; logout errors and cancels do nothing.
        SdkManager.getInstance().setLogoutListener(new LogoutListener(){
            @Override
            public void onSuccess() {
                args.clear();
                args.put("code", CodeA2U.PlatformLogoutOk);
                UnityMsgHandler.sendMessageToUnity(args);
            }

            @Override
            public void onError() {

            }

            @Override
            public void onCancel() {

            }
        });
        // Exit-game results are only logged, and the password-change callbacks below do nothing;
        // neither sends anything to Unity.
        SdkManager.getInstance().setExitGameListener(new ExitGameListener(){

            @Override
            public void onCancel() {
                LogUtil.debug("游戏退出监听", "onCancel");
            }

            @Override
            public void onSuccess() {
                LogUtil.debug("游戏退出监听", "onSuccess");
            }
        });
        SdkManager.getInstance().setChangePasswordListener(new ChangePasswordListener(){

            @Override
            public void onError() {

            }

            @Override
            public void onSuccess() {

            }
        });
        SdkManager.getInstance().setDebug(BuildConfig.DEBUG); // 显示日志模式。　true为显示；false为不显示
    }
    // endregion
}
