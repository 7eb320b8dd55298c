/*
 * Shows one reward program as a row by inflating its layout into this LinearLayout and binding the
 * fidelity number and program name text views. Every constructor calls init, so the child views
 * exist before any setter runs. The setters write straight to those views, and a delete listener
 * can be attached to the row's icon.
 */
package com.pelratra.android.account.traveler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

public class RewardProgramView extends LinearLayout {
    private TextView fidelityNumber;
    private ImageView deleteImageView;
    private TextView rewardProgramName;

    public RewardProgramView(Context context) {
        super(context);
        init();
    }

    public RewardProgramView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RewardProgramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RewardProgramView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates with this view as the root, so the layout's widgets become children of this
        // LinearLayout and findViewById can reach them.
        inflate(getContext(), R.layout.account_travelers_reward_layout, this);
        findViews();
    }

    private void findViews() {
        fidelityNumber = findViewById(R.id.fidelityCode);
        deleteImageView = findViewById(R.id.delete);
        rewardProgramName = findViewById(R.id.airlineAndFidelityName);
    }

    public void setFidelityNumber(String text) {
        fidelityNumber.setText(text);
    }

    public void setRewardProgramName(String text) {
        rewardProgramName.setText(text);
    }

    /**
     * Also makes the delete icon visible, so a row that is never given a listener keeps whatever
     * visibility the layout gives the icon.
     */
    public void setDeleteButtonListener(OnClickListener listener) {
        deleteImageView.setOnClickListener(listener);
        deleteImageView.setVisibility(View.VISIBLE);
    }

}
