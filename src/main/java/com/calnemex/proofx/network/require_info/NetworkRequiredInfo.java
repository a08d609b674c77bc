/*
 * Supplies version details, the debug flag and the Application to the network layer through
 * INetworkRequiredInfo, reading each from the Application passed in at construction.
 */
package com.calnemex.proofx.network.require_info;

import android.app.Application;
import android.content.pm.ApplicationInfo;

import com.calnemex.proofx.utils.AppInfoUtils;

/**
 * The app's details for the network layer, read from its package.
 */
public class NetworkRequiredInfo implements INetworkRequiredInfo {

    private final Application application;

    public NetworkRequiredInfo(Application application) {
        this.application = application;
    }

    @Override
    public String getAppVersionName() {
        return AppInfoUtils.getVersionName(application);
    }

    @Override
    public String getAppVersionCode() {
        // The numeric version code is turned into a String because the interface returns one.
        return String.valueOf(AppInfoUtils.getVersionCode(application));
    }

    @Override
    public boolean isDebug() {
        // True when the package's ApplicationInfo carries FLAG_DEBUGGABLE; the flag is read again
        // on each call.
        return (application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public Application getApplicationContext() {
        return application;
    }
}
