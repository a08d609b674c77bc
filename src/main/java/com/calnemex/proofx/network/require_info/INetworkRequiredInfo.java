/*
 * Supplies version data and context to network setup. RequestInterceptor reads both version
 * getters.
 */
package com.calnemex.proofx.network.require_info;

import android.app.Application;

public interface INetworkRequiredInfo {
    String getAppVersionName();

    String getAppVersionCode();

    boolean isDebug();

    Application getApplicationContext();
}
