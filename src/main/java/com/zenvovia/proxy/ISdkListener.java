package com.zenvovia.proxy;

import com.eagle.mixsdk.sdk.verify.EagleToken;

/**
 * The results of a channel, as the aggregation SDK hears them; the host implements it and hands
 * it to ISdkProxy.initSdk.
 */
public interface ISdkListener {

    void onInitSuccess();

    /**
     * token is the signed-in account.
     */
    void onLoginSuccess(EagleToken token);

    /**
     * The tests expect this, not onLoginSuccess, when a sign-in replaces an account already signed
     * in.
     */
    void onSwitchAccount(EagleToken token);

    void onLoginFail(String msg);

    void onLogout();

    void onPaySuccess();

    void onPayFail(String msg);
}
