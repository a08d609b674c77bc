/*
 * Stand-in for SmartShow's smart_dialog ConfirmBtnListener (com.coder.vincent.smart_dialog.java),
 * which no reachable registry serves: called when the confirm button of a dialog is tapped.
 */
package com.coder.vincent.smart_dialog.java;

import android.content.DialogInterface;

public interface ConfirmBtnListener {
    void onBtnClick(DialogInterface dialog);
}
