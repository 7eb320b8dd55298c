/*
 * Static helpers that draw a star or circle rating, either as a string of repeated symbols or by
 * showing and hiding the children of a LinearLayout row. Each row method walks all children, shows
 * the first starRating of them with the chosen drawable and hides the rest. A row therefore needs
 * at least as many children as the highest rating, all of them ImageViews except for
 * populateStarsRowWhite. The variants differ only in which drawables and margins they apply, and
 * the class holds no state.
 */
package com.pelratra.android.searchui;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.StringUtils;
import com.squareup.picasso.Picasso;

public class StarRatingRenderer {
    /**
     * Circle spacing in dp; populateStarsRow converts it to pixels using the display density.
     */
    private static final int CIRCLES_MARGIN_DP = 2;

    private StarRatingRenderer() {}

    /**
     * Casts every child to ImageView, so a child of any other type throws ClassCastException.
     */
    public static void clearAll(LinearLayout starsRow) {
        for (int i = 0; i < starsRow.getChildCount(); i++) {
            ImageView imageView = (ImageView) starsRow.getChildAt(i);
            imageView.setVisibility(View.GONE);
        }
    }

    /**
     * Ratings outside 1 to 5, including 0 and negatives, give an empty string. For example, 3 with
     * circles gives three black-circle characters, and without circles three black stars.
     */
    public static String getStarsString(int starRating, boolean shouldShowCircles) {
        StringBuilder sb = new StringBuilder();
        if (starRating >= 1 && starRating <= 5) {
            String iconSequence = "\u2605";
            if (shouldShowCircles){
                iconSequence = "\u25CF";
            }
            sb.append(StringUtils.repeat(iconSequence, starRating));
        }
        return sb.toString();
    }

    /**
     * Populates the received starRowVector LinearLayout with the specific star rating
     *
     * @param starsRowVector    LinearLayout  whose children will be populated
     * @param starRating        a star-rating between 1 and 5
     * @param showDotsInsteadOfStarIcons whether or not to show the filled-in circle asset
     */
    public static void populateStarsRow(LinearLayout starsRowVector, int starRating, boolean showDotsInsteadOfStarIcons) {
        Context context = starsRowVector.getContext();
        // For example, at density 2.0 this gives 4 px; the int cast drops any fraction.
        int marginDp = (int) (context.getResources().getDisplayMetrics().density * CIRCLES_MARGIN_DP);
        // Star icons use this dimension resource for spacing instead of the density-based circle
        // margin.
        int marginPx = context.getResources().getDimensionPixelSize(R.dimen.hotel_star_rating_margin);

        for (int i = 0; i < starsRowVector.getChildCount(); i++) {
            ImageView hotelStar = (ImageView) starsRowVector.getChildAt(i);
            if (i < starRating) {
                int resId;
                if (showDotsInsteadOfStarIcons) {
                    resId = R.drawable.hotel_rating_circle;
                }
                else {
                    resId = R.drawable.hotel_rating_star;
                }
                // The image is set through Picasso rather than setImageResource, unlike the other
                // row methods.
                Picasso.get().load(resId).into(hotelStar);
                hotelStar.setVisibility(View.VISIBLE);
                int margin;
                if (showDotsInsteadOfStarIcons) {
                    margin = marginDp;
                }
                else {
                    margin = marginPx;
                }
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) hotelStar.getLayoutParams();
                // Sets both the absolute right margin and the relative end margin to the same
                // value.
                params.rightMargin = margin;
                params.setMarginEnd(margin);
                // Reassigning the params makes the view lay out again with the changed margin.
                hotelStar.setLayoutParams(params);
            } else {
                hotelStar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The pre-search state switches to light variants of the same shape; otherwise dark icons are
     * used.
     */
    public static void populateStarsRowForHotelDetails(LinearLayout starsRowVector, int starRating, boolean showCircles, boolean isPreSearchState) {
        for (int i = 0; i < starsRowVector.getChildCount(); i++) {
            ImageView hotelStar = (ImageView) starsRowVector.getChildAt(i);
            if (i < starRating) {
                int resId = showCircles ? R.drawable.ic_hotel_rating_circle_dark : R.drawable.ic_hotel_rating_star_dark;
                if (isPreSearchState) {
                    resId = showCircles ? R.drawable.ic_hotel_rating_circle_light : R.drawable.ic_hotel_rating_star_light;
                }
                hotelStar.setImageResource(resId);
                hotelStar.setVisibility(View.VISIBLE);
            } else {
                hotelStar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Picks one of four drawables: circle or star, each in black or white.
     */
    public static void populateStarsRowVector(LinearLayout starsRowVector, int starRating, boolean showCircles, boolean useBlackIcon) {
        for (int i = 0; i < starsRowVector.getChildCount(); i++) {
            ImageView hotelStar = (ImageView) starsRowVector.getChildAt(i);
            if (i < starRating) {
                if (showCircles) {
                    int resId = useBlackIcon ? R.drawable.ic_review_circle : R.drawable.ic_review_circle_white;
                    hotelStar.setImageResource(resId);
                }
                else if (useBlackIcon) {
                    hotelStar.setImageResource(R.drawable.ic_review_star);
                } else {
                    hotelStar.setImageResource(R.drawable.ic_review_star_white);
                }
                hotelStar.setVisibility(View.VISIBLE);
            } else {
                hotelStar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Adapter for boxed values: a null rating becomes 0, which hides every child, and null flags
     * count as false.
     */
    public static void populateStarsRowVectorAdapter(LinearLayout starsRowVector, Integer starRating, Boolean showCircles, Boolean useBlackIcon) {
        populateStarsRowVector(
                starsRowVector,
                starRating == null ? 0 : starRating,
                showCircles != null && showCircles,
                useBlackIcon != null && useBlackIcon);
    }

    /**
     * Only toggles visibility and never sets images, so the row must already hold the icons. With
     * circles and rating 3, children 5 to 7 are shown and the rest hidden; without circles,
     * children 0 to 2 are shown.
     */
    public static void populateStarsRowWhite(LinearLayout starsRowWhite, int starRating, boolean showCircles) {
        int numChildren = starsRowWhite.getChildCount();
        for (int i = 0; i < numChildren; i++) {
            // with circles, the icons to show start at the sixth child
            boolean shouldShow = showCircles ? i >= 5 && i < starRating + 5 : i < starRating;

            View child = starsRowWhite.getChildAt(i);
            child.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        }
    }
}
