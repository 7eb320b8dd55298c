/*
 * Opens the booking receipt web view on click, forwarding the stored activity and receipt action
 * to ViewBookingReceiptActivity.launchWebView.
 */
package com.pelratra.android.fastertrips.listeners;

import android.app.Activity;
import android.view.View;

import com.pelratra.android.fastertrips.ViewBookingReceiptActivity;

public class LaunchReceiptViewClickListener implements View.OnClickListener {

    private String receiptAction;
    private Activity activity;

    public LaunchReceiptViewClickListener(Activity activity, String receiptAction) {
        this.activity = activity;
        this.receiptAction = receiptAction;
    }

    @Override
    public void onClick(View view) {
        // The values captured at construction are passed on as they are, with no check for null.
        ViewBookingReceiptActivity.launchWebView(activity, receiptAction);
    }
}
