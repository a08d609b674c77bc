/*
 * Shows the logged-in user's collected brands as a paged list with pull-to-refresh and load-more,
 * driven by the pageNumber LiveData of the activity-shared CollectViewModel. Each change to
 * pageNumber triggers a fetch when logged in, and results come back through collectList,
 * totalCollect, collectSuccess and failed. Page 1 replaces the list and posts data-status events
 * that the base class turns into panel visibility; later pages append. Un-liking an item removes
 * it locally and lowers the total, and refreshUi or a CollectChangeEvent starts an automatic
 * refresh that resets to page 1.
 */
package com.calnemex.proofx.ui.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.FragmentCollectBinding;
import com.calnemex.proofx.model.event.CollectChangeEvent;
import com.calnemex.proofx.model.event.DataStatusEvent;
import com.calnemex.proofx.model.event.NetworkStatusEvent;
import com.calnemex.proofx.model.resp.BrandResponse;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.ui.activity.ProductActivity;
import com.calnemex.proofx.ui.adapter.CollectAdapter;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.viewmodels.CollectViewModel;

import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CollectFragment extends BaseFragment<FragmentCollectBinding, CollectViewModel> {
    /** Set while a failed load-more steps the page back, so that step fetches nothing. */
    private boolean pageSteppedBack;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_collect;
    }

    @Override
    public String getTitle() {
        return "CollectFragment";
    }

    @Override
    protected Class<CollectViewModel> getViewModelClass() {
        return CollectViewModel.class;
    }

    @Override
    public void initView(Bundle bundle) {
        CollectAdapter adapter = new CollectAdapter();
        //喜欢按钮点击
        adapter.setOnLikeClickListener(data -> {
            // The result arrives through collectSuccess, whose observer removes the item from the
            // list.
            viewModel.collect(data);
        });
        //item点击
        adapter.setOnItemClickListener(((quickAdapter, view, position) -> {
            BrandResponse response = adapter.getItem(position);
            ProductActivity.startActivity(mContext, response.getName(), response.getId());
        }));
        //item 动画
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);
        //初始化Adapter
        binding.rvLike.setAdapter(adapter);
        //初始化layoutManager
        binding.rvLike.setLayoutManager(new LinearLayoutManager(requireContext()));
        //分割线
        binding.rvLike.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // The first item gets no top offset; each later item gets a 10 dp gap above it.
                if (position == 0) {
                    return;
                }
                outRect.top = SizeUtils.dp2px(mContext, 10);
            }
        });
        //第一次进来不允许上拉加载更多
        // Load-more stays off until the first page arrives.
        binding.refreshLayout.finishLoadMoreWithNoMoreData();

        //下拉刷新
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            // LiveData notifies on every setValue, even when the page is already 1, so each pull
            // reloads the first page.
            viewModel.pageNumber.setValue(1);
        });

        //上拉加载
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // pageNumber must already hold a value here, since its Integer is unboxed to add one.
            viewModel.pageNumber.setValue(viewModel.pageNumber.getValue() + 1);
        });

        //列表总数
        viewModel.totalCollect.observe(this, total -> {
            // Equivalent to page 1 or total above zero: the first page always updates the header,
            // while a later page reporting 0 leaves the previous total shown.
            if (viewModel.pageNumber.getValue() == 1 || (viewModel.pageNumber.getValue() != 1 && total > 0)) {
                binding.tvTotal.setText(getString(R.string.total_collects, total));
            }
        });

        //列表数据
        viewModel.collectList.observe(this, list -> {
            // Any successful list result hides the no-network panel for this fragment.
            EventBus.getDefault().post(new NetworkStatusEvent(false, "", getTitle()));
            if (viewModel.pageNumber.getValue() == 1) {
                adapter.submitList(list);
                binding.refreshLayout.finishRefresh();
                // Re-enables load-more after the initial finishLoadMoreWithNoMoreData, once the
                // first page has arrived.
                binding.refreshLayout.setNoMoreData(false);
                if (list.isEmpty()) {
                    EventBus.getDefault().post(new DataStatusEvent(true, "", getTitle()));
                } else {
                    EventBus.getDefault().post(new DataStatusEvent(false, "", getTitle()));
                }
            } else {
                // Later pages are appended; the footer is closed but never marked as having no
                // more data.
                adapter.addAll(list);
                binding.refreshLayout.finishLoadMore();
            }
        });

        //pageNumber
        viewModel.pageNumber.observe(this, pageNumber -> {
            // Skips the fetch for a step-back made by the failure observer, so the page already
            // failed is not requested at a lower number.
            if (pageSteppedBack) {
                pageSteppedBack = false;
                return;
            }
            // Logged-out users trigger no request, so the list stays as it is while the login
            // prompt shows.
            if (isLogin) {
                viewModel.getCollect();
            }
        });

        //取消喜欢
        viewModel.collectSuccess.observe(this, collectBean -> {
            List<BrandResponse> list = adapter.getItems();
            for (BrandResponse response : list) {
                // Matches by brand id and stops at the first match, so at most one item is removed
                // per success.
                if (response.getId().equals(collectBean.getBrandId())) {
                    adapter.remove(response);
                    // The total is lowered only while positive, so it never goes below zero;
                    // postValue delivers it later through the totalCollect observer.
                    if (viewModel.totalCollect.getValue() > 0) {
                        viewModel.totalCollect.postValue(viewModel.totalCollect.getValue() - 1);
                    }
                    break;
                }
            }
            // Shows the no-data panel when the list checked here is empty after the removal loop.
            if (list.isEmpty()) {
                EventBus.getDefault().post(new DataStatusEvent(true, "", getTitle()));
            }
        });

        //请求失败
        viewModel.failed.observe(this, error -> {
            //监听网络异常，显示refresh
            if (Objects.equals(error.getCode(), ExceptionHandle.ERROR.NETWORK_ERROR)) {
                // Only network errors show the no-network panel; other errors just end the loading
                // indicators below.
                EventBus.getDefault().post(new NetworkStatusEvent(true, error.getMessage(), getTitle()));
            }
            //请求失败，取消刷新loading
            // A failed load-more closes its footer and steps the page back, so the next load-more
            // asks for the failed page again.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                // Example: loading page 3 fails, so the footer closes as failed, the flag is set
                // and page drops to 2 without a fetch; the next load-more sets 3 again.
                binding.refreshLayout.finishLoadMore(false);
                pageSteppedBack = true;
                viewModel.pageNumber.setValue(viewModel.pageNumber.getValue() - 1);
            }
        });

    }

    @Override
    public void refreshUi() {
        if (isLogin) {
            // autoRefresh fires the refresh listener, which sets pageNumber to 1 and reloads from
            // the start.
            binding.refreshLayout.autoRefresh();
        }
    }


    /**
     * 收藏状态变化
     *
     * @param event CollectChangeEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectChange(CollectChangeEvent event) {
        //刷新页面状态
        refreshUi();
    }

    @Override
    public void initImmersionBar() {
        // Replaces the base style, leaving out fitsSystemWindows and the status bar color.
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏，不写默认透明色
                .statusBarDarkFont(true);
    }
}
