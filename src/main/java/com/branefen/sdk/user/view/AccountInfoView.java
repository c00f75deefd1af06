package com.branefen.sdk.user.view;

import com.branefen.sdk.common.bean.XUser;

/**
 * Holds the account cached for the SDK's account screens.
 */
public class AccountInfoView {

    /**
     * One static slot shared by all screens. XSDK.login fills it before opening RealNameView.
     */
    private static XUser userCache;

    public static XUser getUserCache() {
        return userCache;
    }

    public static void setUserCache(XUser user) {
        userCache = user;
    }
}
