/*
 * Runs the profile screen: avatar, nickname, and rows for language, app info, login or logout, and
 * account removal. initView wires click handlers and LiveData observers on MineViewModel, while
 * refreshUi (also run on a changed UserInfoChangeEvent) puts either the stored user or a
 * placeholder into userInfo, whose observer redraws the avatar and name. To change the avatar, the
 * avatar row opens a PicturePopupWindow, and a PictureChooseEvent of type 1 or 2 opens the camera
 * or gallery. The picked image's compressed file is uploaded, and the returned pictureUrl is both
 * drawn and sent through modifyUser. The inherited isLogin flag decides most branches.
 */
package com.calnemex.proofx.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.coder.vincent.smart_dialog.SmartDialog;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.FragmentMineBinding;
import com.calnemex.proofx.model.event.AvatarAnimChooseEvent;
import com.calnemex.proofx.model.event.PictureChooseEvent;
import com.calnemex.proofx.model.event.UserInfoChangeEvent;
import com.calnemex.proofx.model.req.UserModifyRequest;
import com.calnemex.proofx.model.resp.UserResponse;
import com.calnemex.proofx.ui.activity.AppInfoActivity;
import com.calnemex.proofx.ui.activity.LanguageActivity;
import com.calnemex.proofx.ui.activity.LoginActivity;
import com.calnemex.proofx.ui.activity.NicknameActivity;
import com.calnemex.proofx.utils.CompressEngine;
import com.calnemex.proofx.utils.GlideEngine;
import com.calnemex.proofx.utils.KLog;
import com.calnemex.proofx.utils.LottieAvatarHelper;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.utils.SpUtils;
import com.calnemex.proofx.utils.StringUtils;
import com.calnemex.proofx.view.PicturePopupWindow;
import com.calnemex.proofx.viewmodels.MineViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<FragmentMineBinding, MineViewModel> {

    /**
     * Kept as a field so the picker result callback can dismiss it after an image is chosen; each
     * showPopupWindow call replaces it with a new window.
     */
    private PicturePopupWindow popupWindow;
    /**
     * Lottie updates from the Base64 callback are posted through this handler so they run on the
     * main thread, whatever thread the callback arrives on.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Raw Lottie files for the random avatar tap; the index posted in AvatarAnimChooseEvent refers
     * to this order, so reordering changes what subscribers receive.
     */
    private final List<Integer> avatarAnimList = List.of(
            R.raw.avatar_1,
            R.raw.avatar_2,
            R.raw.avatar_3,
            R.raw.avatar_4,
            R.raw.avatar_5
    );

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public String getTitle() {
        return "MineFragment";
    }

    @Override
    protected Class<MineViewModel> getViewModelClass() {
        return MineViewModel.class;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //背景下拉效果
        binding.flexible
                .setHeader(binding.ivBg)//设置头部的View
                .setContent(binding.llContent)//设置内容View
                .setScrollView(binding.scrollview)
                // 下拉的最大高度
                .setMaxPullHeight(SizeUtils.dp2px(requireContext(), 65))
                .setPullMaxListener(() -> KLog.e("最大了"));

        // 动画加载
        binding.lottieAvatar.setOnClickListener(view -> {
            // A logged-in user with a non-blank avatar gets a full-screen preview of that single
            // image; anyone else gets a random animation instead. When logged in, userInfo is
            // expected to already hold a value here.
            if (isLogin && StringUtils.isNotBlank(viewModel.userInfo.getValue().getAvatar())) {
                // 图片预览
                ArrayList<LocalMedia> list = new ArrayList<>();
                LocalMedia media = LocalMedia.create();
                media.setPath(viewModel.userInfo.getValue().getAvatar());
                list.add(media);
                PictureSelector.create(mContext)
                        .openPreview()
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .startActivityPreview(0, false, list);
                return;
            }

            // nextInt(5) yields 0 to 4, so for example index 2 shows avatar_3 and posts 2.
            int index = new Random().nextInt(avatarAnimList.size());
            binding.lottieAvatar.setAnimation(avatarAnimList.get(index));
            EventBus.getDefault().post(new AvatarAnimChooseEvent(index));
        });

        // 昵称
        binding.llNickname.setOnClickListener(view -> {
            if (isLogin) {
                // The current username is passed along so the nickname screen can start from it;
                // logged-out users are sent to login instead.
                NicknameActivity.startActivity(mContext, viewModel.userInfo.getValue().getUsername());
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }

        });
        // 头像
        binding.llAvatar.setOnClickListener(view -> {
            // Changing the avatar needs an account, so logged-out taps go to the login screen and
            // the popup never opens.
            if (!isLogin) {
                startActivity(new Intent(mContext, LoginActivity.class));
                return;
            }
            showPopupWindow();
        });

        // 语言
        binding.llLanguage.setOnClickListener(view -> startActivity(new Intent(getActivity(), LanguageActivity.class)));
        // 关于我们
        binding.llAppinfo.setOnClickListener(view -> startActivity(new Intent(getActivity(), AppInfoActivity.class)));

        // 退出登录、立即登录
        binding.llLogin.setOnClickListener(view -> {
            // The same row logs out when logged in and opens login otherwise; its label is
            // switched to match in refreshUi.
            if (isLogin) {
                SpUtils.loginOut();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });
        // 注销账号
        binding.llLogoff.setOnClickListener(view -> {
            if (isLogin) {
                // Account removal is not started directly; it goes through a confirmation dialog
                // and finishes in the logoffResult observer.
                showLogoutConfirmDialog();
            } else {
                startActivity(new Intent(mContext, LoginActivity.class));
            }
        });

        // 用户信息
        viewModel.userInfo.observe(this, currentUserBean -> {
            // 头像
            if (currentUserBean != null && StringUtils.isNotBlank(currentUserBean.getAvatar())) {
                // A non-blank avatar is drawn into the animation; a null user or blank avatar
                // falls back to the default avatar_1 animation.
                loadAvatarAnimation(currentUserBean.getAvatar());
            } else {
                binding.lottieAvatar.setAnimation(R.raw.avatar_1);
            }

            // 昵称
            if (currentUserBean != null && currentUserBean.getUsername() != null) {
                // The name is only replaced when non-null, so a user without a username keeps
                // whatever text was shown before.
                binding.tvUsername.setText(currentUserBean.getUsername());
            }
        });

        // 上传照片的地址
        viewModel.pictureUrl.observe(this, url -> {
            // A blank URL is not drawn, but the URL is still passed to modifyUser in every case.
            if (StringUtils.isNotBlank(url)) {
                loadAvatarAnimation(url);
            }
            viewModel.modifyUser(UserModifyRequest.builder().avatar(url).build());
        });

        // 注销账号
        viewModel.logoffResult.observe(this, isSuccess -> {
            if (isSuccess) {
                // Only a successful removal clears the local login state.
                SpUtils.loginOut();
            }
        });

        if (isLogin) {
            // Fresh user info is requested only for a logged-in user; refreshUi separately fills
            // userInfo from local storage.
            viewModel.getUserInfo();
        }
    }


    @Override
    public void refreshUi() {
        if (isLogin) {
            // Logged in: the stored user is posted, so the observer runs on a later main-thread
            // pass. The logoff row and its divider are shown.
            viewModel.userInfo.postValue(SpUtils.getUserInfo(mContext));

            binding.tvLogin.setText(getString(R.string.log_out));
            binding.llLogoff.setVisibility(View.VISIBLE);
            binding.viewLine.setVisibility(View.VISIBLE);
        } else {
            // Logged out: a placeholder named "Hello" with no avatar is set immediately, so the
            // observer shows the default avatar_1 animation and that name. The logoff row and
            // divider are hidden.
            UserResponse.CurrentUserBean currentUserBean = new UserResponse.CurrentUserBean();
            currentUserBean.setUsername("Hello");
            viewModel.userInfo.setValue(currentUserBean);

            binding.tvLogin.setText(getString(R.string.login_now));
            binding.llLogoff.setVisibility(View.GONE);
            binding.viewLine.setVisibility(View.GONE);
        }
    }


    @Subscribe
    public void onUserInfoChange(UserInfoChangeEvent event) {
        // Events that report no change are ignored, so the screen redraws only when the user info
        // actually changed.
        if (event.getIsChange()) {
            refreshUi();
        }
    }

    private void showPopupWindow() {
        // A new popup is created on every call and anchored at the bottom centre of the flexible
        // layout.
        popupWindow = new PicturePopupWindow(getActivity());
        //显示PopupWindow
        popupWindow.showAtLocation(binding.flexible, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

        WindowManager.LayoutParams lp = requireActivity().getWindow().getAttributes();
        // The host window is dimmed to 0.7 alpha while the popup is open, and the dismiss listener
        // below restores it to 1.
        lp.alpha = 0.7f;
        requireActivity().getWindow().setAttributes(lp);

        //添加pop窗口关闭事件
        popupWindow.setOnDismissListener(() -> {
            WindowManager.LayoutParams lp1 = requireActivity().getWindow().getAttributes();
            lp1.alpha = 1f;
            requireActivity().getWindow().setAttributes(lp1);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPictureChoose(PictureChooseEvent event) {
        // Type 1 opens the camera and type 2 the gallery; any other value does nothing.
        Integer type = event.getType();
        if (type == 1) {
            KLog.e("拍照");
            // 检查权限，因为使用了相机，所以必须检查一下相机的权限
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                SmartDialog.builderOfAcknowledge()
                        .titleResource(R.string.camera_permission)
                        .titleStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 16, true)
                        .messageResource(R.string.camera_permission_desc)
                        .messageStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                        .confirmBtnLabelResource(R.string.yes)
                        .confirmBtnLabelStyle(ContextCompat.getColor(mContext, R.color.blue_19FFF4), 14, false)
                        .confirmBtnListener(dialogInterface -> {
                            PictureSelector.create(MineFragment.this)
                                    .openCamera(SelectMimeType.ofImage())
                                    .setCompressEngine(CompressEngine.get())
                                    .forResult(getResultCallbackListener());
                            dialogInterface.dismiss();
                        })
                        .cancelBtnLabelResource(R.string.no)
                        .cancelBtnLabelStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                        .build(mContext).show();
            } else {
                PictureSelector.create(MineFragment.this)
                        .openCamera(SelectMimeType.ofImage())
                        .setCompressEngine(CompressEngine.get())
                        .forResult(getResultCallbackListener());
            }


        } else if (type == 2) {
            KLog.e("相册");
            // 检查是否有读取图片的权限，有就直接打开，没有则先弹窗提示
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_MEDIA_IMAGES) != PackageManager.PERMISSION_GRANTED) {
                SmartDialog.builderOfAcknowledge()
                        .titleResource(R.string.camera_permission)
                        .titleStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 16, true)
                        .messageResource(R.string.camera_permission_desc)
                        .messageStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                        .confirmBtnLabelResource(R.string.yes)
                        .confirmBtnLabelStyle(ContextCompat.getColor(mContext, R.color.blue_19FFF4), 14, false)
                        .confirmBtnListener(dialogInterface -> {
                            PictureSelector.create(MineFragment.this)
                                    .openGallery(SelectMimeType.ofImage())
                                    .setImageEngine(GlideEngine.createGlideEngine())
                                    .setSelectionMode(SelectModeConfig.SINGLE)
                                    .isDisplayCamera(false)
                                    .setCompressEngine(CompressEngine.get())
                                    .forResult(getResultCallbackListener());
                            dialogInterface.dismiss();
                        })
                        .cancelBtnLabelResource(R.string.no)
                        .cancelBtnLabelStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                        .build(mContext).show();
            } else {
                PictureSelector.create(MineFragment.this)
                        .openGallery(SelectMimeType.ofImage())
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .setSelectionMode(SelectModeConfig.SINGLE)
                        .isDisplayCamera(false)
                        .setCompressEngine(CompressEngine.get())
                        .forResult(getResultCallbackListener());
            }
        }
    }

    /**
     * 图片选择回调监听器
     *
     * @return 回调监听器
     */
    private OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // Uses only the first item's compressed path and uploads it with the "USER" tag; the
        // result later arrives through pictureUrl.
        return new OnResultCallbackListener<>() {
            @Override
            public void onResult(ArrayList<LocalMedia> result) {

                if (result != null && !result.isEmpty()) {
                    KLog.e(result.get(0).getCompressPath());
                    String compressPath = result.get(0).getCompressPath();
                    viewModel.uploadPicture(compressPath, "USER");
                }

                // The popup is dismissed after any result, even an empty one, which also restores
                // the window alpha.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }

            // Cancelling the picker leaves the popup open.
            @Override
            public void onCancel() {

            }
        };
    }

    private void showLogoutConfirmDialog() {
        SmartDialog.builderOfAcknowledge()
                .titleResource(R.string.confirm_cancellation)
                .titleStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 16, true)
                .messageResource(R.string.confirm_cancellation_text)
                .messageStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                .confirmBtnLabelResource(R.string.yes)
                .confirmBtnLabelStyle(ContextCompat.getColor(mContext, R.color.gray_9FA0A2), 14, false)
                .confirmBtnListener(dialogInterface -> {
                    // Removal is requested from the view model; the outcome comes back through
                    // logoffResult, which clears login on success.
                    viewModel.logoff();
                    dialogInterface.dismiss();
                })
                .cancelBtnLabelResource(R.string.no)
                .cancelBtnLabelStyle(ContextCompat.getColor(mContext, R.color.black_24232B), 14, false)
                .cancelOnTouchOutside(true)
                .build(mContext).show();
    }

    /**
     * @param imageUrl 图片地址 显示在动画中的图片
     */
    private void loadAvatarAnimation(String imageUrl) {
        // The image is fetched through Glide as Base64 and placed into the avatar_1 animation; a
        // null result shows plain avatar_1 instead. Both branches post to mainHandler before
        // touching the view.
        LottieAvatarHelper.getImageBase64WithGlide(mContext, imageUrl, imageBase64 -> {
            if (imageBase64 != null) {
                mainHandler.post(() -> {
                    LottieAvatarHelper.loadAvatarAnimationWithNewImage(
                            mContext,
                            R.raw.avatar_1,
                            imageBase64,
                            binding.lottieAvatar
                    );
                });
            } else {
                mainHandler.post(() -> {
                    binding.lottieAvatar.setAnimation(R.raw.avatar_1);
                });
            }
        });
    }

    @Override
    public void initImmersionBar() {
        // Dark status bar icons for the light page background.
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(true);
    }
}
