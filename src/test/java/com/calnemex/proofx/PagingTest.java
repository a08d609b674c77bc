/*
 * Checks paging of the brand and product lists against the shared server: page 1 fills the list, a
 * load-more appends the next page, and a pull to refresh brings the list back to page 1. pages
 * drives that sequence and settle waits for each answer. Answers are counted through an observer
 * on the view model's list LiveData, so a row count left over from before a pull cannot pass the
 * check. The brand test also checks that type 3 filters the list and that a search with no match
 * shows the no-data view.
 */
package com.calnemex.proofx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.calnemex.proofx.ui.activity.BrandActivity;
import com.calnemex.proofx.ui.activity.ProductActivity;
import com.calnemex.proofx.viewmodels.BrandViewModel;
import com.calnemex.proofx.viewmodels.ProductViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The brand and product lists' paging: page 1 (first load, pull to refresh) replaces, later pages append. */
@RunWith(RobolectricTestRunner.class)
public class PagingTest {

    @Test
    public void brandListPageOneReplacesLaterPagesAppendTypeFiltersEmptyShowsNoData() {
        BrandActivity all = Robolectric.buildActivity(BrandActivity.class,
                new Intent(BrowseTest.app(), BrandActivity.class).putExtra("searchWord", "")).setup().get();
        // 20 rows after page 1 and 24 after page 2, so an empty search gives 24 brands in all.
        pages(all, R.id.rv_brand, new ViewModelProvider(all).get(BrandViewModel.class).brandList, 20, 24);

        Activity rfid = Robolectric.buildActivity(BrandActivity.class,
                new Intent(BrowseTest.app(), BrandActivity.class).putExtra("type", 3)).setup().get();
        RecyclerView rfidList = rfid.findViewById(R.id.rv_brand);
        // With type 3 and no search word, the list holds 7 brands.
        TestSupport.await(() -> rfidList.getAdapter().getItemCount() == 7);

        Activity none = Robolectric.buildActivity(BrandActivity.class,
                new Intent(BrowseTest.app(), BrandActivity.class).putExtra("searchWord", "no such brand")).setup().get();
        // A search word that matches nothing shows ll_no_data and hides the list area ll_base.
        TestSupport.await(() -> none.findViewById(R.id.ll_no_data).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, none.findViewById(R.id.ll_base).getVisibility());
        assertEquals(none.getString(R.string.no_brand_data), BrowseTest.text(none, R.id.tv_no_data));
        // isShown also requires every parent to be visible, not only the TextView itself.
        assertTrue(((TextView) none.findViewById(R.id.tv_no_data)).isShown());
    }

    @Test
    public void productListPageOneReplacesLaterPagesAppend() {
        // Brand 1's products: the 21 and 25 rows each include the header row, so the pages carry
        // 20 and then 4 products.
        ProductActivity products = Robolectric.buildActivity(ProductActivity.class,
                new Intent(BrowseTest.app(), ProductActivity.class).putExtra("brandId", 1L)).setup().get();
        // The brand header is the list's first row.
        pages(products, R.id.rv_product, new ViewModelProvider(products).get(ProductViewModel.class).brandSpuList, 21, 25);
    }

    /** First load, load more at once, pull to refresh: rows after each answer. */
    private static void pages(ComponentActivity activity, int listId, LiveData<?> answers, int firstPage, int twoPages) {
        RecyclerView list = activity.findViewById(listId);
        SmartRefreshLayout refresh = activity.findViewById(R.id.refreshLayout);
        // A one-element array lets the observer lambda change the count; it rises with every value
        // the LiveData delivers.
        int[] answered = {0};
        // observeForever needs no lifecycle owner, so answers are counted for the rest of the
        // test.
        answers.observeForever(value -> answered[0]++);
        TestSupport.await(() -> list.getAdapter().getItemCount() == firstPage);
        // The load-more must end at twoPages rows, and the refresh after it must end at firstPage
        // again, which shows that page 1 replaces the list instead of appending.
        settle(refresh.autoLoadMore(), answered, refresh, list, twoPages);
        settle(refresh.autoRefresh(), answered, refresh, list, firstPage);
    }

    /** Waits for the server's answer to the pull just started and for the layout to close on the rows expected. */
    private static void settle(boolean pulled, int[] answered, SmartRefreshLayout refresh, RecyclerView list, int rows) {
        // autoLoadMore and autoRefresh return false when the layout did not start the pull, so a
        // pull that never started fails here at once.
        assertTrue(pulled);
        // Answers are counted from this point, so the wait passes only after a new answer, not on
        // the state from before the pull.
        int before = answered[0];
        TestSupport.await(() -> answered[0] > before && refresh.getState() == RefreshState.None
                && list.getAdapter().getItemCount() == rows);
    }
}
