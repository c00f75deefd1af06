/*
 * Built entirely in code, so it needs no layout resource. Callers keep the instance returned by
 * IViewWrapper.showLoading and dismiss it themselves.
 */
package com.branefen.sdk.common.views;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinner and a message, shown while a request runs.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String msg) {
        super(context);
        // Android accepts window features only before the content is set, so this call comes ahead
        // of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Back and outside taps cannot close it, so every request path has to dismiss it.
        setCancelable(false);
        LinearLayout content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.addView(new ProgressBar(context));
        TextView message = new TextView(context);
        message.setText(msg);
        content.addView(message);
        setContentView(content);
    }
}
