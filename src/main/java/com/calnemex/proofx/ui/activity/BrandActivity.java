/*
 * Lists brands for a search word and an optional type, with pull-to-refresh and load-more paging.
 * A search starts only when viewModel.page changes: refresh sets it to 1, load-more adds one, and
 * the page observer calls searchBrand, whose results arrive in brandList and either replace or
 * extend the adapter's items. Errors arrive on failed and stop the header or footer. A failed
 * load-more steps page back, and pageSteppedBack keeps that step from starting another search.
 * Tapping a brand opens ProductActivity, and its like button asks the ViewModel to collect it.
 */
package com.calnemex.proofx.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ActivityBrandBinding;
import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.ui.adapter.BrandAdapter;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.viewmodels.BrandViewModel;

public class BrandActivity extends BaseActivity<ActivityBrandBinding, BrandViewModel> {

    private static final String KEY_TYPE = "type";
    private static final String KEY_SEARCH_WORD = "searchWord";
    private static final String KEY_TITLE = "title";
    /** Set while a failed load-more steps the page back, so that step searches nothing. */
    private boolean pageSteppedBack;

    /**
     * Any int can be passed as type; it is checked against TypeEnum when the activity reads it.
     */
    public static void startActivity(Context context, String title, Integer type, String searchWord) {
        Intent intent = new Intent(context, BrandActivity.class);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_SEARCH_WORD, searchWord);
        intent.putExtra(KEY_TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected Class<BrandViewModel> getViewModelClass() {
        return BrandViewModel.class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brand);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing type extra reads as -1.
        Integer type = getIntent().getIntExtra(KEY_TYPE, -1);
        String searchWord = getIntent().getStringExtra(KEY_SEARCH_WORD);
        // A number TypeEnum does not know becomes null, so searchBrand receives null instead of
        // the raw number.
        if (TypeEnum.getByType(type) == null) {
            type = null;
        }
        if (title != null) {
            binding.tvTitle.setText(title);
        }
        binding.llBack.setOnClickListener(v -> finishActivity());
        BrandAdapter adapter = new BrandAdapter();
        adapter.setOnLikeClickListener(brand -> viewModel.collect(brand));
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            BrandResponse item = adapter.getItem(position);
            ProductActivity.startActivity(mContext, item.getName(), item.getId());
        });
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);
        binding.rvBrand.setAdapter(adapter);
        binding.rvBrand.setLayoutManager(new LinearLayoutManager(mContext));
        binding.rvBrand.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item but the first gets a 10dp gap above it.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.top = SizeUtils.dp2px(mContext, 10.0f);
                }
            }
        });
        // The footer starts in the no-more-data state until the first page arrives.
        binding.refreshLayout.finishLoadMoreWithNoMoreData();
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.page.setValue(1));
        // Load-more only raises the page, e.g. 2 to 3; the page observer then runs the search.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.page.setValue(viewModel.page.getValue() + 1));
        viewModel.brandList.observe(this, list -> {
            // Ends whichever of the refresh header or the load-more footer is running.
            binding.refreshLayout.closeHeaderOrFooter();
            // Page 1 replaces the list, and an empty result swaps in the no-data view while brands
            // bring the list view back. Later pages append and restore the list view.
            if (viewModel.page.getValue() == 1) {
                adapter.submitList(list);
                // Re-enables load-more once a first page arrives, undoing the no-more-data state
                // set at startup.
                binding.refreshLayout.setNoMoreData(false);
                if (list.isEmpty()) {
                    binding.llBase.setVisibility(View.GONE);
                    binding.llNoData.setVisibility(View.VISIBLE);
                    binding.tvNoData.setText(getString(R.string.no_brand_data));
                } else {
                    binding.llBase.setVisibility(View.VISIBLE);
                    binding.llNoData.setVisibility(View.GONE);
                }
            } else {
                adapter.addAll(list);
                binding.llBase.setVisibility(View.VISIBLE);
                binding.llNoData.setVisibility(View.GONE);
            }
        });
        // A final copy, because the lambda below cannot capture type, which is reassigned above.
        Integer finalType = type;
        viewModel.page.observe(this, page -> {
            // Example: loading page 3 fails, page is set back to 2 with the flag on, this observer
            // clears the flag and returns, and the next load-more sets 3 and searches again.
            if (pageSteppedBack) {
                pageSteppedBack = false;
                return;
            }
            viewModel.searchBrand(searchWord, finalType);
        });
        viewModel.failed.observe(this, throwable -> {
            // On failure the refresh header is stopped, or the load-more footer is closed and the
            // page stepped back so the next load-more asks for it again; the list keeps its
            // current content.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore(false);
                pageSteppedBack = true;
                viewModel.page.setValue(viewModel.page.getValue() - 1);
            }
        });
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(mContext)
                .transparentStatusBar()
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .init();
    }
}
