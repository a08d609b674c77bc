/*
 * Shows one brand's products in a two-column grid under a full-width brand header, paged with
 * pull-to-refresh and load-more. The view model's page value drives loading: refresh sets it to 1,
 * load-more adds 1, and the page observer fetches that page for the brand id from the intent. Page
 * 1 replaces the list while later pages are appended, and a failed load-more steps the page back
 * without fetching.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ConcatAdapter;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityProductBinding;
import com.calnemex.proofx.ui.adapter.ProductAdapter;
import com.calnemex.proofx.ui.adapter.ProductHeaderAdapter;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.viewmodels.ProductViewModel;

public class ProductActivity extends BaseActivity<ActivityProductBinding, ProductViewModel> {
    private static final String BRAND_ID = "brandId";
    private static final String KEY_TITLE = "title";
    /** Set while a failed load-more steps the page back, so that step fetches nothing. */
    private boolean pageSteppedBack;

    @Override
    protected Class<ProductViewModel> getViewModelClass() {
        return ProductViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product);

        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing extra yields -1, which is boxed to Long and passed as-is to both view model
        // requests.
        Long brandId = getIntent().getLongExtra(BRAND_ID, -1L);

        ProductAdapter adapter = new ProductAdapter();
        // The header callback only acts on the back button; clicks with any other view id do
        // nothing.
        ProductHeaderAdapter headerAdapter = new ProductHeaderAdapter(v -> {
            if (v.getId() == R.id.ll_back) {
                finishActivity();
            }
        });
        // The header adapter comes first, so adapter position 0 is the header and products start
        // at position 1.
        ConcatAdapter concatAdapter = new ConcatAdapter(headerAdapter, adapter);
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);
        binding.rvProduct.setAdapter(concatAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(mContext, 2, RecyclerView.VERTICAL, false);
        // Position 0, the header, spans both columns; every product takes one, so products sit two
        // per row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (position == 0) {
                    return 2;
                } else {
                    return 1;
                }
            }
        });
        binding.rvProduct.setLayoutManager(layoutManager);
        binding.rvProduct.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Positions count the header, so the first product is position 1 and opens the
                // first column. Example: position 1 gets 8dp left and 3dp right, position 2 gets
                // 3dp left and 8dp right, giving 8dp outer edges and a 6dp gap between columns,
                // plus 3dp above and below each cell.
                int position = parent.getChildAdapterPosition(view);
                if (position == 0) {
                    return;
                }
                outRect.bottom = SizeUtils.dp2px(mContext, 3);
                outRect.top = SizeUtils.dp2px(mContext, 3);
                boolean isLeft = position % 2 == 0;
                if (isLeft) {
                    outRect.left = SizeUtils.dp2px(mContext, 3);
                    outRect.right = SizeUtils.dp2px(mContext, 8);
                } else {
                    outRect.left = SizeUtils.dp2px(mContext, 8);
                    outRect.right = SizeUtils.dp2px(mContext, 3);
                }
            }
        });

        // The footer starts in the "no more data" state until the first page arrives.
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
        // Neither listener fetches directly: each only changes the page, and the page observer
        // below does the request.
        binding.refreshLayout.setOnRefreshListener(v -> viewModel.page.setValue(1));
        binding.refreshLayout.setOnLoadMoreListener(v -> viewModel.page.setValue(viewModel.page.getValue() + 1));

        viewModel.getInfo(brandId);

        viewModel.brandSpuList.observe(this, list -> {
            // The current page tells a first page from a later one; page 1 also re-enables the
            // footer that started in its no-more-data state.
            if (viewModel.page.getValue() == 1) {
                adapter.submitList(list);
                binding.refreshLayout.setNoMoreData(false);
            } else {
                adapter.addAll(list);
            }
            binding.refreshLayout.closeHeaderOrFooter();
        });
        viewModel.brandInfo.observe(this, headerAdapter::bind);
        viewModel.page.observe(this, p -> {
            // Skips exactly one fetch, the one for the step back made by the failure handler, then
            // clears the flag so the next change fetches again.
            if (pageSteppedBack) {
                pageSteppedBack = false;
                return;
            }
            viewModel.getSpuList(brandId);
        });
        // A failure ends an active pull-to-refresh, or closes the load-more footer and steps the
        // page back, so the next load-more asks for the failed page again.
        viewModel.failed.observe(this, throwable -> {
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore(false);
                pageSteppedBack = true;
                // Example: a failed load of page 3 sets the flag and moves the page to 2 with no
                // request; the next load-more sets 3 and fetches it.
                viewModel.page.setValue(viewModel.page.getValue() - 1);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).statusBarDarkFont(false).init();
    }

    /**
     * The brand id and title go into the extras that onCreate reads back.
     */
    public static void startActivity(Context mContext, String title, Long brandId) {
        Intent intent = new Intent(mContext, ProductActivity.class);
        intent.putExtra(BRAND_ID, brandId);
        intent.putExtra(KEY_TITLE, title);
        mContext.startActivity(intent);
    }
}
