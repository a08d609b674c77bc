/*
 * Drives the home screen: a non-looping banner of identification types loaded through the view
 * model, three tabs that pick a type, and entry points to scanning, NFC, brand search and the
 * avatar screen. The selected type lives in three places at once: the banner page, the tab
 * highlight and viewModel.type. changeType sets all three from a type value, while a page swipe
 * sets the view model and the highlight from the page. Type data flows from getTypeList into the
 * typeList observer, which attaches animations per type before handing the list to the banner.
 * Event bus subscribers update the avatar, the greeting and scan results on the main thread.
 */
package com.calnemex.proofx.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coder.vincent.smart_dialog.SmartDialog;
import com.coder.vincent.smart_toast.SmartToast;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.FragmentHomeBinding;
import com.calnemex.proofx.enums.TypeEnum;
import com.calnemex.proofx.model.event.AvatarAnimChooseEvent;
import com.calnemex.proofx.model.event.ScanResultEvent;
import com.calnemex.proofx.model.event.UserInfoChangeEvent;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.ui.activity.BrandActivity;
import com.calnemex.proofx.ui.activity.CodeScanActivity;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.ModeActivity;
import com.calnemex.proofx.ui.activity.ResultActivity;
import com.calnemex.proofx.ui.activity.TestActivity;
import com.calnemex.proofx.ui.adapter.TypeAdapter;
import com.calnemex.proofx.utils.LottieAvatarHelper;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.viewmodels.HomeViewModel;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<FragmentHomeBinding, HomeViewModel> {
	/**
	 * Main-thread handler used to defer the banner transform after a refresh and to post avatar
	 * loading results back to the view.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	// 权限请求注册
	private ActivityResultLauncher<String[]> permissionLauncher;
	/**
	 * Holds the same TypeAdapter instance that initView sets on it, so adapter.getData(position)
	 * reads the banner's items.
	 */
	private Banner<TypeInfoResponse, TypeAdapter> banner;
	private TypeAdapter adapter;
	private NfcAdapter nfcAdapter;  // NFC适配器

	// 头像动画列表
	private final List<Integer> avatarAnimList = List.of(
			R.raw.avatar_1,
			R.raw.avatar_2,
			R.raw.avatar_3,
			R.raw.avatar_4,
			R.raw.avatar_5
	);

	@Override
	public int onSetLayoutId() {
		return R.layout.fragment_home;
	}

	@Override
	public String getTitle() {
		return "HomeFragment";
	}

	@Override
	protected Class<HomeViewModel> getViewModelClass() {
		return HomeViewModel.class;
	}

	@Override
	public void initView(Bundle savedInstanceState) {
		// getDefaultAdapter returns null on devices without NFC, which is why the NFC click path
		// checks for null before calling isEnabled.
		nfcAdapter = NfcAdapter.getDefaultAdapter(requireContext());

		banner = binding.banner;

		// 注册权限请求结果处理
		permissionLauncher = registerForActivityResult(
				new ActivityResultContracts.RequestMultiplePermissions(),
				result -> {
					// getOrDefault with false covers a result without the camera key, and
					// Boolean.TRUE.equals treats null as denied. On a grant, a logged-in user goes
					// to the scanner and anyone else to login first.
					if (Boolean.TRUE.equals(result.getOrDefault(Manifest.permission.CAMERA, false))) {
						if (isLogin) {
							mContext.startActivity(new Intent(mContext, CodeScanActivity.class));
						} else {
							mContext.startActivity(new Intent(mContext, LoginActivity.class));
						}
					} else {
						// On denial, this app's system settings page is opened so the permission
						// can be granted by hand; the package: URI scopes that screen to this app.
						Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
						Uri uri = Uri.parse("package:" + getActivity().getPackageName());
						intent.setData(uri);
						startActivity(intent);
					}
				}
		);

		// 头像动画点击事件
		binding.lottieAvatar.setOnClickListener(view ->
				mContext.startActivity(new Intent(mContext, TestActivity.class))
		);
		adapter = new TypeAdapter(new ArrayList<>(), type -> {
			if (type.equals(TypeEnum.SCAN.getType())) {
				// Without the camera permission the scanner is not opened directly; the dialog
				// explains the need first, and its confirm button launches the request handled
				// above.
				if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
					// 请求相机权限
					showPermissionDialog();
				} else {
					mContext.startActivity(new Intent(mContext, CodeScanActivity.class));
				}
			} else if (type.equals(TypeEnum.NFC.getType())) {

				// Three outcomes: no NFC hardware gives a toast, disabled NFC opens the system NFC
				// settings, and enabled NFC prompts the user to bring a tag near.
				if (nfcAdapter == null) {
					SmartToast.classic().show(R.string.not_supporting_nfc);
					return;
				}
				// 判断NFC是否已开启
				if (!nfcAdapter.isEnabled()) {
					Intent intent = new Intent(Settings.ACTION_NFC_SETTINGS);
					startActivity(intent);
				} else {
					SmartToast.classic().show(R.string.approach_nfc_tag);
				}
			} else if (type.equals(TypeEnum.RFID.getType())) {
				// Selecting RFID only shows a toast and opens nothing; a type matching none of the
				// three branches does nothing.
				SmartToast.classic().show(R.string.not_supporting_rfid);
			}
		});
		// 为Banner设置适配器
		banner.setAdapter(adapter, true)
				.isAutoLoop(false)// 关闭自动轮播
				.setBannerGalleryEffect(16, 2, 0.9f);
		// 主页图片轮播点击事件
		banner.setOnBannerListener((response, position) -> {
			// A page click opens the mode screen for that page's type, passed under the extra key
			// identifyType.
			Intent intent = new Intent(getActivity(), ModeActivity.class);
			intent.putExtra("identifyType", response.getType());
			startActivity(intent);
		});
		banner.addOnPageChangeListener(new OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageSelected(int position) {
				// This takes the type from the data at this position, while the highlight below is
				// computed from position + 1. The two agree only when the list is ordered by type.
				viewModel.type.setValue(adapter.getData(position).getType());
				// Page positions are zero-based, so a page highlights the type whose value is its
				// position + 1. Combined with changeType passing a type straight to setCurrentItem,
				// this only lines up if the list order matches the type values.
				clickItem(position + 1);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
		// Each tab goes through changeType, which moves the banner, updates the highlight and
		// stores the type.
		binding.tvScan.setOnClickListener(view -> changeType(TypeEnum.SCAN.getType()));
		binding.tvNfc.setOnClickListener(view -> changeType(TypeEnum.NFC.getType()));
		binding.tvRfid.setOnClickListener(view -> changeType(TypeEnum.RFID.getType()));

		// 品牌搜索跳转页面
		binding.etBrandSearch.setOnEditorActionListener((view, actionId, event) -> {
			// Only the search action is handled; returning false for other actions leaves them to
			// the editor's default handling. An empty keyword is still passed to the brand screen.
			if (actionId == EditorInfo.IME_ACTION_SEARCH) {
				String keyword = binding.etBrandSearch.getText().toString();
				BrandActivity.startActivity(mContext, getString(R.string.brand), null, keyword);
				// 隐藏键盘
				InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(binding.etBrandSearch.getWindowToken(), 0);
				return true;
			}
			return false;
		});
		// 品牌列表跳转页面
		binding.ivConfig.setOnClickListener(view -> {
			// Opens the same brand screen as the search action, with whatever text is currently
			// typed.
			String keyword = binding.etBrandSearch.getText().toString();
			BrandActivity.startActivity(mContext, getString(R.string.brand), null, keyword);
		});

		// 下拉刷新
		binding.refreshLayout.setOnRefreshListener(refreshLayout -> viewModel.getTypeList());

		// Only pull-to-refresh is used; load-more is turned off.
		binding.refreshLayout.setEnableLoadMore(false);

		// The request is issued before the observer is attached; LiveData still delivers its
		// latest value to an observer registered later.
		viewModel.getTypeList();
		viewModel.typeList.observe(getViewLifecycleOwner(), typeList -> {
			// Each item gets its cn and en animation resources by type before the banner sees it;
			// an item of any other type keeps the animation ids it already had.
			typeList.forEach(typeInfoResponse -> {
				if (typeInfoResponse.getType().equals(TypeEnum.SCAN.getType())) {
					typeInfoResponse.setAnimCnId(R.raw.scan_cn);
					typeInfoResponse.setAnimEnId(R.raw.scan_en);
				} else if (typeInfoResponse.getType().equals(TypeEnum.NFC.getType())) {
					typeInfoResponse.setAnimCnId(R.raw.nfc_cn);
					typeInfoResponse.setAnimEnId(R.raw.nfc_en);
				} else if (typeInfoResponse.getType().equals(TypeEnum.RFID.getType())) {
					typeInfoResponse.setAnimCnId(R.raw.rfid_cn);
					typeInfoResponse.setAnimEnId(R.raw.rfid_en);
				}
			});
			banner.setDatas(typeList);
			// Re-applies the stored type after new data arrives so the page and the highlight
			// match viewModel.type; that value must be set here, since changeType takes a
			// primitive int.
			changeType(viewModel.type.getValue());

			// Only an update that follows a pull-to-refresh ends the refresh indicator and re-runs
			// the page transform, which is posted with a 5 ms delay rather than run inline.
			if (binding.refreshLayout.isRefreshing()) {
				binding.refreshLayout.finishRefresh();
				// 刷新结束后重新应用 banner 页面变换
				mainHandler.postDelayed(() -> banner.getViewPager2().requestTransform(), 5);
			}
		});

		// On failure the refresh indicator is stopped, and the banner keeps its previous data.
		viewModel.failed.observe(getViewLifecycleOwner(), throwable -> {
			if (binding.refreshLayout.isRefreshing()) binding.refreshLayout.finishRefresh();
		});
	}

	@Override
	public void refreshUi() {
		// A logged-in user with stored info gets a personal greeting, plus an avatar built from
		// the URL when one is present. With no stored info nothing on screen changes. A logged-out
		// user gets the default animation and a plain greeting.
		if (isLogin) {

			UserResponse.CurrentUserBean userInfo = SpUtils.getUserInfo(requireContext());
			if (userInfo != null) {
				binding.tvName.setText("Hello," + userInfo.getUsername());

				if (StringUtils.isNotBlank(userInfo.getAvatar())) {
					loadAvatarAnimation(userInfo.getAvatar());
				} else {
					binding.lottieAvatar.setAnimation(R.raw.avatar_1);
				}
			}
		} else {
			binding.lottieAvatar.setAnimation(R.raw.avatar_1);
			binding.tvName.setText("Hello");
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onAvatarAnimChoose(AvatarAnimChooseEvent event) {
		// The event index must be 0 to 4, the positions in avatarAnimList; any other index makes
		// List.get throw.
		binding.lottieAvatar.setAnimation(avatarAnimList.get(event.getIndex()));
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onUserInfoChange(UserInfoChangeEvent event) {
		// Refreshes only when the event reports a change.
		if (event.getIsChange()) {
			refreshUi();
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onScanResult(ScanResultEvent event) {
		String result = event.getResult();
		// A null result shows a toast; any non-null string, even an empty one, goes to the result
		// screen as a SCAN lookup.
		if (result != null) {
			ResultActivity.navToResultByCode(mContext, null, result, TypeEnum.SCAN);
		} else {
			SmartToast.classic().show(getString(R.string.scan_no_info));
		}
	}

	/*
	 * 切换 控制 放置位置 的三个类型
	 * @param type
	 */
	private void changeType(int type) {
		clickItem(type);
		binding.banner.setCurrentItem(type);
		// Setting viewModel.type last keeps the requested type stored even if moving the banner
		// fires onPageSelected.
		viewModel.type.setValue(type);
	}

	/*
	 * 切换 选中样式
	 * @param index
	 */
	private void clickItem(int index) {
		// Exactly one tab is selected when index equals one of the three type values; any other
		// index clears all three. For example, page 0 calls clickItem(1) and selects the tab whose
		// type value is 1.
		binding.tvScan.setSelected(index == TypeEnum.SCAN.getType());
		binding.tvNfc.setSelected(index == TypeEnum.NFC.getType());
		binding.tvRfid.setSelected(index == TypeEnum.RFID.getType());
	}

	/**
	 * 显示相机权限弹窗
	 */
	private void showPermissionDialog() {
		SmartDialog.builderOfAcknowledge()
				.titleResource(R.string.camera_permission)
				.titleStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 16, true)
				.messageResource(R.string.camera_permission_desc)
				.messageStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
				.confirmBtnLabelResource(R.string.yes)
				.confirmBtnLabelStyle(ContextCompat.getColor(mContext, R.color.blue_19FFF4), 14, false)
				.confirmBtnListener(dialog -> {
					// The permission request is launched only from the confirm button, so without
					// a confirm no request is made.
					permissionLauncher.launch(new String[]{Manifest.permission.CAMERA});
					dialog.dismiss();
				})
				.cancelBtnLabelResource(R.string.no)
				.cancelBtnLabelStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
				.build(mContext)
				.show();

	}

	/**
	 * 加载头像动画 Lottie 类(需要使用新的图片base64数据)
	 *
	 * @param avatarUrl 新的图片URL
	 */
	private void loadAvatarAnimation(String avatarUrl) {
		// The helper fetches the image as base64 and calls back. Both outcomes are posted to the
		// main handler before the view is touched. On success the image goes with avatar_1 as the
		// base animation; a null base64 falls back to avatar_1 alone.
		LottieAvatarHelper.getImageBase64WithGlide(mContext, avatarUrl, base64 -> {
			if (base64 != null) {
				mainHandler.post(() -> LottieAvatarHelper.loadAvatarAnimationWithNewImage(
						mContext,
						R.raw.avatar_1,
						base64,
						binding.lottieAvatar
				));
			} else {
				mainHandler.post(() -> binding.lottieAvatar.setAnimation(R.raw.avatar_1));
			}
		});
	}
}
