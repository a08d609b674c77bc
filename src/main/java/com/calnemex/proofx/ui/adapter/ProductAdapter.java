/*
 * Shows each SpuResponse as a product card: the quick adapter inflates one ItemProductBinding per
 * holder and hands each item to ProductHolder.bind, which fills in the name, article number and
 * whole-unit tag price, then loads the logo through Glide with 16dp rounded corners.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.databinding.ItemProductBinding;
import com.calnemex.proofx.model.resp.SpuResponse;
import com.calnemex.proofx.utils.SizeUtils;

import java.math.RoundingMode;

public class ProductAdapter extends BaseQuickAdapter<SpuResponse, ProductAdapter.ProductHolder> {

    @Override
    protected ProductHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches the row itself.
        return new ProductHolder(ItemProductBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    protected void onBindViewHolder(ProductHolder holder, int position, SpuResponse item) {
        holder.bind(item);
    }

    public static class ProductHolder extends RecyclerView.ViewHolder {

        private final ItemProductBinding binding;

        public ProductHolder(@NonNull ItemProductBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SpuResponse response) {
            binding.tvName.setText(response.getName());
            binding.tvArticleNo.setText(response.getArticleNo());
            // setScale(0, RoundingMode.DOWN) drops the fraction without rounding up, so a tag
            // price of 129.99 is shown as the currency sign followed by 129.
            binding.tvTagPrice.setText("￥"+response.getTagPrice().setScale(0, RoundingMode.DOWN));
            // Glide is tied to the row's context, so the load follows that context's lifecycle.
            Glide.with(binding.getRoot().getContext())
                    .load(response.getLogo())
                    .transform(new RoundedCorners(SizeUtils.dp2px(binding.getRoot().getContext(),16)))
                    .into(binding.ivProduct);
        }
    }
}
