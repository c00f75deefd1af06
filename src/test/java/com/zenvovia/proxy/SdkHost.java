package com.zenvovia.proxy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.branefen.server.SdkServer;
import com.eagle.mixsdk.sdk.verify.EagleToken;
import com.zenvovia.proxy.impl.DramaSdkImpl;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Does the host's part in tests: the game's activity, a DramaSdkImpl after initSdk, and every
 * callback it hears, in order.
 */
public class SdkHost implements ISdkListener {

    /**
     * Static, so it keeps counting across hosts; with nanoTime it keeps names distinct even if two
     * calls read the same time.
     */
    private static int accounts;

    /**
     * setup() takes the activity through create, start and resume before the SDK sees it.
     */
    public final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    public final DramaSdkImpl sdk = new DramaSdkImpl();
    public final List<String> events = new ArrayList<>();
    public EagleToken token;

    public SdkHost(boolean silentLogin) throws Exception {
        // start returns at once when the server already runs, so every host may call it.
        SdkServer.start();
        Map<String, String> extParams = new HashMap<>();
        // Passed as the text "true" or "false".
        extParams.put("X_SILENT_LOGIN", String.valueOf(silentLogin));
        // The host is its own listener, so onInitSuccess lands in events.
        sdk.initSdk(activity, "1001", extParams, this);
    }

    /** An account name that no other test has used. */
    public static String newAccount() {
        // Such as "player123456789_1".
        return "player" + System.nanoTime() + "_" + (++accounts);
    }

    /** Runs the main looper, where the network answers, until done or 10 seconds have passed. */
    public static void waitUntil(BooleanSupplier done) throws InterruptedException {
        // 1000 rounds of 10 ms give the limit of about 10 seconds; the sleep gives the server
        // thread time, and idle runs what it posted. On timeout this returns without failing.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Waits until the host has heard that many callbacks; gives the last. */
    public String await(int count) throws InterruptedException {
        waitUntil(() -> events.size() >= count);
        // count is 1-based; when too few callbacks came in time, get throws
        // IndexOutOfBoundsException.
        return events.get(count - 1);
    }

    public static Dialog screen() {
        // The most recent dialog shown, which may already be dismissed.
        return ShadowDialog.getLatestDialog();
    }

    public View view(Dialog screen, String name) {
        return screen.findViewById(id(name, "id"));
    }

    public String string(String name) {
        return activity.getString(id(name, "string"));
    }

    private int id(String name, String type) {
        // getIdentifier gives 0 for a name that the app does not define.
        return activity.getResources().getIdentifier(name, type, activity.getPackageName());
    }

    /** Fills the open login screen and taps its login button; gives that screen. */
    public Dialog signIn(String account, String password) {
        Dialog login = screen();
        ((EditText) view(login, "edt_account")).setText(account);
        ((EditText) view(login, "edt_password")).setText(password);
        view(login, "btn_login").performClick();
        return login;
    }

    /** A new account signed in through the login screen that login() opens. */
    public String loginNewAccount() throws InterruptedException {
        String account = newAccount();
        sdk.login(activity);
        // The server registers an unknown account with the password it first receives, so every
        // new account gets "secret".
        signIn(account, "secret");
        // Waits for the next callback, whichever it is; a failed login is not caught here.
        await(events.size() + 1);
        return account;
    }

    @Override
    public void onInitSuccess() {
        events.add("onInitSuccess");
    }

    @Override
    public void onLoginSuccess(EagleToken token) {
        // Replaced on every sign-in or switch, so it holds the latest token.
        this.token = token;
        events.add("onLoginSuccess");
    }

    @Override
    public void onSwitchAccount(EagleToken token) {
        this.token = token;
        events.add("onSwitchAccount");
    }

    @Override
    public void onLoginFail(String msg) {
        events.add("onLoginFail: " + msg);
    }

    @Override
    public void onLogout() {
        events.add("onLogout");
    }

    @Override
    public void onPaySuccess() {
        events.add("onPaySuccess");
    }

    @Override
    public void onPayFail(String msg) {
        events.add("onPayFail: " + msg);
    }
}
