/*
 * Shows a white empty-state panel with two clickable titles, each tied to its own action. The
 * constructor inflates the layout and finds both title views. setupWith then gives each title its
 * text, click listener and underline; until it runs, the titles show whatever the layout defines.
 */
package com.pelratra.android.common.view;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;

public class MultiActionEmptyExplanationView extends ConstraintLayout {

    private final TextView titleOneTextView;

    private final TextView titleTwoTextView;

    public MultiActionEmptyExplanationView(Context context) {
        super(context);
        inflate(context, R.layout.multi_action_empty_explanation_layout, this);
        setBackgroundResource(R.color.background_white);
        titleOneTextView = findViewById(R.id.explanation_layout_action_one_title);
        titleTwoTextView = findViewById(R.id.explanation_layout_action_two_title);
    }

    public void setupWith(String titleOne, String titleTwo, View.OnClickListener actionOneClickListener, View.OnClickListener actionTwoClickListener) {
        titleOneTextView.setText(titleOne);
        titleOneTextView.setOnClickListener(actionOneClickListener);
        // The underline call comes after setText, so it acts on the new title and not on the text
        // the layout defined.
        TextViewUtils.applyUnderlineSpan(titleOneTextView);

        titleTwoTextView.setText(titleTwo);
        titleTwoTextView.setOnClickListener(actionTwoClickListener);
        TextViewUtils.applyUnderlineSpan(titleTwoTextView);
    }

}
