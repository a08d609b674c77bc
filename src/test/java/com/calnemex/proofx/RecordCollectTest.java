/*
 * Covers the Record and Collect tabs of MainActivity. Records and collected brands arrive 20 per
 * page with a total line; a pull to refresh reloads page 1 and a load more appends. Rows open the
 * result or product screen, and deleting or unliking reaches the stub server. Data is seeded
 * through the ApiService that TestSupport.login returns, before the activity is built, so the
 * first load sees it. tab selects a tab through the BottomBar and is also used by
 * NoConnectionTest; pull waits for the list to be at rest before and after each pull. The last
 * test checks RecordAdapter alone on a bare RecyclerView.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.model.resp.BaseResponse;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.model.resp.RecordResponse;
import com.calnemex.proofx.network.ApiService;
import com.calnemex.proofx.network.NetworkApi;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.MainActivity;
import com.calnemex.proofx.ui.activity.ProductActivity;
import com.calnemex.proofx.ui.activity.ResultActivity;
import com.calnemex.proofx.ui.adapter.RecordAdapter;
import com.calnemex.proofx.ui.fragment.CollectFragment;
import com.calnemex.proofx.ui.fragment.RecordFragment;
import com.calnemex.proofx.view.BottomBar;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The Record and Collect tabs of a logged-in user, and what they show otherwise. */
@RunWith(RobolectricTestRunner.class)
public class RecordCollectTest {

    /**
     * Seven verify codes, cycled by index when records are seeded.
     */
    private static final String[] CODES = {"AUR0001A", "AUR0002B", "AUR0003C", "HAR0001A", "NIM0001A", "SIE0001A", "ZEP0001A"};
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void recordsComePageByPageAndOpenOrDeleteOnTheServer() {
        ApiService api = TestSupport.login();
        // i % 7 gives each of the seven codes three records: 21 in all, one more than the 20-row
        // first page.
        for (int i = 0; i < 21; i++) api.unifiedVerify(null, CODES[i % CODES.length], 1, null, null, null).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = tab(main, 1);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_record);
        // The total counts all 21 records while the list holds only page 1's 20, so both are
        // checked together.
        TestSupport.await(() -> total(tab).equals(app.getString(R.string.total_records, 21)) && count(list) == 20);
        // Load more brings in the 21st row; the refresh after it drops the list back to page 1's
        // 20.
        pull(tab, false);
        TestSupport.await(() -> count(list) == 21);
        pull(tab, true);
        TestSupport.await(() -> count(list) == 20);

        // The id of the top row, compared with the extra that the row tap puts in the intent.
        Long first = ((RecordAdapter) list.getAdapter()).getItem(0).getId();
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(first.longValue(), open.getLongExtra(ResultActivity.RECORD_ID, 0));
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, open).setup().get();
        TestSupport.await(() -> VerifyTest.shown(result, R.id.fl_data));
        assertEquals("正品", ((TextView) result.findViewById(R.id.tv_pass_word)).getText().toString());

        // A long press shows the row's delete container; its delete button then removes the
        // record.
        row(list, 0).performLongClick();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.delete_container).getVisibility());
        row(list, 0).findViewById(R.id.delete_button).performClick();
        // The total falls from 21 to 20 once the delete has gone through.
        TestSupport.await(() -> total(tab).equals(app.getString(R.string.total_records, 20)));
        assertFalse(((RecordAdapter) list.getAdapter()).getItems().stream().anyMatch(r -> r.getId().equals(first)));
        // Page 1 of 20 asked for straight from the server: a total of 20 and no sign of the id
        // show that the server deleted it, not only the adapter.
        BaseResponse<List<RecordResponse>> left = api.getRecord(1, 20).blockingFirst();
        assertEquals(20, left.getTotal().longValue());
        assertFalse(left.getData().stream().anyMatch(r -> r.getId().equals(first)));
        // The row that moved up in its place opens its own record.
        Long second = ((RecordAdapter) list.getAdapter()).getItem(0).getId();
        // The tap must open the item now at position 0, the one that moved up, not the deleted
        // one.
        row(list, 0).performClick();
        assertEquals(second.longValue(), shadowOf(main).getNextStartedActivity().getLongExtra(ResultActivity.RECORD_ID, 0));
    }

    @Test
    public void collectedBrandsComePageByPageAndUnlikeOrOpen() {
        ApiService api = TestSupport.login();
        // Brands 1 to 21 are collected in order, so brand 21 is the latest.
        for (long id = 1; id <= 21; id++) api.collect(id).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = tab(main, 2);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_like);
        TestSupport.await(() -> total(tab).equals(app.getString(R.string.total_collects, 21)) && count(list) == 20);
        pull(tab, false);
        TestSupport.await(() -> count(list) == 21);

        // The latest collected brand comes first.
        row(list, 0).findViewById(R.id.likeAnimation).performClick();
        // The like tap on the top row uncollects brand 21: the total and the rows fall to 20 and
        // its id is gone.
        TestSupport.await(() -> total(tab).equals(app.getString(R.string.total_collects, 20)) && count(list) == 20
                && brands(list).stream().noneMatch(b -> b.getId() == 21L));
        // The server's own total confirms the unlike.
        assertEquals(20, api.getCollect(1, 20).blockingFirst().getTotal().longValue());

        // The brand now on top, which the row tap must pass to ProductActivity as brandId.
        long brand = brands(list).get(0).getId();
        row(list, 0).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(brand, open.getLongExtra("brandId", 0));
    }

    @Test
    public void emptyLaterPageKeepsTheTotalAndAnEmptyFirstPageReplacesTheList() {
        ApiService api = TestSupport.login();
        for (long id = 1; id <= 21; id++) api.collect(id).blockingFirst();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Fragment tab = tab(main, 2);
        RecyclerView list = tab.requireView().findViewById(R.id.rv_like);
        // Refreshing first leaves the list at rest on page 1, with the total at 21.
        pull(tab, true);
        TestSupport.await(() -> total(tab).equals(app.getString(R.string.total_collects, 21)) && count(list) == 20);
        // Collecting each brand a second time leaves the server with none collected, as the final
        // refresh to 0 rows shows, while the list still holds 20.
        for (long id = 1; id <= 21; id++) api.collect(id).blockingFirst();

        // An empty later page (total 0) appends nothing and keeps the count; page 1 then replaces the list.
        pull(tab, false);
        // Page 2 comes back empty with total 0: the list keeps its 20 rows and the total line
        // keeps 21.
        assertEquals(20, count(list));
        assertEquals(app.getString(R.string.total_collects, 21), total(tab));
        pull(tab, true);
        // An empty page 1 replaces the list: 0 rows, total 0, and the no-data view shown.
        TestSupport.await(() -> count(list) == 0);
        assertEquals(app.getString(R.string.total_collects, 0), total(tab));
        assertEquals(View.VISIBLE, tab.requireView().findViewById(R.id.ll_no_data).getVisibility());
    }

    @Test
    public void tabsAskToLogInThenShowNoData() {
        // Built before any login, so both tabs show the login prompt.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Each entry is a tab index, that tab's login-prompt text and its no-data text.
        int[][] tabs = {{1, R.string.please_login_record, R.string.no_record_data}, {2, R.string.please_login_collect, R.string.no_collect_data}};
        for (int[] t : tabs) {
            View view = tab(out, t[0]).requireView();
            assertEquals(View.VISIBLE, view.findViewById(R.id.ll_no_login).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.ll_base).getVisibility());
            assertEquals(app.getString(t[1]), ((TextView) view.findViewById(R.id.tv_no_login)).getText().toString());
            // The login link on each tab starts LoginActivity.
            view.findViewById(R.id.tv_login).performClick();
            assertEquals(LoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());
        }
        // After login, a fresh MainActivity with nothing seeded: each tab shows its no-data text
        // and hides both the login prompt and the list area.
        TestSupport.login();
        MainActivity in = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int[] t : tabs) {
            View view = tab(in, t[0]).requireView();
            TestSupport.await(() -> view.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, view.findViewById(R.id.ll_no_login).getVisibility());
            assertEquals(View.GONE, view.findViewById(R.id.ll_base).getVisibility());
            assertEquals(app.getString(t[2]), ((TextView) view.findViewById(R.id.tv_no_data)).getText().toString());
        }
    }

    @Test
    public void recordRowsShowOneDeleteButtonAtATime() {
        // A bare Activity hosts the adapter alone, with no fragment and no server.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        host.setContentView(list);
        RecordAdapter adapter = new RecordAdapter();
        List<Long> deleted = new ArrayList<>();
        // The listener receives the deleted record's id, which the method reference adds to
        // deleted.
        adapter.setOnDeleteListener(deleted::add);
        List<RecordResponse> items = new ArrayList<>();
        // Two records with ids 1 and 2; the other fields only serve to build the rows.
        for (long id = 1; id <= 2; id++) items.add(new RecordResponse(id, 1, "Scan", "C" + id, null, "P" + id, true, "2025-01-02 03:04:05"));
        adapter.submitList(items);
        list.setAdapter(adapter);
        TestSupport.await(() -> list.getChildCount() == 2);

        // Long-pressing row 1 after row 0 must hide row 0's delete button, so at most one is shown
        // at a time.
        row(list, 0).performLongClick();
        row(list, 1).performLongClick();
        TestSupport.await(() -> !deleteShown(list, 0) && deleteShown(list, 1));
        // A second long press on the same row hides its button again.
        row(list, 1).performLongClick();
        TestSupport.await(() -> !deleteShown(list, 1));
        row(list, 0).performLongClick();
        // Deleting row 0 reports id 1 to the listener and removes it from the adapter, leaving
        // only id 2.
        row(list, 0).findViewById(R.id.delete_button).performClick();
        assertEquals(List.of(1L), deleted);
        assertEquals(1, adapter.getItems().size());
        assertEquals(2L, adapter.getItem(0).getId().longValue());
    }

    /** Switches the bottom bar to the tab and returns its fragment. */
    static Fragment tab(MainActivity main, int index) {
        ((BottomBar) main.findViewById(R.id.bottom_bar)).setCurrentCheckedIndex(index);
        // Any index other than 1 maps to CollectFragment.
        Class<?> type = index == 1 ? RecordFragment.class : CollectFragment.class;
        // A fragment can be added before its view exists, and requireView would then throw, so the
        // wait asks for both.
        TestSupport.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> type.isInstance(f) && f.getView() != null));
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static String total(Fragment tab) {
        return ((TextView) tab.requireView().findViewById(R.id.tv_total)).getText().toString();
    }

    /**
     * Pulls the list down (refresh) or up (load more) once it has been at rest for a second, and waits
     * till it is at rest again. A first
     * page that arrives before the tab's own delayed auto-refresh cancels that refresh; load more is
     * on once that first page is there.
     */
    private static void pull(Fragment tab, boolean down) {
        RefreshLayout layout = tab.requireView().findViewById(R.id.refreshLayout);
        // Deadline on the uptime clock; the pull is tried only after it has passed.
        long rest = SystemClock.uptimeMillis() + 1000;
        // autoRefresh and autoLoadMore run inside the condition and return false when they cannot
        // start, so the wait retries until one of them has begun.
        TestSupport.await(() -> SystemClock.uptimeMillis() > rest && layout.getState() == RefreshState.None
                && (down ? layout.autoRefresh() : layout.autoLoadMore()));
        // Passes only after the layout has closed again.
        TestSupport.await(() -> layout.getState() == RefreshState.None);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    @SuppressWarnings("unchecked")
    private static List<BrandResponse> brands(RecyclerView list) {
        // The Collect list's adapter is a BaseQuickAdapter of BrandResponse; the unchecked cast
        // lets its items be read.
        return ((com.chad.library.adapter4.BaseQuickAdapter<BrandResponse, ?>) list.getAdapter()).getItems();
    }

    private static View row(RecyclerView list, int position) {
        // A row exists only once it is laid out, so the wait avoids a null view holder right after
        // the data changes.
        TestSupport.await(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static boolean deleteShown(RecyclerView list, int position) {
        return row(list, position).findViewById(R.id.delete_container).getVisibility() == View.VISIBLE;
    }
}
