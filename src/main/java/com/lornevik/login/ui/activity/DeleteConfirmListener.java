/*
 * Confirm callback for the delete prompt: when the user confirms, it removes the entry at the item
 * dialog's stored position through IPTVManagerActivity.removeIptv.
 */
package com.lornevik.login.ui.activity;

import android.app.Dialog;

import app.ui.dialog.CommonDialog;

public class DeleteConfirmListener implements CommonDialog.ConfirmListener {

    public final ItemDialogListener itemDialogListener;

    public DeleteConfirmListener(ItemDialogListener itemDialogListener) {
        this.itemDialogListener = itemDialogListener;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        IPTVManagerActivity.removeIptv(itemDialogListener.activity, itemDialogListener.position);
    }
}
