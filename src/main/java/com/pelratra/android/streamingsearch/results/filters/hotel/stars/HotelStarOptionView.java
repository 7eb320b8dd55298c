/*
 * Renders one star or category option as an icon above a title. The constructor inflates the
 * layout, sets the background and sets a minimum height. updateUi applies the title and picks the
 * star or circle icon family from the model's stars flag. It then wires the click, sets the
 * selected and enabled flags, and gives the view a fixed-width FrameLayout param. setEnabled and
 * setSelected are overridden so the flags reach the icon and title. The nested enum maps each
 * visual state to one star drawable and one circle drawable.
 */
package com.pelratra.android.streamingsearch.results.filters.hotel.stars;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.TextViewUtils;

public class HotelStarOptionView extends FrameLayout {

    /**
     * Only used as a helper to pick the correct star resources
     */
    private enum StarIconResource {
        /**
         * Each state carries a star drawable and a circle drawable; for example,
         * DISABLED.getResource(false) yields the disabled circle and DISABLED.getResource(true)
         * the disabled star.
         */
        SELECTED(R.drawable.ic_star_selected, R.drawable.ic_stars_prohibited_circle_outline_selected),
        DISABLED(R.drawable.ic_star_disabled, R.drawable.ic_stars_prohibited_circle_disabled),
        NORMAL(R.drawable.ic_star_outline, R.drawable.ic_stars_prohibited_circle_outline),
        DISABLED_SELECTED(R.drawable.ic_star_filled_disabled, R.drawable.ic_stars_prohibited_circle_filled_disabled);

        private final int starResource;
        private final int circleResource;

        StarIconResource(int starResource, int circleResource) {
            this.starResource = starResource;
            this.circleResource = circleResource;
        }

        public int getResource(boolean stars) {
            // true picks the star drawable, false the circle drawable of the same state.
            return stars ? starResource : circleResource;
        }
    }

    private final TextView title;
    private final ImageView starIcon;

    public HotelStarOptionView(Context context) {
        super(context);

        inflate(getContext(), R.layout.streamingsearch_hotels_filters_star_layout, this);

        starIcon = findViewById(R.id.icon);
        title = findViewById(R.id.title);

        setBackground(ContextCompat.getDrawable(context, R.drawable.hotel_filter_stars_background));

        final int dimensionOptionHeight = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterButtonHeight);

        setMinimumHeight(dimensionOptionHeight);
    }

    private void setImageVectorState(boolean stars) {
        // All four state drawables come from the same family chosen by the stars argument, so one
        // option never mixes star and circle icons. They are passed in the order selected, normal,
        // disabled, disabled-selected.
        ImageUtils.setImageVectorStateListDrawable(getContext(), starIcon, 
                StarIconResource.SELECTED.getResource(stars),
                StarIconResource.NORMAL.getResource(stars),
                StarIconResource.DISABLED.getResource(stars),
                StarIconResource.DISABLED_SELECTED.getResource(stars));
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The enabled flag is copied to the icon and title because Android does not propagate it
        // to children; without this they would keep their enabled look.
        starIcon.setEnabled(enabled);
        title.setEnabled(enabled);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // The view's selected state is updated first, then the flag is handed to TextViewUtils for
        // the title.
        TextViewUtils.makeSelectedTextViewBold(title, selected);
    }

    public void updateUi(HotelStarOptionViewModel viewModel) {
        title.setText(viewModel.getTitle());
        setImageVectorState(viewModel.isStars());

        // A null click action leaves the view without a click listener.
        if (viewModel.getClickAction() != null) {
            setOnClickListener((view) -> viewModel.getClickAction().call());
        }

        setSelected(viewModel.isSelected());
        // This calls the override above, so the icon and title follow the model's enabled flag as
        // well.
        setEnabled(viewModel.isEnabled());

        final int dimenOptionWidth = getResources().getDimensionPixelSize(R.dimen.hotelExposedFilterStarWidth);

        // HotelStarsExposedFilterLayout replaces these params right after updateUi with a width
        // fitted to the row, and again after layout.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(dimenOptionWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
    }

}
