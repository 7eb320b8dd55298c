/*
 * Hosts the feedback screen by inflating its layout, and gives the fragment any comment text that
 * the launching intent carried under EXTRA_FEEDBACK_PREFILL.
 */
package com.pelratra.android.setting.feedback;

import android.os.Bundle;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.view.BaseDrawerActivity;

public class FeedbackActivity extends BaseDrawerActivity {

    public static final String EXTRA_FEEDBACK_PREFILL = "FeedbackActivity.EXTRA_FEEDBACK_PREFILL";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.feedback_activity);
    }

    String getPrefillComments() {
        // Returns null when the intent has no such extra.
        return getIntent().getStringExtra(EXTRA_FEEDBACK_PREFILL);
    }

}
