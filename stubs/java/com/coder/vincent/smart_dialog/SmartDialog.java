/*
 * Stand-in for SmartShow's SmartDialog (com.coder.vincent.smart_dialog), which no reachable
 * registry serves: the acknowledge dialog (title, message, confirm and cancel buttons) in a plain
 * Dialog, and the loading box.
 */
package com.coder.vincent.smart_dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.coder.vincent.smart_dialog.java.ConfirmBtnListener;
import com.coder.vincent.smart_dialog.loading.LoadingDialogFacade;

public final class SmartDialog {

    private SmartDialog() {
    }

    public static AcknowledgeBuilder builderOfAcknowledge() {
        return new AcknowledgeBuilder();
    }

    public static LoadingDialogFacade.Builder builderOfLoading() {
        return new LoadingDialogFacade.Builder();
    }

    /**
     * Text, colour, size in sp and boldness of one part of the dialog.
     */
    private static final class Part {
        int textRes;
        int color;
        float sizeSp;
        boolean bold;

        Part(int color, float sizeSp, boolean bold) {
            this.color = color;
            this.sizeSp = sizeSp;
            this.bold = bold;
        }

        TextView view(Context context) {
            TextView view = new TextView(context);
            if (textRes != 0) {
                view.setText(textRes);
            }
            view.setTextColor(color);
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
            view.setTypeface(bold ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
            return view;
        }
    }

    public static final class AcknowledgeBuilder {
        private final Part title = new Part(Color.BLACK, 16, true);
        private final Part message = new Part(Color.DKGRAY, 14, false);
        private final Part confirmBtn = new Part(0xFF1E88E5, 14, false);
        private final Part cancelBtn = new Part(Color.GRAY, 14, false);
        private ConfirmBtnListener confirmBtnListener;
        private boolean cancelOnTouchOutside;

        public AcknowledgeBuilder titleResource(int res) {
            title.textRes = res;
            return this;
        }

        public AcknowledgeBuilder titleStyle(int color, float sizeSp, boolean bold) {
            style(title, color, sizeSp, bold);
            return this;
        }

        public AcknowledgeBuilder messageResource(int res) {
            message.textRes = res;
            return this;
        }

        public AcknowledgeBuilder messageStyle(int color, float sizeSp, boolean bold) {
            style(message, color, sizeSp, bold);
            return this;
        }

        public AcknowledgeBuilder confirmBtnLabelResource(int res) {
            confirmBtn.textRes = res;
            return this;
        }

        public AcknowledgeBuilder confirmBtnLabelStyle(int color, float sizeSp, boolean bold) {
            style(confirmBtn, color, sizeSp, bold);
            return this;
        }

        public AcknowledgeBuilder confirmBtnListener(ConfirmBtnListener listener) {
            this.confirmBtnListener = listener;
            return this;
        }

        public AcknowledgeBuilder cancelBtnLabelResource(int res) {
            cancelBtn.textRes = res;
            return this;
        }

        public AcknowledgeBuilder cancelBtnLabelStyle(int color, float sizeSp, boolean bold) {
            style(cancelBtn, color, sizeSp, bold);
            return this;
        }

        public AcknowledgeBuilder cancelOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }

        private static void style(Part part, int color, float sizeSp, boolean bold) {
            part.color = color;
            part.sizeSp = sizeSp;
            part.bold = bold;
        }

        /**
         * The confirm button calls the listener, which dismisses the dialog itself; without a
         * listener it just closes the dialog. The cancel button only closes it.
         */
        public Dialog build(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            int padding = (int) (20 * density);
            Dialog dialog = new Dialog(context);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setPadding(padding, padding, padding, padding / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(Color.WHITE);
            bg.setCornerRadius(12 * density);
            root.setBackground(bg);

            if (title.textRes != 0) {
                TextView titleView = title.view(context);
                titleView.setGravity(Gravity.CENTER);
                root.addView(titleView, matchWidth(0));
            }
            if (message.textRes != 0) {
                TextView messageView = message.view(context);
                root.addView(messageView, matchWidth(padding / 2));
            }

            LinearLayout buttons = new LinearLayout(context);
            buttons.setOrientation(LinearLayout.HORIZONTAL);
            buttons.setGravity(Gravity.END);
            if (cancelBtn.textRes != 0) {
                TextView cancelView = cancelBtn.view(context);
                cancelView.setPadding(padding, padding / 2, padding, padding / 2);
                cancelView.setOnClickListener(v -> dialog.cancel());
                buttons.addView(cancelView);
            }
            TextView confirmView = confirmBtn.view(context);
            confirmView.setPadding(padding, padding / 2, padding, padding / 2);
            confirmView.setOnClickListener(v -> {
                if (confirmBtnListener != null) {
                    confirmBtnListener.onBtnClick(dialog);
                } else {
                    dialog.dismiss();
                }
            });
            buttons.addView(confirmView);
            root.addView(buttons, matchWidth(padding / 2));

            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout((int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        private static LinearLayout.LayoutParams matchWidth(int topMargin) {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.topMargin = topMargin;
            return lp;
        }
    }
}
