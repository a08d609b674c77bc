/*
 * Checks that the result screen and the Record and Collect tabs show the no-network view when the
 * server address refuses connections, and that a retry recovers once a server listens there. The
 * class setup saves the shared server address, reserves a free loopback port and points
 * proofx.baseUrl at it. The class teardown puts the shared address back. Each test starts its own
 * StubServer on that port only while it needs answers, and stops it again in a finally block. The
 * second test fills every list's first page, stops the server, and then drives a load-more that
 * must fail on each list.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.network.ApiService;
import com.calnemex.proofx.ui.activity.BrandActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.ProductActivity;
import com.calnemex.proofx.ui.activity.ResultActivity;
import com.calnemex.proofx.viewmodels.BrandViewModel;
import com.calnemex.proofx.viewmodels.CollectViewModel;
import com.calnemex.proofx.viewmodels.ProductViewModel;
import com.calnemex.proofx.viewmodels.RecordViewModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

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
import java.util.List;

import stubserver.StubServer;

/**
 * "No connection" on the result screen and the Record and Collect tabs: the app's server address
 * refuses connections. The other instrumented package gives this class a sandbox of its own, whose
 * NetworkApi reads proofx.baseUrl afresh, pointed here at a free port where a stub of this test's
 * own is started and stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.calnemex.proofx.offline")
public class NoConnectionTest {

    /**
     * The base URL in force before this class ran, restored after all its tests so that other
     * classes reach the shared server again.
     */
    private static String shared;
    /**
     * Loopback port found free in deadServer; nothing listens on it except while a test's own
     * StubServer runs.
     */
    private static int port;

    @BeforeClass
    public static void deadServer() throws IOException {
        shared = TestSupport.server();
        // Port 0 lets the OS pick a free port. The socket closes at the end of the try, which
        // releases the port so connections to it are refused until StubServer.start binds it.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            port = free.getLocalPort();
        }
        // Set in the class setup, so every test of this class starts against the closed port.
        System.setProperty("proofx.baseUrl", "http://127.0.0.1:" + port + "/");
    }

    @AfterClass
    public static void restore() {
        System.setProperty("proofx.baseUrl", shared);
    }

    @Test
    public void noConnectionShowsNoNetworkAndRetryVerifies() throws IOException {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // This only records a start intent on the host; the ResultActivity is then built from that
        // intent, so its first verify call meets the refused connection.
        ResultActivity.navToResultByCode(host, null, "https://proofx.cn/?code=SIE0001A", TypeEnum.SCAN);
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        TestSupport.await(() -> VerifyTest.shown(result, R.id.ll_no_network));
        // A refused connection must show only the no-network view, not the failed view and not the
        // data area.
        assertEquals(View.GONE, result.findViewById(R.id.ll_failed).getVisibility());
        assertEquals(View.GONE, result.findViewById(R.id.fl_data).getVisibility());

        // The server now listens on the same port, so the retry tap on the no-network view reaches
        // it and the data area appears.
        StubServer server = StubServer.start(port);
        try {
            result.findViewById(R.id.ll_no_network).performClick();
            TestSupport.await(() -> VerifyTest.shown(result, R.id.fl_data) && !VerifyTest.shown(result, R.id.ll_no_network));

            // Logged in, then the connection is gone: both list tabs show the no-network view.
            TestSupport.login();
            // Stopped before MainActivity is built, so each tab's first load is refused even
            // though the user is logged in.
            server.stop();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Indices 1 and 2 select the Record and Collect tabs through RecordCollectTest.tab.
            for (int index = 1; index <= 2; index++) {
                View tab = RecordCollectTest.tab(main, index).requireView();
                TestSupport.await(() -> tab.findViewById(R.id.ll_no_network).getVisibility() == View.VISIBLE);
                assertEquals(View.GONE, tab.findViewById(R.id.ll_base).getVisibility());
            }
        } finally {
            // Stopping here as well covers an assertion that fails while the server still runs, so
            // the port is not left bound for later tests.
            server.stop();
        }
    }

    /** Brand, product, record and collect lists: a load-more that fails closes its footer, and the page stays the last one loaded. */
    @Test
    public void failedLoadMoreClosesTheFooterAndKeepsThePage() throws IOException {
        StubServer server = StubServer.start(port);
        try {
            ApiService api = TestSupport.login();
            // 21 verifications and 21 collections are one more than the 20 rows of a first page,
            // so every list has a second page to ask for.
            for (int i = 0; i < 21; i++) api.unifiedVerify(null, "AUR0001A", 1, null, null, null).blockingFirst();
            for (long id = 1; id <= 21; id++) api.collect(id).blockingFirst();
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ProductActivity products = Robolectric.buildActivity(ProductActivity.class,
                    new Intent(BrowseTest.app(), ProductActivity.class).putExtra("brandId", 1L)).setup().get();
            BrandActivity brands = Robolectric.buildActivity(BrandActivity.class,
                    new Intent(BrowseTest.app(), BrandActivity.class).putExtra("searchWord", "")).setup().get();
            View[] screens = {RecordCollectTest.tab(main, 1).requireView(), RecordCollectTest.tab(main, 2).requireView(),
                    products.getWindow().getDecorView(), brands.getWindow().getDecorView()};
            int[] lists = {R.id.rv_record, R.id.rv_like, R.id.rv_product, R.id.rv_brand};
            // Rows each list holds after its first load; the product list has 21 because its first
            // row is the brand header (as in PagingTest).
            int[] firstPage = {20, 20, 21, 20};
            // Each list's page counter, read after the failed load-more to show that the page did
            // not advance past 1.
            List<LiveData<Integer>> pages = List.of(new ViewModelProvider(main).get(RecordViewModel.class).pageNumber,
                    new ViewModelProvider(main).get(CollectViewModel.class).pageNumber,
                    new ViewModelProvider(products).get(ProductViewModel.class).page,
                    new ViewModelProvider(brands).get(BrandViewModel.class).page);
            for (int i = 0; i < screens.length; i++) {
                RecyclerView list = screens[i].findViewById(lists[i]);
                int rows = firstPage[i];
                TestSupport.await(() -> list.getAdapter().getItemCount() == rows);
            }
            // Stopped only after all four first pages are in, so every load-more below is refused.
            server.stop();
            for (int i = 0; i < screens.length; i++) {
                RefreshLayout layout = screens[i].findViewById(R.id.refreshLayout);
                // autoLoadMore returns false when the layout cannot start a load, so the condition
                // is retried until the layout is at rest and the load has really begun.
                TestSupport.await(() -> layout.getState() == RefreshState.None && layout.autoLoadMore());
                // The footer must close back to None even though the call failed.
                TestSupport.await(() -> layout.getState() == RefreshState.None);
                assertEquals(Integer.valueOf(1), pages.get(i).getValue());
            }
        } finally {
            server.stop();
        }
    }
}
