/*
 * Stand-in for SmartShow's smart_dialog LoadingDialogFacade, which no reachable registry serves: a
 * loading box (spinner and message) in a plain Dialog.
 */
package com.coder.vincent.smart_dialog.loading;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public final class LoadingDialogFacade {

    private LoadingDialogFacade() {
    }

    public static final class Builder {
        private int messageRes;
        private boolean cancelOnTouchOutside;
        private BoxSize boxSize = BoxSize.MIDDLE;

        public Builder messageResource(int messageRes) {
            this.messageRes = messageRes;
            return this;
        }

        public Builder cancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        public Builder boxSize(BoxSize boxSize) {
            this.boxSize = boxSize;
            return this;
        }

        public Handle build(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int side = (int) (boxSize.getSideDp() * density);
            int padding = (int) (12 * density);

            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(padding, padding, padding, padding);
            box.setMinimumWidth(side);
            box.setMinimumHeight(side);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(10 * density);
            box.setBackground(bg);

            ProgressBar progressBar = new ProgressBar(context);
            progressBar.setIndeterminate(true);
            box.addView(progressBar, new LinearLayout.LayoutParams(side / 3, side / 3));

            TextView message = new TextView(context);
            message.setTextColor(Color.WHITE);
            message.setTextSize(14);
            message.setGravity(Gravity.CENTER);
            if (messageRes != 0) {
                message.setText(messageRes);
            }
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = padding;
            box.addView(message, lp);

            Dialog dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(box);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
            return new Handle(dialog);
        }
    }

    public static final class Handle {
        private final Dialog dialog;

        Handle(Dialog dialog) {
            this.dialog = dialog;
        }

        public boolean isShowing() {
            return dialog.isShowing();
        }

        public void show() {
            dialog.show();
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
