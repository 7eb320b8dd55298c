/*
 * Shows the exposed review-score filter row. The constructor inflates the layout and finds the
 * reset control and the LinearLayout that holds the options. Each updateUi call either hides the
 * whole view, or clears and rebuilds the row. When rebuilding, it creates one
 * HotelReviewOptionView per option model in list order and wires reset to the model's reset
 * action.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.reviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;

public class HotelReviewsExposedFilterLayout extends FrameLayout {

    private final View reset;

    private final LinearLayout reviewsParent;

    public HotelReviewsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.streamingsearch_hotels_filters_exposed_reviews_layout, this);

        reset = findViewById(R.id.reset);
        reviewsParent = findViewById(R.id.reviewsParent);
    }

    public void updateUi(HotelReviewsFilterViewModel viewModel) {
        // A null model becomes the default model, whose visible flag is false, so passing null
        // hides the filter.
        if (viewModel == null) {
            viewModel = new HotelReviewsFilterViewModel();
        }

        if (viewModel.isVisible()) {
            // Old option views are removed first; otherwise repeated updates would keep appending
            // options.
            reviewsParent.removeAllViews();

            for (HotelReviewOptionViewModel optionViewModel : viewModel.getReviewOptionViewModels()) {
                HotelReviewOptionView optionView = new HotelReviewOptionView(getContext());

                optionView.updateUi(optionViewModel);
                reviewsParent.addView(optionView);
            }

            // INVISIBLE rather than GONE keeps the reset control's space reserved, so the row does
            // not shift when the filter turns active.
            reset.setVisibility(viewModel.isActive() ? VISIBLE : INVISIBLE);
            // The lambda cannot capture the parameter because it is reassigned above, so an
            // unchanged local copy is used.
            HotelReviewsFilterViewModel finalViewModel = viewModel;
            reset.setOnClickListener((view) -> finalViewModel.getResetAction().call());

            setVisibility(VISIBLE);
        }
        else {
            setVisibility(GONE);
        }
    }

}
