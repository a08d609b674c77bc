package com.calnemex.proofx;

/**
 * Robolectric's stand-in for MyApplication (found by its name): starts the server stand-in before
 * the app's onCreate, where NetworkApi reads proofx.baseUrl once for the sandbox.
 */
public class TestMyApplication extends MyApplication {

    @Override
    public void onCreate() {
        TestSupport.server();
        super.onCreate();
    }
}
