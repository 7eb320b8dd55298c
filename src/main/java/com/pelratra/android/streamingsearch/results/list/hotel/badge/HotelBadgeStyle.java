/*
 * Holds fixed display presets for hotel badges, one per screen: the results list, the map window,
 * and the details summary. Each constant fixes a slot count, a layout orientation value for mobile
 * and for tablet, three layout resources, and four flags. The getters return the stored values
 * unchanged. In this document, HotelBadgeAdapter reads only getRegularBadgeLayout.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge;

import com.pelratra.android.checkfelix.R;

public enum HotelBadgeStyle {

    /**
     * Hotels appear in lists of results: the search results screen.
     */
    SEARCH_RESULTS_LIST(
            2,
            0,
            1,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_regular,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou_category,
            true,
            false,
            true,
            false
    ),

    /**
     * Hotels list appears in the stays map window
     */
    SEARCH_RESULTS_MAP(
            8,
            0,
            0,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_regular_map,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou_map,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou_category_map,
            false,
            false,
            true,
            true
    ),

    /**
     * Hotels appear on the hotel details page
     */
    SEARCH_RESULT_DETAILS_SUMMARY(
            2,
            0,
            0,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_regular_details,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou_details,
            R.layout.streamingsearch_result_listitem_hotelresult_badge_trustyou_category_details,
            true,
            false,
            false,
            false
    );

    /**
     * The map preset stores 8 here; the list and details presets store 2.
     */
    private final int freeSlots;
    /**
     * The mobile value is 0 for every preset, while the tablet value is 1 only for the list
     * preset.
     */
    private final int layoutOrientationMobileMode;
    private final int layoutOrientationTabletMode;

    /**
     * These three fields are layout resource ids. Each preset points to its own variant, such as
     * the map or details layouts.
     */
    private final int regularBadgeLayout;
    private final int trustYouBadgeLayout;
    private final int trustYouCategoryBadgeLayout;

    /**
     * This is false only for the map preset.
     */
    private final boolean trustYouBadgeIconsDark;
    /**
     * This is false in all three presets.
     */
    private final boolean skipTrustYouCategoryBadges;
    /**
     * The details preset is the only one with false for mobile, and the map preset is the only one
     * with true for tablet.
     */
    private final boolean invertedListMobileMode;
    private final boolean invertedListTabletMode;

    /**
     * The arguments are positional and map to the fields in declaration order. Swapping two
     * adjacent ints or booleans in a constant still compiles but changes behavior, so keep the
     * order when adding a preset.
     */
    HotelBadgeStyle(int freeSlots,
                    int layoutOrientationMobileMode,
                    int layoutOrientationTabletMode,
                    int regularBadgeLayout,
                    int trustYouBadgeLayout,
                    int trustYouCategoryBadgeLayout,
                    boolean trustYouBadgeIconsDark,
                    boolean skipTrustYouCategoryBadges,
                    boolean invertedListMobileMode,
                    boolean invertedListTabletMode) {
        this.freeSlots = freeSlots;
        this.layoutOrientationMobileMode = layoutOrientationMobileMode;
        this.layoutOrientationTabletMode = layoutOrientationTabletMode;
        this.regularBadgeLayout = regularBadgeLayout;
        this.trustYouBadgeLayout = trustYouBadgeLayout;
        this.trustYouCategoryBadgeLayout = trustYouCategoryBadgeLayout;
        this.trustYouBadgeIconsDark = trustYouBadgeIconsDark;
        this.skipTrustYouCategoryBadges = skipTrustYouCategoryBadges;
        this.invertedListMobileMode = invertedListMobileMode;
        this.invertedListTabletMode = invertedListTabletMode;
    }

    public int getFreeSlots() {
        return freeSlots;
    }

    public int getLayoutOrientationMobileMode() {
        return layoutOrientationMobileMode;
    }

    public int getLayoutOrientationTabletMode() {
        return layoutOrientationTabletMode;
    }

    public int getRegularBadgeLayout() {
        return regularBadgeLayout;
    }

    public int getTrustYouBadgeLayout() {
        return trustYouBadgeLayout;
    }

    public int getTrustYouCategoryBadgeLayout() {
        return trustYouCategoryBadgeLayout;
    }

    public boolean isInvertedListMobileMode() {
        return invertedListMobileMode;
    }

    public boolean isInvertedListTabletMode() {
        return invertedListTabletMode;
    }

    public boolean isSkipTrustYouCategoryBadges() {
        return skipTrustYouCategoryBadges;
    }

    public boolean isTrustYouBadgeIconsDark() {
        return trustYouBadgeIconsDark;
    }

}
