/*
 * Row holder that shows an error message. bindTo sets the text from the bound ErrorItem's string
 * id, and the row has no styling or click handling.
 */
package com.pelratra.android.smarty.adapters;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelratra.android.adapter.Bindable;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.smarty.model.ErrorItem;

public class ErrorViewHolder extends RecyclerView.ViewHolder implements Bindable<ErrorItem> {

    private final TextView text;

    public ErrorViewHolder(View itemView) {
        super(itemView);

        text = itemView.findViewById(R.id.smarty_error_text_view);
    }

    @Override
    public void bindTo(ErrorItem item) {
        text.setText(item.getStringId());
    }
}
