// Stand-in for the RFID reader SDK's (com.gg.reader.api) thread pool helper: runs work on one shared
// daemon thread, one task after another in the order handed in (RfidActivity merges tag reads there).
package com.gg.reader.api.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadPoolUtils {

    private static final ExecutorService POOL = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "reader-pool");
        thread.setDaemon(true);
        return thread;
    });

    private ThreadPoolUtils() {
    }

    public static void run(Runnable task) {
        POOL.execute(task);
    }
}
