/*
 * Checks the real-name screen: after a new, unverified account signs in, the latest shown dialog
 * is that screen; valid data is sent and closes it, bad data is refused locally with a toast, and
 * an already verified account sees its data filled in and locked.
 */
package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.branefen.sdk.common.bean.XUser;
import com.branefen.sdk.common.manager.UserManager;
import com.branefen.sdk.user.view.AccountInfoView;
import com.branefen.sdk.user.view.RealNameView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class RealNameTest extends SdkTestCase {

    /**
     * Works on whichever dialog was shown last, so callers must make sure the real-name screen is
     * the latest one.
     */
    private static Dialog submit(SdkHost host, String name, String id) {
        Dialog realName = SdkHost.screen();
        ((EditText) host.view(realName, "edt_realname")).setText(name);
        ((EditText) host.view(realName, "edt_idnumber")).setText(id);
        host.view(realName, "btn_confirm").performClick();
        return realName;
    }

    @Test
    public void anUnverifiedAccountIsVerifiedThroughTheScreen() throws Exception {
        SdkHost host = new SdkHost(false);
        host.loginNewAccount();
        Dialog realName = submit(host, "Li Lei", "11010519491231002x");
        // The server's answer arrives on the main looper, so waitUntil runs it until the screen
        // closes; the toast text is the server's message.
        SdkHost.waitUntil(() -> !realName.isShowing());
        assertFalse(realName.isShowing());
        assertEquals("real-name verified", ShadowToast.getTextOfLatestToast());
        assertTrue(UserManager.getInstance().getUser().isRealName());

        // Counting shown dialogs before logging in again shows that a verified account signs in
        // without any screen being opened.
        int screens = ShadowDialog.getShownDialogs().size();
        host.sdk.login(host.activity);
        assertEquals("onLoginSuccess", host.await(3));
        assertEquals(screens, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void aBadNameOrIdIsRefusedBeforeAnythingIsSent() throws Exception {
        SdkHost host = new SdkHost(false);
        host.loginNewAccount();
        int screens = ShadowDialog.getShownDialogs().size();
        // A one-character name is refused with a toast and opens no other dialog.
        Dialog realName = submit(host, "L", "110105194912310021");
        assertEquals(host.string("xf_tip_name_error"), ShadowToast.getTextOfLatestToast());
        assertEquals(screens, ShadowDialog.getShownDialogs().size());

        // Moves the main looper's clock a second on, so the second tap does not come right after
        // the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A 17-character id is refused; submit picks the same screen again since no dialog was
        // shown in between.
        submit(host, "Li Lei", "11010519491231002");
        assertEquals(host.string("xf_tip_idcard_error"), ShadowToast.getTextOfLatestToast());
        assertEquals(screens, ShadowDialog.getShownDialogs().size());
        assertTrue(realName.isShowing());
    }

    @Test
    public void aVerifiedAccountSeesItsDataLocked() throws Exception {
        SdkHost host = new SdkHost(false);
        XUser user = new XUser();
        user.setIdcard_status(1);
        user.setIdcard_info(new XUser.IdentityInfo("Li Lei", "110105194912310021"));
        // The cached user alone drives the screen here; no account signs in first.
        AccountInfoView.setUserCache(user);
        new RealNameView(host.activity).show();
        Dialog realName = SdkHost.screen();
        EditText name = (EditText) host.view(realName, "edt_realname");
        assertEquals("Li Lei", name.getText().toString());
        assertFalse(name.isEnabled());
        assertFalse(host.view(realName, "edt_idnumber").isEnabled());
        assertEquals(View.GONE, host.view(realName, "btn_confirm").getVisibility());
    }
}
