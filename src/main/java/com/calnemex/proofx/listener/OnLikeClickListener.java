/*
 * Callback invoked with a brand's id when its like control is clicked.
 */
package com.calnemex.proofx.listener;

public interface OnLikeClickListener {

    void onLikeClick(Long brandId);
}
