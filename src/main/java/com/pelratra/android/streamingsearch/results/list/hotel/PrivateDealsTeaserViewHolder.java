/*
 * Makes the whole teaser row a login entry point: tapping the item view opens the login and signup
 * screen with the hotel private deals source.
 */
package com.pelratra.android.streamingsearch.results.list.hotel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.common.view.BaseDrawerActivity;
import com.pelratra.android.login.LoginSignupActivity;
import com.pelratra.android.login.LoginSource;

public class PrivateDealsTeaserViewHolder extends RecyclerView.ViewHolder {

    public PrivateDealsTeaserViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener((view) -> onPrivateDealsLoginClick());
    }

    private void onPrivateDealsLoginClick() {
        // The item view's context must itself be a BaseDrawerActivity, because it is cast
        // directly.
        LoginSignupActivity.showLoginSignup((BaseDrawerActivity) itemView.getContext(), LoginSource.HOTEL_PRIVATE_DEALS);
    }

}
