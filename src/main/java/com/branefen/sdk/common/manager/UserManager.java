package com.branefen.sdk.common.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.branefen.sdk.common.bean.XUser;

/**
 * The saved account, kept in the app's SharedPreferences so that it outlives a restart.
 */
public class UserManager {

    private static final String PREFS = "xsdk_user";
    private static final String KEY_USER = "user";
    private static final UserManager INSTANCE = new UserManager();

    private Context context;

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        // Keeps the application context, so no activity is held. init must run before getUser or
        // saveUser.
        this.context = context.getApplicationContext();
    }

    /**
     * The saved account, or null when none is saved.
     */
    public XUser getUser() {
        String json = prefs().getString(KEY_USER, null);
        // Parsed anew on each call, so changing the returned object does not change what is saved.
        return json == null ? null : JSON.parseObject(json, XUser.class);
    }

    /**
     * Saves the account; null forgets the saved one.
     */
    public void saveUser(XUser user) {
        if (user == null) {
            // apply() updates memory at once and writes to disk later, so the next getUser already
            // sees the change.
            prefs().edit().remove(KEY_USER).apply();
        } else {
            prefs().edit().putString(KEY_USER, JSON.toJSONString(user)).apply();
        }
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
