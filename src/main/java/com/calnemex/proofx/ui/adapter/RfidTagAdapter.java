/*
 * Lists RfidTagBean readings, one row per tag, showing the row index, EPC, TID, signal strength
 * and read count as prefixed text.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.databinding.ItemRfidTagBinding;
import com.calnemex.proofx.model.bean.RfidTagBean;

public class RfidTagAdapter extends BaseQuickAdapter<RfidTagBean, RfidTagAdapter.RecordHolder> {

    @Override
    protected RecordHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        ItemRfidTagBinding binding = ItemRfidTagBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false
        );
        return new RecordHolder(binding);
    }

    @Override
    protected void onBindViewHolder(RecordHolder holder, int position, RfidTagBean item) {
        // position is the zero-based adapter position at bind time, so the first row shows "No.0".
        holder.bind(item, position);
    }

    public static class RecordHolder extends RecyclerView.ViewHolder {

        private final ItemRfidTagBinding binding;

        public RecordHolder(@NonNull ItemRfidTagBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(RfidTagBean rfidTagBean, Integer position) {

            binding.tvPosition.setText("No." + position);

            binding.tvEpc.setText("EPC-" + rfidTagBean.getEpc());

            binding.tvTid.setText("TID-" + rfidTagBean.getTid());

            // The value is appended directly after "dBm-", so a negative reading such as -60
            // appears as "dBm--60".
            binding.tvRssi.setText("dBm-" + rfidTagBean.getRssi());
            binding.tvCount.setText("count-" + rfidTagBean.getCount());
        }

    }
}
