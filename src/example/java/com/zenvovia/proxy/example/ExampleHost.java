package com.zenvovia.proxy.example;

import android.app.Activity;

import com.branefen.server.SdkServer;
import com.eagle.mixsdk.sdk.verify.EagleToken;
import com.zenvovia.proxy.ISdkListener;
import com.zenvovia.proxy.impl.DramaSdkImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;

/**
 * Does the host's part under Robolectric: starts the server stand-in, creates the game's activity
 * and a DramaSdkImpl, inits it with a listener that prints every callback, then asks for a login.
 * Not part of the test suite: mvn -q test -Dtest=ExampleHost
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleHost {

    @Test
    public void run() throws Exception {
        SdkServer.start();
        // setup() takes the activity through create, start and resume, so it can host dialogs as a
        // live game activity would.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DramaSdkImpl sdk = new DramaSdkImpl();
        // App id "1001" and an empty map of extra parameters; each callback only prints its name
        // and, for a token, the user id and name.
        sdk.initSdk(activity, "1001", new HashMap<String, String>(), new ISdkListener() {
            @Override
            public void onInitSuccess() {
                System.out.println("onInitSuccess");
            }

            @Override
            public void onLoginSuccess(EagleToken token) {
                System.out.println("onLoginSuccess " + token.getUserID() + " " + token.getUsername());
            }

            @Override
            public void onSwitchAccount(EagleToken token) {
                System.out.println("onSwitchAccount " + token.getUserID() + " " + token.getUsername());
            }

            @Override
            public void onLoginFail(String msg) {
                System.out.println("onLoginFail " + msg);
            }

            @Override
            public void onLogout() {
                System.out.println("onLogout");
            }

            @Override
            public void onPaySuccess() {
                System.out.println("onPaySuccess");
            }

            @Override
            public void onPayFail(String msg) {
                System.out.println("onPayFail " + msg);
            }
        });
        // The answer to this call arrives later, through the listener above.
        sdk.login(activity);
        // Robolectric records each dialog that is shown; this reports whether the latest one is
        // still on screen right after login returns.
        System.out.println("SDK screen showing: " + ShadowDialog.getLatestDialog().isShowing());
    }
}
