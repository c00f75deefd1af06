/*
 * Runs on the IViewWrapper base: show() inflates x_fragment_login into a dialog and then calls
 * initView, which wires the fields, the title bar and the button. One GameSDKListener, passed in
 * by the caller, hears either the sign-in answer or a cancel. A server refusal stays inside the
 * form as a toast and does not reach that listener. Both taps go through OnMultiClickListener, so
 * a second tap within one second does nothing.
 */
package com.branefen.sdk.user.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.branefen.sdk.callback.OnMultiClickListener;
import com.branefen.sdk.common.sdk.GameSDKListener;
import com.branefen.sdk.common.utils.ViewUtil;
import com.branefen.sdk.common.views.CommonTitleBar;
import com.branefen.sdk.common.views.LoadingDialog;
import com.branefen.sdk.user.network.UserNetwork;

/**
 * Login form: account and password. A sign-in closes it and hands the account to the listener; a
 * refusal is toasted and the form stays; back closes it and the listener hears a failure.
 */
public class LoginView extends IViewWrapper {

    /**
     * Kept apart from NetWorkManager's 0 and -1, so a listener can tell a cancel from a network
     * error.
     */
    private static final int CODE_CANCEL = -2;

    private final GameSDKListener listener;
    private EditText edtAccount;
    private EditText edtPassword;

    @Override
    public String getLayoutName() {
        return "x_fragment_login";
    }

    public LoginView(Context context, GameSDKListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void initView() {
        // Runs inside show(), after the content is set and before the dialog appears, so the form
        // opens full-window.
        maxLayout();
        edtAccount = (EditText) findViewByName("edt_account");
        edtPassword = (EditText) findViewByName("edt_password");
        Button btnLogin = (Button) findViewByName("btn_login");
        CommonTitleBar titleBar = (CommonTitleBar) findViewByName("title_bar");
        titleBar.setTitle(getString("x_login_title"));
        titleBar.setLeftOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // The screen closes before the listener hears the cancel, so the caller's failure
                // handling runs with the form already gone.
                finish();
                listener.onFail(getString("x_tip_login_cancel"), CODE_CANCEL);
            }
        });
        // Sign-in stays disabled until both fields hold non-blank text, so login() never sends an
        // empty account or password.
        ViewUtil.bindButtonEnable(btnLogin, edtAccount, edtPassword);
        ViewUtil.bindFocusVisible(edtAccount, findViewByName("iv_delete_account"));
        ViewUtil.bindFocusVisible(edtPassword, findViewByName("iv_delete_password"));
        btnLogin.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                login();
            }
        });
    }

    private void login() {
        // The loading dialog cannot be cancelled, so both answer branches below dismiss it.
        final LoadingDialog loadingDialog = showLoading(getString("x_tip_login"));
        // The account is trimmed and the password is not, so spaces typed around a password are
        // sent.
        UserNetwork.getInstance().login(edtAccount.getText().toString().trim(), edtPassword.getText().toString(),
                new GameSDKListener() {
                    @Override
                    public void onSuc(JSONObject data, String msg) {
                        loadingDialog.dismiss();
                        // The form closes before the listener runs, so a screen the listener
                        // opens, such as the real-name form, is not covered by this one.
                        finish();
                        listener.onSuc(data, msg);
                    }

                    @Override
                    public void onFail(String msg, int code) {
                        loadingDialog.dismiss();
                        // The form stays open with its text, so the user can correct it and tap
                        // again.
                        showToast(msg);
                    }
                });
    }
}
