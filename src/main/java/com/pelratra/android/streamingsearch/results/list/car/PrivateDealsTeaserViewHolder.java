/*
 * Makes the whole teaser row clickable; a tap opens the login and signup screen with the car
 * private-deals login source.
 */
package com.pelratra.android.streamingsearch.results.list.car;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;

public class PrivateDealsTeaserViewHolder extends RecyclerView.ViewHolder {

    public PrivateDealsTeaserViewHolder(View itemView) {
        super(itemView);

        itemView.setOnClickListener(v -> onPrivateDealsLoginClick());
    }

    private void onPrivateDealsLoginClick() {
        // This direct cast requires the row's context to be a BaseDrawerActivity; any other
        // context throws ClassCastException.
        final BaseDrawerActivity activity = (BaseDrawerActivity) itemView.getContext();
        LoginSignupActivity.showLoginSignup(activity, LoginSource.CAR_PRIVATE_DEALS);
    }
}
