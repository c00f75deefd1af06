/*
 * Turns each account action into a parameter map and posts it through NetWorkManager to its path.
 * The listener is passed through unchanged, so the answer goes straight to the caller on the main
 * thread.
 */
package com.branefen.sdk.user.network;

import com.branefen.sdk.common.manager.UserManager;
import com.branefen.sdk.common.network.NetWorkManager;
import com.branefen.sdk.common.sdk.GameSDKListener;

import java.util.HashMap;
import java.util.Map;

/**
 * The account requests to the SDK's server.
 */
public class UserNetwork {

    private static final UserNetwork INSTANCE = new UserNetwork();

    public static UserNetwork getInstance() {
        return INSTANCE;
    }

    public void login(String account, String password, GameSDKListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("password", password);
        // The password goes in the JSON body as given; NetWorkManager adds app_id.
        NetWorkManager.getInstance().post("/user/login", params, listener);
    }

    public void loginByToken(String accessToken, GameSDKListener listener) {
        Map<String, Object> params = new HashMap<>();
        params.put("accessToken", accessToken);
        NetWorkManager.getInstance().post("/user/token_login", params, listener);
    }

    /**
     * Sends the id card number and the name with the signed-in account's token.
     */
    public void realName(String id, String name, GameSDKListener listener) {
        Map<String, Object> params = new HashMap<>();
        // Needs a saved account; with none, getUser returns null and this line throws before
        // anything is sent.
        params.put("accessToken", UserManager.getInstance().getUser().getAccessToken());
        params.put("card_no", id);
        params.put("real_name", name);
        NetWorkManager.getInstance().post("/user/realname", params, listener);
    }
}
