/*
 * Row holder for the sign-in prompt. The text and the button both call onLoginClicked on the
 * hosting context, which must implement SmartyActionListener, and each view gets its smarty
 * styling once in the constructor.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.frontdoor.base.FrontDoorUtilsKt;
import com.pelratra.android.smarty.SmartyActionListener;

public class SignInViewHolder extends RecyclerView.ViewHolder {

    public SignInViewHolder(View itemView) {
        super(itemView);

        final TextView signInText = itemView.findViewById(R.id.smarty_sign_in_text);
        signInText.setOnClickListener((view) -> onSignInClick());

        final View signInButton = itemView.findViewById(R.id.smarty_sign_in_button);
        // Both views route to the same handler, so tapping either one starts sign-in.
        signInButton.setOnClickListener((view) -> onSignInClick());

        FrontDoorUtilsKt.decorateSmartyTextView(signInText);
        FrontDoorUtilsKt.decorateSmartyButton(signInButton);
    }

    private void onSignInClick() {
        ((SmartyActionListener) itemView.getContext()).onLoginClicked();
    }
}
