package com.zenvovia.proxy.help;

import android.app.Activity;
import android.content.Context;

import com.eagle.mixsdk.sdk.EagleSDK;

public class ActivityHelper {

    /**
     * Finishes the game's open activity, the one that initSdk handed to EagleSDK.
     */
    public static void killAllActivity() {
        Context context = EagleSDK.getInstance().getContext();
        // Does nothing when EagleSDK holds no context, or holds one that is not an activity.
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }
}
