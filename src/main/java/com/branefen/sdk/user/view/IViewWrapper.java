package com.branefen.sdk.user.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Toast;

import com.branefen.sdk.common.views.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the SDK's screens: a dialog over the game's activity holding the layout named by
 * getLayoutName(); views and strings are looked up by name in the app's package.
 */
public abstract class IViewWrapper {

    /**
     * Every screen from show until finish, so goHome can close them all. It is static, shared
     * across contexts.
     */
    private static final List<IViewWrapper> openViews = new ArrayList<>();

    protected final Context mContext;
    private Dialog dialog;

    public IViewWrapper(Context context) {
        this.mContext = context;
    }

    public abstract String getLayoutName();

    public abstract void initView();

    /**
     * Inflates the layout into a dialog over the game's activity, sets it up and shows it.
     */
    public void show() {
        // Order matters here. The no-title request must come before setContentView, and initView
        // needs the content set to find its views.
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(getIdentifier(getLayoutName(), "layout"));
        openViews.add(this);
        initView();
        dialog.show();
    }

    /**
     * Makes the screen fill the window.
     */
    protected void maxLayout() {
        // Only valid once show() has created the dialog, so it suits initView.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    protected View findViewByName(String name) {
        // Null when the name is unknown (id 0) or not in this layout.
        return dialog.findViewById(getIdentifier(name, "id"));
    }

    protected String getString(String name) {
        return mContext.getString(getIdentifier(name, "string"));
    }

    protected void showToast(String msg) {
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    protected LoadingDialog showLoading(String msg) {
        LoadingDialog loadingDialog = new LoadingDialog(mContext, msg);
        loadingDialog.show();
        return loadingDialog;
    }

    /**
     * Closes this screen.
     */
    public void finish() {
        dialog.dismiss();
        openViews.remove(this);
    }

    /**
     * Closes every open SDK screen, back to the game.
     */
    public static void goHome() {
        // Loops over a copy because finish removes from openViews. Looping over the list itself
        // would throw ConcurrentModificationException.
        for (IViewWrapper view : new ArrayList<>(openViews)) {
            view.finish();
        }
    }

    private int getIdentifier(String name, String type) {
        return mContext.getResources().getIdentifier(name, type, mContext.getPackageName());
    }
}
