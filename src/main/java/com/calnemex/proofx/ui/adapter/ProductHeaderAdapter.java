/*
 * Renders the single header row of a brand page from a BrandInfoResponse. The owner calls
 * bind(info) to store the data and refresh the row; because the item count is fixed at one, the
 * row exists before any data arrives, and HeaderViewHolder.bind then leaves the layout untouched.
 * Once data is present, the profile image is loaded twice: once as a bottom-aligned, masked cover
 * and once as a rounded avatar. The social and flagship lists each get a horizontal
 * ConfigThirdAdapter. In those lists a tap opens a valid URL in WebViewActivity, or otherwise
 * copies the text to the clipboard and shows a toast.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.coder.vincent.smart_toast.SmartToast;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ItemProductHeaderBinding;
import com.calnemex.proofx.model.resp.BrandInfoResponse;
import com.calnemex.proofx.ui.activity.WebViewActivity;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.view.BottomAlignedCropTransformation;

import jp.wasabeef.glide.transformations.MaskTransformation;

public class ProductHeaderAdapter extends RecyclerView.Adapter<ProductHeaderAdapter.HeaderViewHolder> {
    /**
     * Supplied by the owner and attached to the back row on every bind that has data.
     */
    View.OnClickListener onClickListener;
    /**
     * Stays null until bind is called; onBindViewHolder passes it through as is.
     */
    private BrandInfoResponse brandInfo;

    public ProductHeaderAdapter(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public void bind(BrandInfoResponse info) {
        this.brandInfo = info;
        // With only one row, a full data-set refresh simply rebinds the header.
        notifyDataSetChanged();
    }

    @Override
    public ProductHeaderAdapter.HeaderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemProductHeaderBinding binding = ItemProductHeaderBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new HeaderViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ProductHeaderAdapter.HeaderViewHolder holder, int position) {
        holder.bind(brandInfo, onClickListener);
    }

    @Override
    public int getItemCount() {
        // Constant, so the header is created even while brandInfo is still null.
        return 1;
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {

        private final ItemProductHeaderBinding binding;

        public HeaderViewHolder(@NonNull ItemProductHeaderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(BrandInfoResponse brandInfo, View.OnClickListener onClickListener) {
            // With no data the method returns before anything is set, including the back listener
            // at the end.
            if (brandInfo == null) {
                return;
            }
            Context context = binding.getRoot().getContext();

            // 图片
            if (brandInfo.getProfileImage() != null) {
                // Cover: cropped so that the bottom of the image is kept, then shaped by the
                // header mask drawable.
                Glide.with(context).load(brandInfo.getProfileImage())
                        .transform(new BottomAlignedCropTransformation(),
                                new MaskTransformation(R.drawable.shape_mask_product_header))
                        .into(binding.ivCover);
                // The avatar view is only ever switched to visible here, and only when a profile
                // image exists.
                binding.ivProfile.setVisibility(View.VISIBLE);
                Glide.with(context).load(brandInfo.getProfileImage())
                        .transform(new RoundedCorners(SizeUtils.dp2px(context, 16)))
                        .into(binding.ivProfile);
            }

            // Each optional field is skipped when null, so the layout's defaults remain.
            if (brandInfo.getLogo() != null) {
                Glide.with(context).load(brandInfo.getLogo()).into(binding.ivLogo);
            }
            // Profile
            if (brandInfo.getProfile() != null) {
                binding.tvProfile.setText(brandInfo.getProfile());
            }

            // Social
            if (brandInfo.getSocialContact() != null && !brandInfo.getSocialContact().isEmpty()) {
                // The section is shown only for a non-empty list.
                binding.llSocial.setVisibility(View.VISIBLE);
                // A new adapter is built on each bind and replaces the previous one on the
                // RecyclerView.
                ConfigThirdAdapter socialAdapter = new ConfigThirdAdapter();
                socialAdapter.addAll(brandInfo.getSocialContact());
                socialAdapter.setOnThirdClickListener(thirdDTO -> {
                    // Entries with no URL ignore taps.
                    if (thirdDTO.getUrl() == null || thirdDTO.getUrl().isEmpty()) {
                        return;
                    }
                    // URLUtil.isValidUrl only accepts strings with a recognized scheme prefix, so
                    // a bare account name is copied instead of opened.
                    if (URLUtil.isValidUrl(thirdDTO.getUrl())) {
                        WebViewActivity.startActivity(context, thirdDTO.getName(), thirdDTO.getUrl());
                        return;
                    }
                    // The name fills the toast text, so the user knows which value was copied.
                    copyToClipboard(context, thirdDTO.getUrl(), thirdDTO.getName());
                });
                socialAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
                binding.rvSocial.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.rvSocial.setAdapter(socialAdapter);
            }

            // FlagshipStore
            if (brandInfo.getFlagshipStore() != null && !brandInfo.getFlagshipStore().isEmpty()) {
                binding.llFlagship.setVisibility(View.VISIBLE);
                ConfigThirdAdapter flagshipAdapter = new ConfigThirdAdapter();
                flagshipAdapter.addAll(brandInfo.getFlagshipStore());
                flagshipAdapter.setOnThirdClickListener(thirdDTO -> {
                    if (thirdDTO.getUrl() == null || thirdDTO.getUrl().isEmpty()) {
                        return;
                    }
                    if (URLUtil.isValidUrl(thirdDTO.getUrl())) {
                        WebViewActivity.startActivity(context, thirdDTO.getName(), thirdDTO.getUrl());
                        return;
                    }
                    copyToClipboard(context, thirdDTO.getUrl(), thirdDTO.getName());
                });
                flagshipAdapter.setItemAnimation(BaseQuickAdapter.AnimationType.AlphaIn);
                binding.rvFlagship.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
                binding.rvFlagship.setAdapter(flagshipAdapter);
            }

            // Set last, so it is reached only when brandInfo is non-null.
            binding.llBack.setOnClickListener(onClickListener);
        }
    }

    /**
     * Puts the text on the clipboard as plain text under a fixed label, then shows a toast built
     * from the copy_success_to_search string with the entry name.
     */
    private static void copyToClipboard(Context context, String text, String name) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("label", text);
        clipboard.setPrimaryClip(clip);
        SmartToast.classic().show(context.getString(R.string.copy_success_to_search, name));
    }
}
