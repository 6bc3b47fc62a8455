/*
 * Shows how many productions are stored locally in ReadRecordActivity's feedbackNoText. It opens a
 * ProductionDbManager, writes the list size, or 0 when the list is null, and closes the database.
 * Because it sets a view, it must run on the main thread.
 */
package com.branelia.library;

import android.widget.TextView;

import com.branelia.db.ProductionDbManager;

class ProductionCountUpdater implements Runnable {
    final ReadRecordActivity activity;

    ProductionCountUpdater(ReadRecordActivity readrecordactivity) {
        this.activity = readrecordactivity;
    }

    public void run() {
        ProductionDbManager productiondbmanager = new ProductionDbManager(this.activity);
        TextView textview = activity.feedbackNoText;
        String s;
        if (productiondbmanager.getProductionList() == null)
            s = "0";
        else
            s = String.valueOf(productiondbmanager.getProductionList().size());
        textview.setText(s);
        productiondbmanager.closeDB();
    }
}
