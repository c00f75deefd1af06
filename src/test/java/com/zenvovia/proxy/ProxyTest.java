/*
 * Checks the channel's direct answers: init reports success and nothing else, the feature and
 * plugin queries, and that exitSdk finishes the game's activity and asks the JVM to exit with
 * status 0.
 */
package com.zenvovia.proxy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.eagle.mixsdk.sdk.IPlugin;
import com.eagle.mixsdk.sdk.platform.EaglePlatform;

import org.junit.Test;

import java.security.Permission;

public class ProxyTest extends SdkTestCase {

    @Test
    public void initReportsSuccess() throws Exception {
        SdkHost host = new SdkHost(false);
        assertEquals("[onInitSuccess]", host.events.toString());
    }

    @Test
    public void channelQueries() throws Exception {
        SdkHost host = new SdkHost(false);
        assertTrue(host.sdk.isSupport("switchLogin"));
        assertTrue(host.sdk.isSupport("logout"));
        assertTrue(host.sdk.isSupport("exit"));
        assertFalse(host.sdk.isSupport("pay"));
        IPlugin plugin = new IPlugin() {
        };
        // The platform is a static singleton, so a plugin registered here stays for later tests;
        // type 8 gives null only while nothing registers it.
        EaglePlatform.getInstance().registerPlugin(7, plugin);
        assertSame(plugin, host.sdk.getPlugin(7));
        assertNull(host.sdk.getPlugin(8));
    }

    @Test
    public void exitFinishesTheGameAndEndsTheProcess() throws Exception {
        SdkHost host = new SdkHost(false);
        // Lets every permission through, including the later call that removes this manager, but
        // turns System.exit into a SecurityException carrying the status, so the test process
        // keeps running and the status can be checked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            host.sdk.exitSdk(host.activity);
            fail("the process end was not asked for");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // Removing the manager in finally lets later tests exit normally even when an
            // assertion above fails.
            System.setSecurityManager(null);
        }
        assertTrue(host.activity.isFinishing());
    }
}
