package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;

import com.branefen.server.SdkServer;
import com.eagle.mixsdk.sdk.PayParams;

import org.junit.Test;

public class PayTest extends SdkTestCase {

    private static PayParams order(String id) {
        PayParams params = new PayParams();
        params.setGameOrderID(id);
        params.setProductId("gems_60");
        params.setMoney(600);
        return params;
    }

    @Test
    public void anUnpaidOrderFailsAndAPaidOneSucceeds() throws Exception {
        SdkHost host = new SdkHost(false);
        host.loginNewAccount();
        // Order ids carry nanoTime because the server keeps its orders in static maps that outlive
        // each test; await(3) counts onInitSuccess and onLoginSuccess before the pay answer.
        String unpaid = "order-" + System.nanoTime();
        host.sdk.pay(host.activity, order(unpaid));
        assertEquals("onPayFail: order unpaid", host.await(3));

        String paid = "order-" + System.nanoTime();
        SdkServer.markPaid(paid);
        host.sdk.pay(host.activity, order(paid));
        assertEquals("onPaySuccess", host.await(4));
    }

    @Test
    public void payWithNobodySignedInFails() throws Exception {
        SdkHost host = new SdkHost(false);
        host.sdk.pay(host.activity, order("order-1"));
        // Index 1 is read without waiting, right after onInitSuccess, so this failure must be
        // reported before any network call.
        assertEquals("onPayFail: not signed in", host.events.get(1));
    }
}
