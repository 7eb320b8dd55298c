/*
 * Binds the create-new-trip row, which has a radio button that selects the row and a text field
 * for the new trip's name. The field is enabled only while the row is selected. Selection state is
 * kept by the host Context, cast to AdapterSelectionListener, and looked up by the item's adapter
 * position. Typed text is written back into the item, so the name is restored on each rebind while
 * the row is selected.
 */
package com.pelratra.android.inaccuracy.feedback.viewholders;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.inaccuracy.AdapterSelectionListener;
import com.pelratra.android.inaccuracy.feedback.models.CreateNewTripItem;

public class CreateNewTripViewHolder extends RecyclerView.ViewHolder implements Bindable<CreateNewTripItem> {
    private final RadioButton rbCreateNewTrip;
    private final EditText etNewTripName;
    private TextWatcher nameWatcher;

    public CreateNewTripViewHolder(View itemView) {
        super(itemView);
        rbCreateNewTrip = itemView.findViewById(R.id.createNewTrip);
        etNewTripName = itemView.findViewById(R.id.newTripName);
    }

    @Override
    public void bindTo(CreateNewTripItem item) {
        // Views are recycled, so the previous binding's watcher is detached first. Without this,
        // edits would also be written into the earlier item. The new text set below would also
        // fire the old watcher.
        if (nameWatcher != null) {
            etNewTripName.removeTextChangedListener(nameWatcher);
        }
        final Context context = itemView.getContext();
        // The host Context must implement AdapterSelectionListener; otherwise this cast throws
        // ClassCastException.
        final AdapterSelectionListener clickListener = (AdapterSelectionListener) context;
        final boolean isSelectedItem = clickListener.isAdapterItemSelected(item.getAdapterPosition());

        rbCreateNewTrip.setChecked(isSelectedItem);

        etNewTripName.setEnabled(isSelectedItem);
        if (isSelectedItem) {
            // This runs before the new watcher is attached, so restoring the stored name does not
            // fire afterTextChanged.
            etNewTripName.setText(item.getName());
            etNewTripName.requestFocus();
        }

        // The field is enabled at once rather than waiting for a rebind. Then this row's position
        // is reported as selected.
        rbCreateNewTrip.setOnClickListener(view -> {
            etNewTripName.setEnabled(true);
            clickListener.onAdapterItemSelected(item.getAdapterPosition());
            etNewTripName.requestFocus();
        });

        // The watcher is kept in the field so the next bindTo can detach it.
        etNewTripName.addTextChangedListener(nameWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no op
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // no op
            }

            @Override
            public void afterTextChanged(Editable editable) {
                item.setName(editable.toString());
            }
        });
    }
}
