/*
 * Shows how many carry-on and checked bags a flight fare includes, each as a count, a tinted icon
 * and an optional label. The constructor inflates the layout and caches the six child views.
 * setBags passes the carry-on and checked values to two private methods, which hide a row when its
 * count is null or -1 and otherwise set its text, color and icon. Each color goes through
 * createColorStateList, which passes R.color.text_brand along with the chosen color. setIconColor
 * recolors both icons and counts, and the next setBags call overwrites those colors.
 */
package com.pelratra.android.streamingsearch.results.list.flight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.core.util.ImageUtils;
import com.pelratra.android.core.util.StringUtils;

public class FlightBagsIncludedView extends LinearLayout {

    private final TextView carryOnBagsCount;
    private final ImageView carryOnBagIcon;
    private final TextView checkedBagsCount;
    private final ImageView checkedBagIcon;
    private final TextView carryOnBagsLabel;
    private final TextView checkedBagsLabel;

    public FlightBagsIncludedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The child lookups below work only after this inflate adds the layout's views to this
        // view, so it must come first.
        inflate(getContext(), R.layout.flight_search_bags_included_view, this);

        carryOnBagsCount = (TextView) findViewById(R.id.carryOnBagsCount);
        carryOnBagIcon = (ImageView) findViewById(R.id.carryOnBagIcon);
        checkedBagsCount = (TextView) findViewById(R.id.checkedBagsCount);
        checkedBagIcon = (ImageView) findViewById(R.id.checkedBagIcon);
        carryOnBagsLabel = (TextView) findViewById(R.id.carryOnBagsLabel);
        checkedBagsLabel = (TextView) findViewById(R.id.checkedBagsLabel);
    }

    /**
     * A prohibited carry-on row is shown even when no count is given; only a non-prohibited row
     * with an unknown count is hidden.
     */
    private void showCarryOnBagsCount(boolean showLabel, boolean isProhibited, Integer carryOnBagCount) {
        // Null and -1 both mean the count is unknown, so the count, icon and label are all hidden.
        if (!isProhibited && (carryOnBagCount == null || carryOnBagCount == -1)) {
            carryOnBagsCount.setVisibility(GONE);
            carryOnBagIcon.setVisibility(GONE);
            carryOnBagsLabel.setVisibility(GONE);
        } else {
            String carryOnBagText;
            // When prohibited, the count text is empty if the label is shown, because the label
            // gives the reason, and the multiplication-sign string if it is not. Otherwise the
            // count reaches this line non-null, because the check above hides null.
            carryOnBagText = isProhibited
                    ? showLabel ? "" : getContext().getString(R.string.unicode_multiplication_sign)
                    : StringUtils.formatIntForDisplay(carryOnBagCount);
            carryOnBagsCount.setVisibility(VISIBLE);
            carryOnBagIcon.setVisibility(VISIBLE);
            carryOnBagsCount.setText(carryOnBagText);

            // The count is unboxed only when the row is not prohibited, so it cannot be null here.
            // For example, 0 gives the inactive color and 2 gives the active one.
            int color = isProhibited ? R.color.bagsProhibited : carryOnBagCount == 0 ? R.color.bagsIncludedInactive : R.color.bagsIncludedActive;
            carryOnBagsCount.setTextColor(createColorStateList(color));

            // The crossed-out icon is used only when the row is prohibited and the label is shown.
            int iconId = isProhibited && showLabel ? R.drawable.ic_bag_carryon_na : R.drawable.ic_bag_carryon;
            Drawable icon = ImageUtils.getTintedDrawable(getContext(), iconId, color);
            carryOnBagIcon.setImageDrawable(icon);

            // Background tints are set only when the count view has a background, and both views
            // get the same tint.
            if (carryOnBagsCount.getBackground() != null) {
                carryOnBagIcon.setBackgroundTintList(createColorStateList(color));
                carryOnBagsCount.setBackgroundTintList(createColorStateList(color));
            }

            if (showLabel) {
                carryOnBagsLabel.setVisibility(VISIBLE);
                // A prohibited label uses the inactive color instead of the prohibited color used
                // for the count and icon.
                int labelColor = isProhibited ? R.color.bagsIncludedInactive : color;
                carryOnBagsLabel.setTextColor(createColorStateList(labelColor));
                if (isProhibited) {
                    carryOnBagsLabel.setText(R.string.FLIGHT_SEARCH_DETAILS_CARRY_ON_BAGS_NOT_ALLOWED);
                } else {
                    // The count selects the plural form, so 1 and 3 can give different wording.
                    carryOnBagsLabel.setText(getContext().getResources().getQuantityString(
                            R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CARRY_ON_BAGS, carryOnBagCount));
                }
            } else {
                carryOnBagsLabel.setVisibility(GONE);
            }
        }
    }

    /**
     * Checked bags have no prohibited state, so only the null or -1 check decides whether the row
     * is hidden.
     */
    private void showCheckedBagsCount(boolean showHintText, Integer checkedBagsCount) {
        if (checkedBagsCount == null || checkedBagsCount == -1) {
            this.checkedBagsCount.setVisibility(GONE);
            checkedBagIcon.setVisibility(GONE);
            checkedBagsLabel.setVisibility(GONE);
        } else {
            this.checkedBagsCount.setVisibility(VISIBLE);
            checkedBagIcon.setVisibility(VISIBLE);
            this.checkedBagsCount.setText(StringUtils.formatIntForDisplay(checkedBagsCount));

            int color = checkedBagsCount == 0 ? R.color.bagsIncludedInactive : R.color.bagsIncludedActive;
            this.checkedBagsCount.setTextColor(createColorStateList(color));

            // The local variable shadows the field, so the field is reached through this.
            Drawable checkedBagIcon = ImageUtils.getTintedDrawable(getContext(), R.drawable.ic_bag_checked, color);
            this.checkedBagIcon.setImageDrawable(checkedBagIcon);

            if (showHintText) {
                checkedBagsLabel.setVisibility(VISIBLE);
                checkedBagsLabel.setText(getContext().getResources()
                        .getQuantityString(R.plurals.FLIGHT_SEARCH_DETAILS_NUMBER_OF_CHECKED_BAGS, checkedBagsCount));
                checkedBagsLabel.setTextColor(createColorStateList(color));
            } else {
                checkedBagsLabel.setVisibility(GONE);
            }
        }
    }

    public ColorStateList createColorStateList(int normalColor) {
        return ImageUtils.createColorStateList(getContext(), R.color.text_brand, normalColor);
    }

    /**
     * Same as the four-argument setBags with isProhibited false.
     */
    public void setBags(boolean showHintText, Integer carryOnBagCount, Integer checkedBagsCount) {
        setBags(false, showHintText, carryOnBagCount, checkedBagsCount);
    }

    /**
     * Labels, backgrounds and visibility are left as they are; only the icons and count text are
     * recolored with the given color resource.
     */
    public void setIconColor(boolean showHintText, boolean isProhibited, int color) {
        int carryOnBagIconId = isProhibited && showHintText ? R.drawable.ic_bag_carryon_na : R.drawable.ic_bag_carryon;
        Drawable icon = ImageUtils.getTintedDrawable(getContext(), carryOnBagIconId, color);
        carryOnBagIcon.setImageDrawable(icon);
        carryOnBagsCount.setTextColor(createColorStateList(color));

        Drawable checkedBagIcon = ImageUtils.getTintedDrawable(getContext(), R.drawable.ic_bag_checked, color);
        this.checkedBagIcon.setImageDrawable(checkedBagIcon);
        checkedBagsCount.setTextColor(createColorStateList(color));
    }

    /**
     * The two rows are set one after the other and do not depend on each other.
     */
    public void setBags(boolean showHintText, boolean isProhibited, Integer carryOnBagCount, Integer checkedBagsCount) {
        showCarryOnBagsCount(showHintText, isProhibited, carryOnBagCount);
        showCheckedBagsCount(showHintText, checkedBagsCount);
    }
}
