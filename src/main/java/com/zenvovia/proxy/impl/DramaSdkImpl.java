/*
 * Adapts the XSDK login, logout, payment and exit flows to the ISdkProxy interface and forwards
 * their results to the ISdkListener given in initSdk. initSdk has to run first, because the XSDK
 * callbacks use initListener and only initSdk sets it. The isSwitch flag is shared between login
 * and the login callback, and it decides whether a successful login is reported as a first login
 * or as an account switch. The lifecycle, extra-data, customer-service and mobile-binding methods
 * have empty bodies.
 */
package com.zenvovia.proxy.impl;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.zenvovia.proxy.ISdkListener;
import com.zenvovia.proxy.ISdkProxy;
import com.zenvovia.proxy.help.ActivityHelper;
import com.zenvovia.proxy.help.Objects;
import com.zenvovia.proxy.help.SdkConfig;
import com.eagle.mixsdk.sdk.EagleSDK;
import com.eagle.mixsdk.sdk.IPlugin;
import com.eagle.mixsdk.sdk.PayParams;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.eagle.mixsdk.sdk.listeners.EagleBindMobileListener;
import com.eagle.mixsdk.sdk.platform.EaglePlatform;
import com.eagle.mixsdk.sdk.verify.EagleToken;
import com.branefen.sdk.api.XSDK;
import com.branefen.sdk.api.XSDKListener;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DramaSdkImpl implements ISdkProxy{

    private ISdkListener initListener;
    /**
     * isSupport checks against these exact, case-sensitive names.
     */
    private String[] supports = {"switchLogin","logout","exit"};
    /**
     * This is read once in initSdk; when it is true, every login goes through XSDK.LOGIN_SILENT.
     */
    private boolean isSilentLogin = false;
    /**
     * login sets this before each XSDK login call, and the login callback reads it: false means
     * the next success is a fresh login, true means it is a switch. The callback sets it to true
     * after a fresh login, and a logout or a failed parse sets it back to false.
     */
    private boolean isSwitch = false;

    @Override
    public void initSdk(Activity activity, String appid, Map<String, String> extParams, ISdkListener listener) {
        this.initListener = listener;
        if (extParams != null){
            // Only the exact string "true" turns on silent login; a missing key, "TRUE" or "1"
            // give false. When extParams is null the field keeps its current value.
            isSilentLogin = !TextUtils.isEmpty(extParams.get("X_SILENT_LOGIN")) && "true".equals(extParams.get("X_SILENT_LOGIN"));
        }
        XSDK.setLoginListener(new XSDKListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                if (jsonObject != null){
                    try {
                        // If the uid, userName or accessToken key is missing or has the wrong
                        // type, a JSONException is thrown, which skips the return and falls
                        // through to the failure report below.
                        EagleToken token = new EagleToken();
                        token.setUserID(jsonObject.getLong("uid"));
                        token.setUsername(jsonObject.getString("userName"));
                        token.setToken(jsonObject.getString("accessToken"));
                        // login() sets the flag to false, so the first success calls
                        // onLoginSuccess and sets the flag to true. A later switchLogin() leaves
                        // it true, so the next success goes to onSwitchAccount. A plain login()
                        // after that clears it again, so that success counts as a fresh login.
                        if (!isSwitch) {
                            initListener.onLoginSuccess(token);
                            isSwitch = true;
                        }else {
                            initListener.onSwitchAccount(token);
                        }
                        return;
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // This is reached for a null payload or a parse error; clearing the flag makes the
                // next success count as a fresh login.
                isSwitch = false;
                initListener.onLoginFail("login fail");
            }

            @Override
            public void onFail(String s) {
                // isSwitch is left unchanged here, unlike the parse-failure path above.
                initListener.onLoginFail(s);
            }
        });
        XSDK.setLogoutListener(new XSDKListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                // Clearing the flag makes the first login after a logout go through
                // onLoginSuccess.
                isSwitch = false;
                initListener.onLogout();
            }

            @Override
            public void onFail(String s) {

            }
        });
        XSDK.setPayResultListener(new XSDKListener() {
            @Override
            public void onSuccess(JSONObject jsonObject) {
                initListener.onPaySuccess();
            }

            @Override
            public void onFail(String s) {
                initListener.onPayFail(s);
            }
        });
        XSDK.setGameExitListener(new XSDKListener() {
            @Override
            public void onSuccess(JSONObject message) {
                // The game exit callback ends the process on both success and failure.
                exitApp();
            }

            @Override
            public void onFail(String message) {
                exitApp();
            }
        });
        EagleSDK.getInstance().setContext(activity);
        // The server address comes from the IP config entry, and appid is converted by
        // Objects.toInt with -1 as its fallback argument. The last argument is true only when
        // Game_Orientation is exactly "landscape".
        XSDK.initSDK(activity, SdkConfig.getConfig("IP"), Objects.toInt(appid,-1), "landscape".equals(SdkConfig.getConfig("Game_Orientation")));
        // Success is reported as soon as initSDK returns, without waiting for any XSDK callback.
        initListener.onInitSuccess();
    }

    @Override
    public IPlugin getPlugin(int plugin) {
        return EaglePlatform.getInstance().getPlugin(plugin);
    }

    @Override
    public void submitExtraData(UserExtraData data) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onRestart() {

    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public String getChannelId() {
        return "278163722";
    }

    private void exitApp() {
        // Every activity tracked by ActivityHelper is finished before the VM is stopped with exit
        // code 0.
        ActivityHelper.killAllActivity();
        System.exit(0);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public boolean isSupport(String method) {
        // A linear scan over the three names. A null method never matches, because equals is
        // called on the array entry.
        for (int i = 0; i <supports.length; i++){
            if (supports[i].equals(method)){
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isBindMobile() {
        return false;
    }

    @Override
    public void login(Activity activity) {
        login(activity,false);
    }

    /**
     * Shared by login and switchLogin. The flag is stored before the XSDK call so the login
     * callback can tell which kind of request it is answering.
     */
    private void login(Activity activity,boolean isSwitch){
        this.isSwitch = isSwitch;
        if (isSilentLogin){
            //静默登录
            XSDK.login(activity,XSDK.LOGIN_SILENT);
        }else {
            // Silent mode always uses LOGIN_SILENT, which ignores the switch request; otherwise
            // LOGIN_SWITCH is used for a switch and LOGIN_AUTO for a plain login.
            XSDK.login(activity,isSwitch?XSDK.LOGIN_SWITCH:XSDK.LOGIN_AUTO);
        }
    }

    @Override
    public void logout(Activity activity) {
        XSDK.Logout(activity);
    }

    @Override
    public void switchLogin(Activity activity) {
        login(activity,true);
    }

    @Override
    public void pay(Activity activity, PayParams params) {
        // Builds the map that XSDK.Order receives by copying each PayParams getter under its own
        // key. Values are stored as returned, with no conversion or null checks.
        HashMap<String,Object> payMap = new HashMap<>();

        payMap.put("product_id",params.getProductId());
        payMap.put("product_name",params.getProductName());
        payMap.put("cp_order_id",params.getGameOrderID());
        payMap.put("product_price",params.getMoney());
        payMap.put("game_server_name",params.getServerName());
        payMap.put("game_player_name",params.getRoleName());
        payMap.put("pay_notify_url",params.getPayNotifyUrl());
        payMap.put("cp_extension",params.getExtension());
        payMap.put("game_server_id",params.getServerId());
        payMap.put("game_player_id",params.getRoleId());
        payMap.put("currency",params.getCurrency());

        XSDK.Order(activity, payMap);
    }

    @Override
    public void openCustomerService() {
    }

    @Override
    public void exitSdk(Activity activity) {
        // Exiting is handed to XSDK.gameLogout. The process itself is ended only in exitApp, which
        // runs from the game exit listener set in initSdk.
        XSDK.gameLogout(activity);
    }

    @Override
    public void sendBMVerifyCode(String s, EagleBindMobileListener eagleBindMobileListener) {

    }

    @Override
    public void bindMobile(String s, String s1, String s2, EagleBindMobileListener eagleBindMobileListener) {

    }

    @Override
    public void openBindMobilePage(Activity activity, String s, EagleBindMobileListener eagleBindMobileListener) {

    }
}
