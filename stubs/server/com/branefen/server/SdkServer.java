/*
 * Stand-in for the sign-in SDK's server (a sign-in and billing service, not rebuilt): a small HTTP
 * server on the address that the settings name (IP, on 127.0.0.1). It signs accounts in by
 * account and password (an unknown account is registered with that password) or by a token it
 * issued, stores real-name data, and records orders. Billing answers unpaid: only a test's own
 * call to markPaid can mark an order paid, never a request.
 */
package com.branefen.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.zenvovia.proxy.help.SdkConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class SdkServer {

    private static HttpServer server;
    private static final Map<String, JSONObject> accounts = new HashMap<>();
    private static final Map<String, String> passwords = new HashMap<>();
    private static final Map<String, JSONObject> tokens = new HashMap<>();
    private static final Map<String, JSONObject> orders = new HashMap<>();
    private static final Set<String> paidOrders = new HashSet<>();

    /** Starts the server once, on the address that the settings' IP names. */
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        String[] address = SdkConfig.getConfig("IP").split(":");
        server = HttpServer.create(new InetSocketAddress(address[0], Integer.parseInt(address[1])), 0);
        server.createContext("/", SdkServer::handle);
        server.start();
    }

    /** A test's own call: the order with that cp_order_id is paid. */
    public static synchronized void markPaid(String cpOrderId) {
        paidOrders.add(cpOrderId);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        JSONObject answer;
        try {
            JSONObject request = JSON.parseObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            answer = answer(exchange.getRequestURI().getPath(), request);
        } catch (RuntimeException e) {
            answer = fail("bad request: " + e.getMessage());
        }
        byte[] body = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static synchronized JSONObject answer(String path, JSONObject request) {
        if (path.equals("/user/login")) {
            String name = request.getString("account");
            String password = request.getString("password");
            JSONObject account = accounts.get(name);
            if (account == null) {
                account = new JSONObject();
                account.put("uid", 10000L + accounts.size());
                account.put("userName", name);
                account.put("idcard_status", 0);
                accounts.put(name, account);
                passwords.put(name, password);
            } else if (!passwords.get(name).equals(password)) {
                return fail("wrong password");
            }
            return signIn(account);
        }
        JSONObject account = tokens.get(request.getString("accessToken"));
        if (account == null) {
            return fail("invalid token");
        }
        switch (path) {
            case "/user/token_login":
                return signIn(account);
            case "/user/realname":
                JSONObject identity = new JSONObject();
                identity.put("real_name", request.getString("real_name"));
                identity.put("card_no", request.getString("card_no"));
                account.put("idcard_info", identity);
                account.put("idcard_status", 1);
                return success("real-name verified", new JSONObject());
            case "/pay/order":
                String cpOrderId = request.getString("cp_order_id");
                boolean paid = paidOrders.contains(cpOrderId);
                request.remove("accessToken");
                request.put("uid", account.get("uid"));
                request.put("paid", paid);
                orders.put(cpOrderId, request);
                return success(paid ? "paid" : "order unpaid", request);
            default:
                return fail("unknown path " + path);
        }
    }

    private static JSONObject signIn(JSONObject account) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, account);
        JSONObject data = new JSONObject();
        data.putAll(account);
        data.put("accessToken", token);
        return success("signed in", data);
    }

    private static JSONObject success(String msg, JSONObject data) {
        JSONObject answer = new JSONObject();
        answer.put("code", 0);
        answer.put("msg", msg);
        answer.put("data", data);
        return answer;
    }

    private static JSONObject fail(String msg) {
        JSONObject answer = new JSONObject();
        answer.put("code", 1);
        answer.put("msg", msg);
        return answer;
    }
}
