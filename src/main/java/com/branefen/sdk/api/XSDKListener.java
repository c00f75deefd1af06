/*
 * Receives one result from the sign-in facade: either the server's data as an org.json object, or
 * a failure message.
 */
package com.branefen.sdk.api;

import org.json.JSONObject;

public interface XSDKListener {

    void onSuccess(JSONObject jsonObject);

    void onFail(String msg);
}
