/*
 * Finishes the list activity when the dialog button is pressed, closing that screen.
 */
package com.apps.zayn.quranperkata;

import android.content.DialogInterface;

class ItemListFinishListener implements DialogInterface.OnClickListener {
    final ItemListActivity activity;

    ItemListFinishListener(ItemListActivity activity) {
        this.activity = activity;
    }

    @Override public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
