/*
 * Stand-in for AppUpdate's OnDownloadListenerAdapter (com.azhon.appupdate.listener), which no
 * reachable registry serves: download callbacks, all empty, called on the main thread.
 */
package com.azhon.appupdate.listener;

import java.io.File;

public abstract class OnDownloadListenerAdapter {

    public void start() {
    }

    public void downloading(int max, int progress) {
    }

    public void done(File apk) {
    }

    public void error(Throwable e) {
    }
}
