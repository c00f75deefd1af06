/*
 * Runs every request to the sign-in server. The request is posted on a new thread, and the answer
 * is handed to the listener through a Handler on the main looper, so views can be touched in the
 * callbacks. init sets the host and app id that every later post uses. A one-shot tag, shared
 * across calls, names the next request in the log. Network and parse failures become a synthetic
 * answer with code -1, so each request ends in exactly one onSuc or onFail.
 */
package com.branefen.sdk.common.network;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.branefen.sdk.common.sdk.GameSDKListener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends requests to the SDK's server off the main thread and answers on the main thread. A request
 * is a JSON body posted to http://IP/path with the app id; the answer is {code, msg, data}, where
 * code 0 is success.
 */
public class NetWorkManager {

    private static final String TAG = "XSDK-Net";
    private static final int CODE_SUCCESS = 0;
    /**
     * The code for the synthetic answer built when sending or parsing fails; it comes out in
     * onFail.
     */
    private static final int CODE_NETWORK_ERROR = -1;
    private static final NetWorkManager INSTANCE = new NetWorkManager();

    private String ip;
    private int appId;
    private String tag;

    public static NetWorkManager getInstance() {
        return INSTANCE;
    }

    public void init(String ip, int appId) {
        this.ip = ip;
        this.appId = appId;
    }

    /**
     * Tags the next request, in its log lines; the tag resets after it.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void post(final String path, Map<String, Object> params, final GameSDKListener listener) {
        // The tag is used once and then cleared. For example, setTag("login") then
        // post("/user/login") logs "[login]"; the next post, with no tag set, logs
        // "[/user/login]".
        final String logTag = tag == null ? path : tag;
        tag = null;
        // The caller's map is copied before app_id is added, so it is left unchanged; an app_id
        // already in it is overwritten.
        final Map<String, Object> body = new HashMap<>(params);
        body.put("app_id", appId);
        final String url = "http://" + ip + path;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject answer;
                try {
                    Log.d(TAG, "[" + logTag + "] POST " + url);
                    // A non-2xx status makes HttpURLConnection's getInputStream throw IOException,
                    // and unreadable JSON throws a RuntimeException from fastjson. Both are caught
                    // below and reported as a network error.
                    answer = JSON.parseObject(send(url, JSON.toJSONString(body)));
                } catch (IOException | RuntimeException e) {
                    Log.d(TAG, "[" + logTag + "] failed: " + e);
                    answer = new JSONObject();
                    answer.put("code", CODE_NETWORK_ERROR);
                    answer.put("msg", "network error: " + e.getMessage());
                }
                final JSONObject result = answer;
                Log.d(TAG, "[" + logTag + "] answer: " + result);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        // getIntValue gives 0 when "code" is missing, so an answer without a code
                        // is treated as success.
                        int code = result.getIntValue("code");
                        if (code == CODE_SUCCESS) {
                            JSONObject data = result.getJSONObject("data");
                            // A missing data field becomes an empty object, so listeners can read
                            // from it without a null check.
                            listener.onSuc(data == null ? new JSONObject() : data, result.getString("msg"));
                        } else {
                            listener.onFail(result.getString("msg"), code);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Blocks for up to ten seconds each to connect and to read, so it runs only on the worker
     * thread.
     */
    private static String send(String url, String json) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            // The body has to be written and closed before getInputStream, which is what sends the
            // request and waits for the reply.
            try (OutputStream out = connection.getOutputStream()) {
                out.write(json.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    bytes.write(buffer, 0, n);
                }
                return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
            }
        } finally {
            // Runs on success and on failure alike, so each call frees its connection.
            connection.disconnect();
        }
    }
}
