/*
 * Callback invoked with a numeric type code when its description is clicked.
 */
package com.calnemex.proofx.listener;

public interface OnTypeDescClickListener {

    /**
     * 类型说明点击
     */
    void onTypeDescClick(Integer type);
}
