/*
 * Callback invoked with the selected third-party config entry when it is clicked.
 */
package com.calnemex.proofx.listener;

import com.calnemex.proofx.model.resp.ConfigThirdDTO;

/**
 * 第三方绑定
 */
public interface OnThirdClickListener {

    void onThirdClick(ConfigThirdDTO thirdDTO);
}
