/*
 * Describes the badges on search results, each holding a color, a label and an icon resource. The
 * lookup maps a car lock type to the badge with the same constant name and falls back to OTHER.
 */
package com.pelratra.android.searchui;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.streamingsearch.model.car.CarLockType;

/** Represents a badge on the search results page */
public enum SearchResultBadge {

    PRIVATE_LOCKED(
            R.color.privateDealsColor,
            R.string.PRIVATE_DEAL_CAPS,
            R.drawable.ic_private_deals_teaser),

    PRIVATE_UNLOCKED(
            R.color.privateDealsColor,
            R.string.DEAL_UNLOCKED_V2,
            R.drawable.ic_private_deals_teaser),

    /**
     * 0 is not a valid resource id, so OTHER carries no label and no icon.
     */
    OTHER(
            R.color.text_black,
            0,
            0);

    private final int colorResourceId;
    private final int badgeLabelResourceId;
    private final int badgeIconResourceId;

    SearchResultBadge(int colorResourceId, int badgeLabelResourceId, int badgeIconResourceId) {
        this.colorResourceId = colorResourceId;
        this.badgeLabelResourceId = badgeLabelResourceId;
        this.badgeIconResourceId = badgeIconResourceId;
    }

    /**
     * A null badge throws NullPointerException at badge.name() inside the try, so it also yields
     * OTHER.
     */
    public static SearchResultBadge fromSearchResultBadge(CarLockType badge) {
        try {
            return valueOf(badge.name());
        } catch (Exception ignored) {
            // This is normal since not all of the badges will have
            // corresponding enum values.
            return SearchResultBadge.OTHER;
        }
    }

    public int getBadgeIconResourceId() {
        return badgeIconResourceId;
    }

    public int getBadgeLabelResourceId() {
        return badgeLabelResourceId;
    }

    public int getColorResourceId() {
        return colorResourceId;
    }
}
