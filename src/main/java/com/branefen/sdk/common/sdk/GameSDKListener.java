package com.branefen.sdk.common.sdk;

import com.alibaba.fastjson.JSONObject;

/**
 * The answer to a request to the SDK's server, heard on the main thread.
 */
public interface GameSDKListener {

    /**
     * From NetWorkManager, data is never null; it is empty when the answer has none.
     */
    void onSuc(JSONObject data, String msg);

    /**
     * code is the server's nonzero code, -1 for a failed request, or -2 when the login form is
     * closed by back.
     */
    void onFail(String msg, int code);
}
