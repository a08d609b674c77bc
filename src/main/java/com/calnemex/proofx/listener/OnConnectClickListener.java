/*
 * Callback invoked with the chosen Bluetooth device when its connect action is clicked.
 */
package com.calnemex.proofx.listener;

import com.calnemex.proofx.model.bean.DeviceBean;

public interface OnConnectClickListener {

    void onConnectClick(DeviceBean deviceBean);
}
