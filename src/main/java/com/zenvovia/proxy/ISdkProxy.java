/*
 * Declares the contract between the aggregation SDK and one channel. initSdk supplies the
 * activity, the app id, extra parameters and the listener that later receives login, logout and
 * payment results. The remaining methods cover account actions, payment, exit, channel queries,
 * mobile binding and the host activity's lifecycle and result callbacks.
 */
package com.zenvovia.proxy;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;

import com.eagle.mixsdk.sdk.IPlugin;
import com.eagle.mixsdk.sdk.PayParams;
import com.eagle.mixsdk.sdk.UserExtraData;
import com.eagle.mixsdk.sdk.listeners.EagleBindMobileListener;

import java.util.Map;

/**
 * What the aggregation SDK asks of a channel: init, accounts, payment, exit, channel queries and
 * the activity lifecycle.
 */
public interface ISdkProxy {

    /**
     * Called before the other methods; results from later calls come back through the listener
     * given here.
     */
    void initSdk(Activity activity, String appid, Map<String, String> extParams, ISdkListener listener);

    IPlugin getPlugin(int plugin);

    void submitExtraData(UserExtraData data);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onStart();

    void onPause();

    void onResume();

    void onNewIntent(Intent intent);

    void onStop();

    void onDestroy();

    void onRestart();

    void onConfigurationChanged(Configuration configuration);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    String getChannelId();

    /**
     * Takes a method name and answers whether this channel supports it.
     */
    boolean isSupport(String method);

    boolean isBindMobile();

    void login(Activity activity);

    void logout(Activity activity);

    /**
     * In the tests, signing in through this with a new account is reported as onSwitchAccount, not
     * onLoginSuccess.
     */
    void switchLogin(Activity activity);

    void pay(Activity activity, PayParams params);

    void openCustomerService();

    void exitSdk(Activity activity);

    /**
     * These three report their results through the EagleBindMobileListener passed in, not through
     * the ISdkListener.
     */
    void sendBMVerifyCode(String s, EagleBindMobileListener eagleBindMobileListener);

    void bindMobile(String s, String s1, String s2, EagleBindMobileListener eagleBindMobileListener);

    void openBindMobilePage(Activity activity, String s, EagleBindMobileListener eagleBindMobileListener);
}
