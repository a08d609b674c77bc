/*
 * Supplies the pages of a banner from a list of TypeInfoResponse. On each page, the animation
 * chosen by the saved language setting is set on a Lottie view, and the cover is loaded with a
 * center crop and 25dp rounded corners. Tapping the animation reports that page's type to the
 * OnTypeDescClickListener shared by all pages.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.calnemex.proofx.databinding.ItemTypeBinding;
import com.calnemex.proofx.enums.LanguageEnum;
import com.calnemex.proofx.listener.OnTypeDescClickListener;
import com.calnemex.proofx.model.resp.TypeInfoResponse;
import com.calnemex.proofx.utils.SizeUtils;
import com.calnemex.proofx.utils.SpUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class TypeAdapter extends BannerAdapter<TypeInfoResponse, TypeAdapter.TypeHolder> {
    /**
     * One listener serves every page; each page's click passes in its own type.
     */
    private final OnTypeDescClickListener onTypeDescClickListener;

    public TypeAdapter(List<TypeInfoResponse> datas, OnTypeDescClickListener onTypeDescClickListener) {
        // The list is handed to BannerAdapter, which drives page creation and binding.
        super(datas);
        this.onTypeDescClickListener = onTypeDescClickListener;
    }

    @Override
    public TypeAdapter.TypeHolder onCreateHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        ItemTypeBinding binding = ItemTypeBinding.inflate(layoutInflater, parent, false);
        return new TypeHolder(binding);
    }

    @Override
    public void onBindView(TypeAdapter.TypeHolder holder, TypeInfoResponse data, int position, int size) {
        // Only the data and the listener are used; position and size are not passed on.
        holder.bind(data, onTypeDescClickListener);
    }

    public static class TypeHolder extends RecyclerView.ViewHolder {

        private final ItemTypeBinding binding;

        public TypeHolder(@NonNull ItemTypeBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(final TypeInfoResponse typeInfo, final OnTypeDescClickListener listener) {

            Context context = binding.getRoot().getContext();
            // Read on every bind from the "language" preference; when unset, it defaults to "zh",
            // and the value is cast to String.
            String language = (String) SpUtils.get(context, "language", "zh");
            // Only an exact match with the English language code selects the English animation;
            // any other value, including the default, selects the Chinese one.
            if (language.equals(LanguageEnum.ENGLISH.getLanguage())) {
                binding.lottieDesc.setAnimation(typeInfo.getAnimEnId());
            } else {
                binding.lottieDesc.setAnimation(typeInfo.getAnimCnId());
            }
            // The click sends the page's type rather than its position.
            binding.lottieDesc.setOnClickListener(view -> listener.onTypeDescClick(typeInfo.getType()));
            // CenterCrop fills the view first, and the 25dp corner radius is then cut on the
            // cropped image.
            Glide.with(context)
                    .load(typeInfo.getCover())
                    .transform(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(context, 25)))
                    .into(binding.ivType);
        }
    }

}
