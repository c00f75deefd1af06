/*
 * Checks, through SdkHost and the ISdkListener events it records, how the proxy reports logins:
 * through the form, silent, switched and after a logout. The tests that expect a silent login
 * build the host with true, and the others with false. Each check reads the host's event list by
 * position, so the order in which events arrive is part of what is tested.
 */
package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends SdkTestCase {

    @Test
    public void loginThroughTheScreenThenAWrongPasswordIsRefused() throws Exception {
        SdkHost host = new SdkHost(false);
        String account = host.loginNewAccount();
        // Index 1 is the first event after whatever the host records at index 0.
        assertEquals("onLoginSuccess", host.events.get(1));
        assertEquals(account, host.token.getUsername());
        assertTrue(host.token.getUserID() > 0);
        assertNotEquals("", host.token.getToken());

        host.sdk.switchLogin(host.activity);
        Dialog login = host.signIn(account, "not the password");
        // The toast only appears once the answer reaches the main thread, so the test waits for it
        // before checking.
        SdkHost.waitUntil(() -> "wrong password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        // A refused password leaves the form open, as LoginView only shows a toast on failure.
        assertTrue(login.isShowing());
        // Still two events, so a refused password produces no onLoginFail.
        assertEquals(2, host.events.size());
    }

    @Test
    public void silentLoginUsesTheSavedAccountAndShowsNoScreen() throws Exception {
        String account = new SdkHost(false).loginNewAccount();
        SdkHost restarted = new SdkHost(true);
        // The shown-dialog count taken before the login is compared after it, so any screen, even
        // a loading dialog, would fail the test.
        int screens = ShadowDialog.getShownDialogs().size();
        restarted.sdk.login(restarted.activity);
        assertEquals("onLoginSuccess", restarted.await(2));
        assertEquals(account, restarted.token.getUsername());
        assertEquals(screens, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void silentLoginWithNothingSavedFails() throws Exception {
        SdkHost host = new SdkHost(true);
        host.sdk.login(host.activity);
        // Compared by prefix, since the failure message follows the event name.
        assertTrue(host.await(2).startsWith("onLoginFail"));
    }

    @Test
    public void switchToASecondAccount() throws Exception {
        SdkHost host = new SdkHost(false);
        host.loginNewAccount();
        String second = SdkHost.newAccount();
        host.sdk.switchLogin(host.activity);
        host.signIn(second, "other");
        // Index 3 follows the two events from the first login.
        assertEquals("onSwitchAccount", host.await(3));
        assertEquals(second, host.token.getUsername());
    }

    @Test
    public void logoutThenTheNextLoginIsALoginAgain() throws Exception {
        SdkHost host = new SdkHost(false);
        host.loginNewAccount();
        host.sdk.logout(host.activity);
        // Read at once, without waiting, because XSDK.Logout calls its listener before returning.
        assertEquals("onLogout", host.events.get(2));
        host.loginNewAccount();
        // After the logout, the next sign-in is reported as onLoginSuccess and not as a switch.
        assertEquals("onLoginSuccess", host.events.get(3));
    }
}
