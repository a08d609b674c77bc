/*
 * A text view that shows the verification-code countdown driven by a
 * VerifyCodeTimerWidgetController. bindController registers this widget as the controller's
 * callback, and the controller posts remaining-seconds, end and restart events on the main thread,
 * which the widget turns into label text. Every constructor sets the same initial get-code text
 * and color. unBindController dereferences mController, so it must follow a bindController call.
 */
package com.calnemex.proofx.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.calnemex.proofx.MyApplication;
import com.calnemex.proofx.R;

public class VerifyCodeTimerWidget extends AppCompatTextView implements VerifyCodeTimerWidgetController.OnTimerUpdateCallback {

    private VerifyCodeTimerWidgetController mController;

    public VerifyCodeTimerWidget(Context context) {
        super(context);
        setText(getResources().getText(R.string.get_verify_code));
        setTextColor(MyApplication.getInstance().getColor(R.color.blue_09D7E5));
    }

    public VerifyCodeTimerWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(getResources().getText(R.string.get_verify_code));
        setTextColor(MyApplication.getInstance().getColor(R.color.blue_09D7E5));
    }

    public VerifyCodeTimerWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setText(getResources().getText(R.string.get_verify_code));
        setTextColor(MyApplication.getInstance().getColor(R.color.blue_09D7E5));
    }

    /**
     * Binding a second widget to the same controller replaces the first as callback, since the
     * controller keeps only one.
     */
    public void bindController(VerifyCodeTimerWidgetController controller) {
        mController = controller;
        controller.setCallback(this);
    }

    public void unBindController() {
        mController.setCallback(null);
        mController = null;
    }

    @Override
    public void onTimeUpdater(long seconds) {
        // For example, seconds = 42 shows the retry_get string followed by "42s".
        setText(getResources().getText(R.string.retry_get).toString() + seconds + "s");
    }

    @Override
    public void onTimerEnding() {
        setText(getResources().getText(R.string.retry_get));
        // This class never calls setClickable(false); both end and restart re-enable clicks, so
        // disabling them while counting is up to the caller.
        setClickable(true);
    }

    @Override
    public void onTimerRestart() {
        setText(getResources().getText(R.string.get_verify_code));
        setClickable(true);
    }

}
