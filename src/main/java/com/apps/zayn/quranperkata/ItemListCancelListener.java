/*
 * Cancels the dialog whose button was pressed, which also runs any cancel listener set on that
 * dialog.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class ItemListCancelListener implements DialogInterface.OnClickListener {
    final ItemListActivity activity;

    ItemListCancelListener(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
