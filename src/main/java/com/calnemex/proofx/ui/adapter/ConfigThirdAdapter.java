/*
 * Shows a row of logos, one per ConfigThirdDTO. Tapping a logo passes the whole DTO to the
 * adapter's OnThirdClickListener.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.databinding.ItemConfigThirdBinding;
import com.calnemex.proofx.listener.OnThirdClickListener;
import com.calnemex.proofx.model.resp.ConfigThirdDTO;

public class ConfigThirdAdapter extends BaseQuickAdapter<ConfigThirdDTO, ConfigThirdAdapter.ConfigThirdHolder> {

    /**
     * Passed to each holder in onBindViewHolder.
     */
    private OnThirdClickListener onThirdClickListener;

    public void setOnThirdClickListener(OnThirdClickListener onThirdClickListener) {
        this.onThirdClickListener = onThirdClickListener;
    }

    @Override
    protected ConfigThirdHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new ConfigThirdHolder(ItemConfigThirdBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void onBindViewHolder(ConfigThirdHolder holder, int position, ConfigThirdDTO item) {
        holder.bind(item, onThirdClickListener);
    }

    public static class ConfigThirdHolder extends RecyclerView.ViewHolder {
        private final ItemConfigThirdBinding binding;

        public ConfigThirdHolder(ItemConfigThirdBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(ConfigThirdDTO data, OnThirdClickListener mOnThirdClickListener) {
            // The logo is loaded without any transform, at the size the image view lays it out.
            Glide.with(binding.getRoot().getContext()).load(data.getLogo()).into(binding.ivThird);

            // The listener is called without a null check, so it must be set before rows are bound
            // and tapped.
            binding.ivThird.setOnClickListener(view -> mOnThirdClickListener.onThirdClick(data));

        }
    }
}
