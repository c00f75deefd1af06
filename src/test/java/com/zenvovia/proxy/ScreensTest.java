/*
 * Checks the sign-in screens: the login button follows its fields, a listener drops a repeated
 * tap, and the title bar's back control cancels login.
 */
package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.branefen.sdk.callback.OnMultiClickListener;
import com.branefen.sdk.common.views.CommonTitleBar;

import org.junit.Test;

public class ScreensTest extends SdkTestCase {

    @Test
    public void loginButtonIsEnabledOnlyWhileEveryFieldHoldsText() throws Exception {
        SdkHost host = new SdkHost(false);
        host.sdk.login(host.activity);
        Dialog login = SdkHost.screen();
        Button button = (Button) host.view(login, "btn_login");
        EditText account = (EditText) host.view(login, "edt_account");
        EditText password = (EditText) host.view(login, "edt_password");
        assertFalse(button.isEnabled());
        account.setText("player");
        assertFalse(button.isEnabled());
        // Text made only of spaces counts as empty, so the button stays disabled.
        password.setText("   ");
        assertFalse(button.isEnabled());
        password.setText("secret");
        assertTrue(button.isEnabled());
        // Emptying a field after both were filled disables the button again.
        account.setText("");
        assertFalse(button.isEnabled());
    }

    @Test
    public void aDoubleTapActsOnce() throws Exception {
        SdkHost host = new SdkHost(false);
        final int[] clicks = {0};
        Button button = new Button(host.activity);
        button.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                clicks[0]++;
            }
        });
        // Nothing advances the clock between the two taps, and only one is counted.
        button.performClick();
        button.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void backOnTheLoginScreenFailsTheLogin() throws Exception {
        SdkHost host = new SdkHost(false);
        host.sdk.login(host.activity);
        Dialog login = SdkHost.screen();
        CommonTitleBar titleBar = (CommonTitleBar) host.view(login, "title_bar");
        // Child 0 of the title bar is the back control; events index 1 is read at once, so the
        // cancel must be reported without running the looper.
        titleBar.getChildAt(0).performClick();
        assertEquals("onLoginFail: " + host.string("x_tip_login_cancel"), host.events.get(1));
        assertFalse(login.isShowing());
    }
}
