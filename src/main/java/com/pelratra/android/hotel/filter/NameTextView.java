/*
 * Horizontal row view holding one TextView with the given text over a selector background. Active
 * rows are styled as single-line black text, cut with an ellipsis at the end, vertically centred
 * and at least one list item tall; inactive rows only get the font and a gray colour. fillFields
 * can be called again to rebuild the row with new text or state.
 */
package com.pelratra.android.hotel.filter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

public class NameTextView extends LinearLayout {
    private TextView mText;
    private Context context;

    public NameTextView(Context context, String chain, boolean isActive) {
        super(context);
        setOrientation(LinearLayout.HORIZONTAL);
        setBackgroundResource(R.drawable.list_view_smarty_selector);
        this.context = context;
        fillFields(chain, isActive);
    }

    public void fillFields(String chain, boolean isActive) {
        // Clearing first means a reused row swaps its TextView instead of stacking a second one.
        removeAllViews();

        mText = new TextView(context);
        // Inactive rows skip single-line, ellipsis, minimum height and gravity, so long text can
        // wrap onto more lines.
        if (isActive) {
            normalizeText(chain);
        } else {
            mText.setTextAppearance(context, com.facebook.android.R.style.Font16Norm);
            mText.setTextColor(Color.GRAY);
        }
        mText.setText(chain);
        mText.setPadding(4, 4, 4, 4);

        addView(mText, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

    }

    private void normalizeText(String chain) {
        mText.setTextAppearance(context, com.facebook.android.R.style.Font16Norm);
        mText.setTextColor(Color.BLACK);
        mText.setSingleLine(true);
        mText.setEllipsize(TextUtils.TruncateAt.END);
        // The minimum height comes from the ListItemheight dimension, so active rows keep the
        // list's standard row height even for short text.
        mText.setMinHeight(context.getResources().getDimensionPixelSize(R.dimen.ListItemheight));
        mText.setGravity(Gravity.CENTER_VERTICAL);
    }

}
