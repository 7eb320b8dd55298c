/*
 * Renders one review-score option as a tappable box with a text label. The constructor inflates
 * the option layout and keeps its container and score text. updateUi then copies a
 * HotelReviewOptionViewModel's title, click callback, selected flag and enabled flag onto them. It
 * finally replaces this view's layout params with a fixed-height, weight-1 LinearLayout entry, so
 * the options share the row's width when HotelReviewsExposedFilterLayout adds them to its
 * LinearLayout.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.reviews;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.TextViewUtils;

public class HotelReviewOptionView extends FrameLayout {

    private final View parentLayout;
    private final TextView reviewScore;

    public HotelReviewOptionView(Context context) {
        super(context);

        inflate(getContext(), R.layout.streamingsearch_hotels_filters_review_layout, this);

        parentLayout = findViewById(R.id.parentLayout);
        reviewScore = findViewById(R.id.reviewTitle);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The view's own selected state is updated first, then the same flag is handed to
        // TextViewUtils for the score text.
        TextViewUtils.makeSelectedTextViewBold(reviewScore, selected);
    }

    public void updateUi(HotelReviewOptionViewModel viewModel) {
        reviewScore.setText(viewModel.getTitle());

        // With a null click action no listener is attached at all.
        if (viewModel.getClickAction() != null) {
            setOnClickListener((view) -> viewModel.getClickAction().call());
        }

        setSelected(viewModel.isSelected());
        // Android does not pass a parent's enabled flag down to its children, so the container and
        // the text are set explicitly as well.
        super.setEnabled(viewModel.isEnabled());
        parentLayout.setEnabled(viewModel.isEnabled());
        reviewScore.setEnabled(viewModel.isEnabled());

        int dimensionOptionHeight = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterButtonHeight);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dimensionOptionHeight);
        params.weight = 1;

        // For a row of three options, only the second and third get the start margin, so gaps
        // appear between options and never before the first.
        if (!viewModel.isFirstItem()) {
            int margin = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterReviewScoreOptionMargin);

            params.setMarginStart(margin);
        }

        setLayoutParams(params);
    }
}
