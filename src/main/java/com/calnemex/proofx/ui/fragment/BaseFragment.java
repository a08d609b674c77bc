/*
 * Base for data-bound fragments that switch between a content panel, a login prompt, a no-network
 * panel and a no-data panel, each looked up by id in the inflated layout. The login flag is read
 * from shared preferences at creation and later updated by login events, while network and data
 * events change the panels only in the fragment whose getTitle matches the event's title.
 * onCreateView builds everything once: binding, activity-scoped ViewModel, EventBus registration,
 * then initView, initBaseView, initImmersionBar and refreshUi in that order. Status bar styling is
 * applied on resume and when hidden state changes, and onDestroy resets it and unregisters from
 * EventBus.
 */
package com.calnemex.proofx.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.gyf.immersionbar.ImmersionBar;
import com.calnemex.proofx.R;
import com.calnemex.proofx.model.event.DataStatusEvent;
import com.calnemex.proofx.model.event.LoginStatusEvent;
import com.calnemex.proofx.model.event.NetworkStatusEvent;
import com.calnemex.proofx.ui.activity.BaseActivity;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.viewmodels.BaseViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * DB is the binding produced from the layout id returned by onSetLayoutId, and VM is the class
 * returned by getViewModelClass, which may be null to skip ViewModel creation.
 */
public abstract class BaseFragment<DB extends ViewDataBinding, VM extends BaseViewModel> extends Fragment {
    /*变量*/
    protected DB binding;
    /**
     * Assigned in onCreate by casting the host activity, so the host must be a BaseActivity or the
     * cast throws ClassCastException.
     */
    public BaseActivity mContext;
    protected VM viewModel;
    /** 沉浸式状态栏*/
    public ImmersionBar immersionBar;
    /**
     * Starts from the stored "is_login" preference and is overwritten by each LoginStatusEvent;
     * subclasses read it to decide whether to fetch data.
     */
    public Boolean isLogin = false;
    /**
     * Each panel field stays null when the layout has no view with that id, which is why every use
     * below checks for null first.
     */
    private LinearLayout llBase;
    private LinearLayout llNoLogin;
    private TextView tvNoLogin;
    private LinearLayout llNoNetwork;
    private LinearLayout llNoData;
    private ImageView ivNoData;
    private TextView tvNoData;

    /**
     * 初始化fragment的根布局ID
     * @return fragment根布局ID
     */
    public abstract int onSetLayoutId();

    /**
     * 返回FragmentTitle
     * @return fragmentTitle
     */
    public abstract String getTitle();

    /**
     * 初始化View
     * @param bundle bundle
     */
    public abstract void initView(Bundle bundle);

    /**
     * 刷新UI
     */
    public abstract void refreshUi();

    /**
     * 获取ViewModel的Class
     * @return viewModel的Class
     */
    protected abstract Class<VM> getViewModelClass();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getBaseActivity();
        isLogin = (Boolean) SpUtils.get(mContext, "is_login", false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding survives view recreation, so this setup runs once per fragment instance;
        // without the guard EventBus.register would be called again for the same subscriber, which
        // EventBus rejects with an exception.
        if (binding == null) {
            binding = DataBindingUtil.inflate(inflater, onSetLayoutId(), container, false);
            //获取ViewModel
            if (getViewModelClass() != null) {
                // Passing the activity as owner scopes the ViewModel to the activity, so fragments
                // of the same activity asking for the same class get one shared instance.
                viewModel = new ViewModelProvider(mContext).get(getViewModelClass());
            }
            /*初始化EventBus*/
            EventBus.getDefault().register(this);
            //init
            initView(savedInstanceState);
            //初始化base布局
            initBaseView();
            //初始化状态栏
            initImmersionBar();
            //刷新页面状态
            refreshUi();
        }
        return binding.getRoot();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    private void initBaseView() {
        //BaseView
        llBase = binding.getRoot().findViewById(R.id.ll_base);
        if (llBase != null) {
            // The content panel is visible only when logged in; the login prompt below uses the
            // opposite rule so exactly one of the two shows.
            llBase.setVisibility(isLogin ? View.VISIBLE : View.GONE);
        }

        //未登录View
        llNoLogin = binding.getRoot().findViewById(R.id.ll_no_login);
        if (llNoLogin != null) {
            // A layout that contains ll_no_login must also contain tv_login and tv_no_login, since
            // both are used without a null check.
            TextView tvLogin = binding.getRoot().findViewById(R.id.tv_login);
            tvLogin.setOnClickListener(view -> mContext.startActivity(new Intent(mContext, LoginActivity.class)));
            llNoLogin.setVisibility(isLogin ? View.GONE : View.VISIBLE);
            tvNoLogin = binding.getRoot().findViewById(R.id.tv_no_login);
            // The prompt text is picked by title string; any other title keeps the text set in the
            // layout.
            if (getTitle().equals("CollectFragment")) {
                tvNoLogin.setText(getString(R.string.please_login_collect));
            }
            if (getTitle().equals("RecordFragment")) {
                tvNoLogin.setText(getString(R.string.please_login_record));
            }

        }

        //NoNetwork
        llNoNetwork = binding.getRoot().findViewById(R.id.ll_no_network);
        if (llNoNetwork != null) {
            // Hidden until a matching NetworkStatusEvent arrives; tapping it calls refreshUi as a
            // retry.
            llNoNetwork.setVisibility(View.GONE);
            //点击refresh
            llNoNetwork.setOnClickListener(view -> refreshUi());

        }

        //NoData
        llNoData = binding.getRoot().findViewById(R.id.ll_no_data);
        if (llNoData != null) {
            llNoData.setVisibility(View.GONE);
            //点击refresh
            llNoData.setOnClickListener(view -> refreshUi());
            ivNoData = binding.getRoot().findViewById(R.id.iv_no_data);
            tvNoData = binding.getRoot().findViewById(R.id.tv_no_data);
            if (getTitle().equals("CollectFragment")) {
                tvNoData.setText(getString(R.string.no_collect_data));
                ivNoData.setBackgroundResource(R.mipmap.no_collect);
            }
            if (getTitle().equals("RecordFragment")) {
                tvNoData.setText(getString(R.string.no_record_data));
                ivNoData.setBackgroundResource(R.mipmap.no_record);
            }
        }
    }


    /**
     * Not filtered by title, so every registered fragment updates its panels and reloads when
     * login state changes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginStatusChange(LoginStatusEvent event) {
        isLogin = event.getIsLogin();
        if (llBase != null) {
            llBase.setVisibility(event.getIsLogin() ? View.VISIBLE : View.GONE);
        }
        if (llNoLogin != null) {
            llNoLogin.setVisibility(event.getIsLogin() ? View.GONE : View.VISIBLE);
        }
        //刷新页面状态
        refreshUi();
    }

    /**
     * 显示/隐藏网络布局
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkStatusChange(NetworkStatusEvent event) {
        // Only the fragment whose title equals the event's title reacts; for example
        // NetworkStatusEvent(true, msg, "CollectFragment") hides the content and shows no-network
        // only in the fragment titled "CollectFragment".
        if (event.getTitle().equals(getTitle())) {
            //显示成功布局
            if (llBase != null) {
                llBase.setVisibility(event.getShowNoNetwork() ? View.GONE : View.VISIBLE);
            }
            //显示NoNetwork布局
            if (llNoNetwork != null) {
                llNoNetwork.setVisibility(event.getShowNoNetwork() ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataChange(DataStatusEvent event) {
        // The no-data event also drives the content panel, so whichever of the network or data
        // events arrives last decides whether the content shows.
        if (event.getTitle().equals(getTitle())) {
            //显示成功布局
            if (llBase != null) {
                llBase.setVisibility(event.getShowNoData() ? View.GONE : View.VISIBLE);
            }
            //显示NoData布局
            if (llNoData != null) {
                llNoData.setVisibility(event.getShowNoData() ? View.VISIBLE : View.GONE);
            }
        }
    }


    /**
     * Only configures the builder; the style takes effect when init() is called in onResume or
     * onHiddenChanged, and subclasses override this to change it.
     */
    public void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .transparentStatusBar()//透明状态栏，不写默认透明色
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.main_bg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the style 100 ms later on the main thread and skips fragments that are hidden,
        // so a hidden fragment does not overwrite the status bar of the visible one.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (immersionBar != null && !this.isHidden()) {
                immersionBar.init();
            }
        }, 100);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reapplies the style each time the fragment is shown or hidden.
        immersionBar.init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.reset();
        }
        // Registration happens only in onCreateView, so the check avoids unregistering a fragment
        // whose view was never created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
