/*
 * Binds the row where an email address is typed and a switch sets edit rights. The share button
 * stays disabled until the text looks like an address, and a click passes the current text and
 * switch state to the listener. Holders are recycled, so each bind swaps in a fresh text watcher.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.AutoShareInput;

public class AutoShareViewHolder extends RecyclerView.ViewHolder implements Bindable<AutoShareInput> {

    private final EditText email;
    private final SwitchCompat canEditSwitch;
    private final Button shareButton;
    private TextWatcher emailWatcher;

    public AutoShareViewHolder(View itemView) {
        super(itemView);
        canEditSwitch = itemView.findViewById(R.id.canEditSwitch);
        email = itemView.findViewById(R.id.userEmail);
        shareButton = itemView.findViewById(R.id.shareButton);
    }

    @Override
    public void bindTo(AutoShareInput input) {
        // The button starts disabled on every bind, because the watcher only reacts to later edits
        // and text already in the field will not enable it.
        shareButton.setEnabled(false);

        // Drops the watcher from the previous bind so that a recycled holder does not stack
        // watchers that point at old input.
        if (emailWatcher != null) {
            email.removeTextChangedListener(emailWatcher);
        }
        emailWatcher = new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing, not applicable
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing, not applicable
            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean enable = false;
                if (s.length() > 5 && s.toString().contains("@")) {
                    enable = true;
                }
                shareButton.setEnabled(enable);
            }
        };
        email.addTextChangedListener(emailWatcher);
        shareButton.setOnClickListener(view -> input.getListener().onAutoShareTripsButtonPressed(email.getText().toString(), canEditSwitch.isChecked()));
    }

}
