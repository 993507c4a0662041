/*
 * Callback with one method for each of a dialog's two buttons.
 */
package com.talveren.accountbalance.domain;

public interface OnDialogButtonClickListener {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
