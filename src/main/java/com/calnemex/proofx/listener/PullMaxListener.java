/*
 * Callback with no arguments, fired when a pull gesture reaches its maximum extent.
 */
package com.calnemex.proofx.listener;

public interface PullMaxListener {

    /**
     * 下滑至极大值回调
     */
    void onPullMax();

}
