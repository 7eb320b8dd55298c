/*
 * Binds the row where an email address is typed to share the trip. The button enables once the
 * text passes a loose address check and sends the typed text to the listener when clicked.
 * Watchers are replaced on each bind because holders are recycled.
 */
package com.pelratra.android.trips.sharing.viewholder;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.trips.sharing.model.ShareByEmailInput;

public class ShareByEmailViewHolder extends RecyclerView.ViewHolder implements Bindable<ShareByEmailInput> {

    private final EditText email;
    private final Button shareButton;
    private TextWatcher emailWatcher;

    public ShareByEmailViewHolder(View itemView) {
        super(itemView);
        this.email = itemView.findViewById(R.id.userEmail);
        this.shareButton = itemView.findViewById(R.id.shareButton);
    }

    @Override
    public void bindTo(ShareByEmailInput input) {
        // Reset on each bind, since the watcher fires only on later edits.
        shareButton.setEnabled(false);

        // Without this step, every rebind would add another watcher to the same field.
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

        shareButton.setOnClickListener(view -> input.getListener().onShareButtonPressed(email.getText().toString()));
    }
}
