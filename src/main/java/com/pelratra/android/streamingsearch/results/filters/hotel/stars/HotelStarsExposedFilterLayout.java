/*
 * Shows the exposed star/category filter row. updateUi either hides the view, or clears and
 * rebuilds it. A rebuild sets the title from the stars flag and adds one HotelStarOptionView per
 * model, with weighted Space views between them. It also builds the content description from the
 * first selected title and wires reset. In both branches it then posts adjustStarSizesIfNeeded.
 * That method runs once the view has been laid out and has a real width, and gives every option
 * the same fitted width. getFitIfNeededStarWidth caps that width at the star dimension and shrinks
 * it only when the row is too narrow.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.stars;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;

public class HotelStarsExposedFilterLayout extends FrameLayout {

    private final View reset;
    private final TextView title;

    private final LinearLayout starsParent;

    public HotelStarsExposedFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.streamingsearch_hotels_filters_exposed_stars_layout, this);

        title = findViewById(R.id.title);
        reset = findViewById(R.id.reset);
        starsParent = findViewById(R.id.starsParent);
    }

    private void adjustStarSizesIfNeeded() {
        // The guard matters: with no children, (0 + 1) / 2 is 0, and getFitIfNeededStarWidth would
        // divide by zero.
        if (starsParent.getChildCount() > 0) {
            // The children include the Spaces, so n options give 2n - 1 children and (childCount +
            // 1) / 2 recovers n; for example, 5 options make 9 children, and (9 + 1) / 2 = 5.
            int starWidth = getFitIfNeededStarWidth((starsParent.getChildCount() + 1) / 2);

            LinearLayout.LayoutParams starParams = new LinearLayout.LayoutParams(starWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            for (int i = 0; i < starsParent.getChildCount(); i++) {
                View child = starsParent.getChildAt(i);

                // Only option views get the fitted width; the Spaces keep their zero width and
                // weight 1. One params object is shared by all option views.
                if (child instanceof HotelStarOptionView) {
                    child.setLayoutParams(starParams);
                }
            }
        }
    }

    private int getFitIfNeededStarWidth(int count) {
        // Example: width 1000, padding 20 on each side, separation 16, count 5 gives (1000 - 64 -
        // 40) / 5 = 179, used only if it does not exceed maxStarSize.
        int maxStarSize = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth);
        int separation = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterSeparation);

        // width available to each of the count stars, minus the separations between them
        int fitToWidth = (getWidth() - (count - 1) * separation - getPaddingLeft() - getPaddingRight()) / count;

        // Before the first layout getWidth() is 0, so fitToWidth is zero or negative and the
        // maximum width is returned.
        return fitToWidth > 0 && fitToWidth <= maxStarSize ? fitToWidth : maxStarSize;
    }

    public void updateUi(HotelStarsFilterViewModel viewModel) {
        if (viewModel == null) {
            viewModel = new HotelStarsFilterViewModel();
        }

        if (viewModel.isVisible()) {
            starsParent.removeAllViews();
            // The stars flag chooses the title text here and the accessibility string below.
            title.setText(viewModel.isStars() ? R.string.FILTERS_STARS_TITLE : R.string.FILTERS_CATEGORY_TITLE);

            // Stays null when no option is selected; it is still passed as the format argument.
            String selection = null;
            for (int i = 0; i < viewModel.getStarViewModels().size(); i++) {
                HotelStarOptionViewModel optionViewModel = viewModel.getStarViewModels().get(i);
                HotelStarOptionView optionView = new HotelStarOptionView(getContext());

                optionView.updateUi(optionViewModel);
                // During updateUi the view may not be laid out yet, in which case this returns the
                // maximum width; the posted adjustment fixes it afterwards.
                int starWidth = getFitIfNeededStarWidth(viewModel.getStarViewModels().size());
                // Unqualified LayoutParams resolves to FrameLayout.LayoutParams here, because this
                // class extends FrameLayout.
                optionView.setLayoutParams(new LayoutParams(starWidth, ViewGroup.LayoutParams.WRAP_CONTENT));

                starsParent.addView(optionView);

                // Zero-width Spaces with weight 1 split the leftover row width evenly, pushing the
                // fixed-width options apart at equal gaps.
                if (i < viewModel.getStarViewModels().size() - 1) {
                    // add a space until we reach the last one
                    Space space = new Space(getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
                    params.weight = 1;
                    space.setLayoutParams(params);

                    starsParent.addView(space);
                }

                // Only the first selected option's title is used, even if several are selected.
                if (optionViewModel.isSelected()) {
                    if (selection == null) {
                        selection = optionViewModel.getTitle();
                    }
                }
            }

            int accessibilityResource = viewModel.isStars() ? R.string.HOTELS_STAR_FILTER_DESCRIPTION : R.string.HOTELS_RATING_FILTER_DESCRIPTION;
            starsParent.setContentDescription(getContext().getString(accessibilityResource, selection));

            // INVISIBLE keeps the reset control's space reserved, so the title row does not shift.
            reset.setVisibility(viewModel.isActive() ? VISIBLE : INVISIBLE);
            // The lambda needs an unchanged variable, and the parameter was reassigned above.
            HotelStarsFilterViewModel finalViewModel = viewModel;
            reset.setOnClickListener((view) -> finalViewModel.getResetAction().call());

            setVisibility(VISIBLE);
        } else {
            setVisibility(GONE);
        }

        // Posting defers the resize until after the pending layout pass, when getWidth() returns
        // the measured width.
        starsParent.post(HotelStarsExposedFilterLayout.this::adjustStarSizesIfNeeded);
    }

}
