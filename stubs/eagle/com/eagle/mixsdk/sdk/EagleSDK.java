/*
 * Stand-in for the Eagle aggregation SDK (the host that loads the channel plug-in; no registry
 * serves it): only the members that the channel calls.
 */
package com.eagle.mixsdk.sdk;

import android.content.Context;

public class EagleSDK {

    private static final EagleSDK INSTANCE = new EagleSDK();

    private Context context;

    public static EagleSDK getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
