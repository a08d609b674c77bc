/*
 * Lists devices by name, each with a button-like label showing whether the device is connected.
 * Tapping the label passes the DeviceBean to the adapter's OnConnectClickListener. The label's
 * look comes only from getIsConnect at bind time, so a changed connection state shows only after
 * the row is bound again.
 */
package com.calnemex.proofx.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter4.BaseQuickAdapter;
import com.calnemex.proofx.R;
import com.calnemex.proofx.databinding.ItemDeviceBinding;
import com.calnemex.proofx.listener.OnConnectClickListener;
import com.calnemex.proofx.model.bean.DeviceBean;

public class DeviceAdapter extends BaseQuickAdapter<DeviceBean, DeviceAdapter.DeviceHolder> {

    /**
     * Given to each holder in onBindViewHolder.
     */
    private OnConnectClickListener connectClickListener;

    public void setConnectClickListener(OnConnectClickListener connectClickListener) {
        this.connectClickListener = connectClickListener;
    }

    @Override
    protected DeviceHolder onCreateViewHolder(Context context, ViewGroup parent, int viewType) {
        return new DeviceHolder(ItemDeviceBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false));
    }

    @Override
    protected void onBindViewHolder(DeviceHolder holder, int position, DeviceBean item) {
        holder.bind(item, connectClickListener);
    }

    public static class DeviceHolder extends RecyclerView.ViewHolder {
        private final ItemDeviceBinding binding;

        public DeviceHolder(ItemDeviceBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(DeviceBean data, OnConnectClickListener connectClickListener) {
            binding.tvName.setText(data.getName());
            // Both branches set the background and the text, so a recycled row never keeps the
            // other state's blue or gray style.
            if (data.getIsConnect()) {
                binding.tvConnect.setBackgroundResource(R.drawable.bg_rectangle_rfid_connect_blue);
                binding.tvConnect.setText(binding.getRoot().getContext().getString(R.string.connected));
            } else {
                binding.tvConnect.setBackgroundResource(R.drawable.bg_rectangle_rfid_connect_gray);
                binding.tvConnect.setText(binding.getRoot().getContext().getString(R.string.not_connect));
            }

            // The whole bean is passed on, not just its name. There is no null check, so the
            // listener must be set before any row is tapped.
            binding.tvConnect.setOnClickListener(view -> connectClickListener.onConnectClick(data));
        }
    }
}
