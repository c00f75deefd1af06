package com.zenvovia.proxy;

import com.branefen.sdk.user.view.IViewWrapper;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs under Robolectric and closes the SDK screens that a test left open, while its windows
 * still exist.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestCase {

    @After
    public void closeScreens() {
        // JUnit runs this after every test method, also when the test fails.
        IViewWrapper.goHome();
    }
}
