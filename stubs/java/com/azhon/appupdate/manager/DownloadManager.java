/*
 * Stand-in for AppUpdate's DownloadManager (com.azhon.appupdate.manager), which no reachable
 * registry serves: downloads the APK over HTTP on a background thread into the app's external
 * cache dir (the internal one when there is none), reporting to the listener on the main thread.
 */
package com.azhon.appupdate.manager;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhon.appupdate.listener.OnDownloadListenerAdapter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadManager {

    private final Context context;
    private final String apkUrl;
    private final String apkName;
    private final OnDownloadListenerAdapter listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Nothing here checks apkUrl or apkName before downloading, unlike AppUpdate, which refuses an
     * empty URL or a name that does not end in .apk; in this stub a null URL or name only shows up
     * later as an exception passed to listener.error.
     */
    private DownloadManager(Builder builder) {
        this.context = builder.activity.getApplicationContext();
        this.apkUrl = builder.apkUrl;
        this.apkName = builder.apkName;
        this.listener = builder.listener;
    }

    /**
     * AppUpdate runs the download in a service that shows a progress notification; this stub uses
     * a plain thread and shows nothing, so the listener callbacks are the only sign of progress.
     */
    public void download() {
        notifyMain(() -> listener.start());
        new Thread(this::run, "app-update-download").start();
    }

    private void run() {
        HttpURLConnection connection = null;
        try {
            File dir = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            File apk = new File(dir, apkName);
            connection = (HttpURLConnection) new URL(apkUrl).openConnection();
            connection.setConnectTimeout(30_000);
            connection.setReadTimeout(30_000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + apkUrl);
            }
            int max = connection.getContentLength();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(apk)) {
                byte[] buffer = new byte[8192];
                int progress = 0;
                int lastPercent = -1;
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    progress += read;
                    // Reported once per percent when the size is known.
                    if (max > 0) {
                        int percent = (int) (progress * 100L / max);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            int done = progress;
                            notifyMain(() -> listener.downloading(max, done));
                        }
                    }
                }
            }
            notifyMain(() -> listener.done(apk));
        } catch (Exception e) {
            notifyMain(() -> listener.error(e));
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private void notifyMain(Runnable callback) {
        if (listener != null) {
            mainHandler.post(callback);
        }
    }

    public static final class Builder {
        private final Activity activity;
        private String apkUrl;
        private String apkName;
        private OnDownloadListenerAdapter listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder apkUrl(String apkUrl) {
            this.apkUrl = apkUrl;
            return this;
        }

        public Builder apkName(String apkName) {
            this.apkName = apkName;
            return this;
        }

        /**
         * The icon of the download notification, which this stand-in does not show.
         */
        public Builder smallIcon(int smallIcon) {
            return this;
        }

        public Builder onDownloadListener(OnDownloadListenerAdapter listener) {
            this.listener = listener;
            return this;
        }

        public DownloadManager build() {
            return new DownloadManager(this);
        }
    }
}
