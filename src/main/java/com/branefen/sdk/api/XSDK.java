/*
 * Connects the game to the sign-in server through static state: four listeners, set once by the
 * game, and a saved account kept by UserManager. initSDK must run first, because UserManager needs
 * its context before any account can be read or saved. login either opens LoginView or sends the
 * saved token; both paths end in the same handler, which saves the new account, reports it and may
 * open the real-name screen. Order adds the saved token to the order and reports whether the
 * server says it is paid. Logout and gameLogout answer their listeners at once, before returning.
 */
package com.branefen.sdk.api;

import android.app.Activity;

import com.alibaba.fastjson.JSONObject;
import com.branefen.sdk.common.bean.XUser;
import com.branefen.sdk.common.manager.UserManager;
import com.branefen.sdk.common.network.NetWorkManager;
import com.branefen.sdk.common.sdk.GameSDKListener;
import com.branefen.sdk.user.network.UserNetwork;
import com.branefen.sdk.user.view.AccountInfoView;
import com.branefen.sdk.user.view.IViewWrapper;
import com.branefen.sdk.user.view.LoginView;
import com.branefen.sdk.user.view.RealNameView;

import org.json.JSONException;

import java.util.HashMap;

/**
 * The sign-in SDK's facade: the game's listeners, sign-in, logout, payment and exit.
 */
public class XSDK {

    /** Signs in with the saved account, or opens the login screen when none is saved. */
    public static final int LOGIN_AUTO = 1;
    /** Opens the login screen, whatever is saved. */
    public static final int LOGIN_SWITCH = 2;
    /** Signs in with the saved account and never opens a screen. */
    public static final int LOGIN_SILENT = 3;

    /**
     * Each listener is read without a null check, so a call whose path reaches an unset listener
     * throws NullPointerException.
     */
    private static XSDKListener loginListener;
    private static XSDKListener logoutListener;
    private static XSDKListener payResultListener;
    private static XSDKListener gameExitListener;
    private static boolean landscape;

    public static void setLoginListener(XSDKListener listener) {
        loginListener = listener;
    }

    public static void setLogoutListener(XSDKListener listener) {
        logoutListener = listener;
    }

    public static void setPayResultListener(XSDKListener listener) {
        payResultListener = listener;
    }

    public static void setGameExitListener(XSDKListener listener) {
        gameExitListener = listener;
    }

    /**
     * Must run before login, Logout or Order, since those read or write the saved account through
     * UserManager.
     */
    public static void initSDK(Activity activity, String ip, int appId, boolean isLandscape) {
        NetWorkManager.getInstance().init(ip, appId);
        UserManager.getInstance().init(activity);
        landscape = isLandscape;
    }

    /**
     * With a saved account: AUTO and SILENT send its token, and SWITCH opens the form. With none:
     * AUTO and SWITCH open the form, and SILENT fails. Any other type value takes the same path as
     * SILENT.
     */
    public static void login(final Activity activity, final int type) {
        GameSDKListener signIn = new GameSDKListener() {
            @Override
            public void onSuc(JSONObject data, String msg) {
                XUser user = data.toJavaObject(XUser.class);
                // The account is saved before the listener hears of it, so a callback that reads
                // UserManager already sees the new account.
                UserManager.getInstance().saveUser(user);
                // succeed runs first, so the game hears of the sign-in even when the real-name
                // screen follows. For example, idcard_status 0 with type AUTO opens RealNameView.
                // With type SILENT, or status 1, no screen opens.
                if (succeed(loginListener, data) && !user.isRealName() && type != LOGIN_SILENT) {
                    AccountInfoView.setUserCache(user);
                    new RealNameView(activity).show();
                }
            }

            @Override
            public void onFail(String msg, int code) {
                // This covers server refusals, network errors and a cancel from LoginView (code
                // -2); the code is dropped and only the message reaches the game.
                loginListener.onFail(msg);
            }
        };
        XUser saved = UserManager.getInstance().getUser();
        if (type == LOGIN_SWITCH || (type == LOGIN_AUTO && saved == null)) {
            new LoginView(activity, signIn).show();
        } else if (saved == null) {
            loginListener.onFail("no saved account");
        } else {
            // The token answer comes back through signIn, so the account the server returns
            // replaces the saved one.
            UserNetwork.getInstance().loginByToken(saved.getAccessToken(), signIn);
        }
    }

    /**
     * Forgets the saved account and closes every open SDK screen.
     */
    public static void Logout(Activity activity) {
        // Passing null removes the saved key, so a later AUTO login opens the form and a SILENT
        // login fails.
        UserManager.getInstance().saveUser(null);
        IViewWrapper.goHome();
        logoutListener.onSuccess(new org.json.JSONObject());
    }

    /**
     * Sends the order with the signed-in account's token; the pay-result listener hears whether
     * it is paid.
     */
    public static void Order(Activity activity, HashMap<String, Object> order) {
        XUser user = UserManager.getInstance().getUser();
        if (user == null) {
            payResultListener.onFail("not signed in");
            return;
        }
        // The caller's map is copied, so adding the token does not change it; an accessToken key
        // already in the order is overwritten.
        HashMap<String, Object> params = new HashMap<>(order);
        params.put("accessToken", user.getAccessToken());
        NetWorkManager.getInstance().post("/pay/order", params, new GameSDKListener() {
            @Override
            public void onSuc(JSONObject data, String msg) {
                // fastjson's getBooleanValue gives false when "paid" is missing. A code-0 answer
                // without it therefore reaches onFail with the server's message.
                if (data.getBooleanValue("paid")) {
                    succeed(payResultListener, data);
                } else {
                    payResultListener.onFail(msg);
                }
            }

            @Override
            public void onFail(String msg, int code) {
                payResultListener.onFail(msg);
            }
        });
    }

    public static void gameLogout(Activity activity) {
        gameExitListener.onSuccess(new org.json.JSONObject());
    }

    /**
     * Hands the server's answer to the listener as an org.json object; false when it can't be.
     */
    private static boolean succeed(XSDKListener listener, JSONObject data) {
        try {
            // The fastjson object is written out as text and parsed by org.json, because the
            // game's listeners take org.json objects.
            listener.onSuccess(new org.json.JSONObject(data.toJSONString()));
            return true;
        } catch (JSONException e) {
            listener.onFail(e.getMessage());
            return false;
        }
    }
}
