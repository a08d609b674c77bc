/*
 * Shows the user's records as a paged list with pull-to-refresh and load-more.
 * RecordViewModel.pageNumber drives all loading: refresh sets it to 1, load-more adds one, and its
 * observer fetches that page when logged in. recordList then replaces or appends items depending
 * on the page. A failed load-more steps the page back, and pageSteppedBack stops that step from
 * fetching. Network and empty-list state go out as NetworkStatusEvent and DataStatusEvent tagged
 * with getTitle().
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
import com.calnemex.proofx.databinding.FragmentRecordBinding;
import com.calnemex.proofx.model.event.DataStatusEvent;
import com.calnemex.proofx.model.event.IdentifyChangeEvent;
import com.calnemex.proofx.model.event.NetworkStatusEvent;
import com.calnemex.proofx.network.exception.ExceptionHandle;
import com.calnemex.proofx.ui.activity.ResultActivity;
import com.calnemex.proofx.ui.adapter.RecordAdapter;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.viewmodels.RecordViewModel;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RecordFragment extends BaseFragment<FragmentRecordBinding, RecordViewModel> {
    /** Set while a failed load-more steps the page back, so that step fetches nothing. */
    private boolean pageSteppedBack;

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_record;
    }

    @Override
    public String getTitle() {
        return "RecordFragment";
    }

    @Override
    protected Class<RecordViewModel> getViewModelClass() {
        return RecordViewModel.class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        RecordAdapter adapter = new RecordAdapter();

        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            // Tapping an item opens its result screen by the record's id.
            Long id = adapter.getItem(position).getId();
            ResultActivity.navToResultById(mContext, id);
        });

        //item动画
        adapter.setItemAnimation(BaseQuickAdapter.AnimationType.ScaleIn);

        //item删除
        adapter.setOnDeleteListener(deleteId -> viewModel.deleteRecord(deleteId));

        binding.rvRecord.setAdapter(adapter);
        // 列表设置间距
        binding.rvRecord.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Every item except the first gets a 10dp top offset, so gaps appear only between
                // items.
                int adapterPosition = parent.getChildAdapterPosition(view);
                if (adapterPosition != 0) {
                    outRect.top = SizeUtils.dp2px(mContext, 10);
                }
            }
        });

        binding.rvRecord.setLayoutManager(new LinearLayoutManager(requireContext()));

        // 设置无更多数据
        // Load-more stays off until the first page arrives.
        binding.refreshLayout.finishLoadMoreWithNoMoreData();

        // Setting 1 notifies the pageNumber observer even when the value was already 1, so each
        // refresh refetches the first page.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.pageNumber.setValue(1));
        // For example, page 2 becomes 3, and the pageNumber observer then fetches page 3.
        binding.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.pageNumber.setValue(viewModel.pageNumber.getValue() + 1));

        viewModel.totalRecord.observe(this, totalRecord -> {
            // On page 1 the total is always shown, even 0; on later pages it is updated only when
            // positive.
            if (viewModel.pageNumber.getValue() == 1 || (viewModel.pageNumber.getValue() != 1 && totalRecord > 0)) {
                binding.tvTotal.setText(getString(R.string.total_records, totalRecord));
            }
        });

        viewModel.recordList.observe(this, records -> {
            // 如果请求解析成功之后，就显示内容
            EventBus.getDefault().post(new NetworkStatusEvent(false, "", getTitle()));

            // Page 1 replaces the list, ends the refresh and turns load-more back on; an empty
            // first page posts the empty-state event. Later pages are appended and only end the
            // load-more.
            if (viewModel.pageNumber.getValue() == 1) {
                adapter.submitList(records);
                binding.refreshLayout.finishRefresh();
                binding.refreshLayout.setNoMoreData(false);

                // 空白页面显示与否
                if (records.isEmpty()) {
                    EventBus.getDefault().post(new DataStatusEvent(true, "", getTitle()));
                } else {
                    EventBus.getDefault().post(new DataStatusEvent(false, "", getTitle()));
                }
            } else {
                adapter.addAll(records);
                binding.refreshLayout.finishLoadMore();
            }
        });

        viewModel.pageNumber.observe(this, pageNumber -> {
            // The flag swallows exactly one notification, the one caused by stepping the page back
            // after a failure.
            if (pageSteppedBack) {
                pageSteppedBack = false;
                return;
            }
            if (isLogin) {
                viewModel.getRecordList();
            }
        });

        viewModel.failed.observe(this, throwable -> {
            // Only network errors post a network-status event with the error message; other
            // failures just stop the spinner below.
            if (Objects.equals(throwable.getCode(), ExceptionHandle.ERROR.NETWORK_ERROR)) {
                EventBus.getDefault().post(new NetworkStatusEvent(true, throwable.getMessage(), getTitle()));
            }

            // An active refresh is stopped on failure; a load-more closes its footer and steps the
            // page back, so the next load-more asks for the failed page again.
            if (binding.refreshLayout.isRefreshing()) {
                binding.refreshLayout.finishRefresh();
            } else if (binding.refreshLayout.isLoading()) {
                binding.refreshLayout.finishLoadMore(false);
                // The flag must be set before setValue, because setValue notifies observers
                // synchronously on the main thread. For example, a failed load of page 3 sets the
                // page back to 2 without refetching, and the next load-more asks for 3 again.
                pageSteppedBack = true;
                viewModel.pageNumber.setValue(viewModel.pageNumber.getValue() - 1);
            }
        });

        viewModel.deleteRecord.observe(this, isSuccess -> {
            // The total drops by one per deletion but never below zero. An empty list after
            // deletion switches on the empty-state view.
            if (viewModel.totalRecord.getValue() > 0) {
                viewModel.totalRecord.postValue(viewModel.totalRecord.getValue() - 1);
            }
            if (adapter.getItems().isEmpty()) {
                EventBus.getDefault().post(new DataStatusEvent(true, "", getTitle()));
            }
        });
    }


    @Override
    public void refreshUi() {
        if (isLogin) {
            // autoRefresh runs the refresh listener, which resets to page 1 and reloads; nothing
            // happens while logged out.
            binding.refreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onIdentifyChange(IdentifyChangeEvent event) {
        // Any IdentifyChangeEvent reloads the list from the first page.
        refreshUi();
    }

    @Override
    public void initImmersionBar() {
        // Transparent status bar with dark icons.
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(true);
    }
}
