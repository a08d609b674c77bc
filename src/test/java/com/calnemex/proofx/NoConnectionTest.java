package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.ResultActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;

import stubserver.StubServer;

/**
 * "No connection" in jobs 8, 10 and 11: the app's server address refuses connections. The other
 * instrumented package gives this class a sandbox of its own, whose NetworkApi reads proofx.baseUrl
 * afresh, pointed here at a free port where a stub of this test's own is started and stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calnemex.proofx.offline")
public class NoConnectionTest {

    private static String shared;
    private static int port;

    @BeforeClass
    public static void deadServer() throws IOException {
        shared = TestSupport.server();
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        System.setProperty("proofx.baseUrl", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("proofx.baseUrl", shared);
    }

    @Test
    public void noConnectionShowsNoNetworkAndRetryVerifies() throws IOException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ResultActivity.navToResultByCode(host, null, "https://proofx.cn/?code=SIE0001A", TypeEnum.SCAN);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> VerifyTest.shown(result, R.id.ll_no_network));
        assertEquals(View.GONE, result.findViewById(R.id.ll_failed).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.fl_data).getVisibility());

        StubServer server = StubServer.start(port);
        try {
            result.findViewById(R.id.ll_no_network).performClick();
            TestSupport.await(() -> VerifyTest.shown(result, R.id.fl_data) && !VerifyTest.shown(result, R.id.ll_no_network));

            // Logged in, then the connection is gone: both list tabs show the no-network view.
            TestSupport.login();
            server.stop();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            for (int index = 1; index <= 2; index++) {
                View tab = RecordCollectTest.tab(main, index).requireView();
                TestSupport.await(() -> tab.findViewById(R.id.ll_no_network).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, tab.findViewById(R.id.ll_base).getVisibility());
            }
        } finally {
            server.stop();
        }
    }
}
