package com.calnemex.proofx;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Starts the server stand-in before Robolectric creates the application: MyApplication.onCreate
 * calls NetworkApi.init, and that first touch of NetworkApi reads proofx.baseUrl for the sandbox.
 */
public class ServerFirst implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        TestSupport.server();
    }
}
