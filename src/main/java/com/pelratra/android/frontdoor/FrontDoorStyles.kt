/*
 * Fixed lists of the dynamic panel types, header text roles and list item types that the front
 * door declares as its styles.
 */
package com.pelratra.android.frontdoor

import com.pelratra.android.f1.styles.DynamicPanelType
import com.pelratra.android.f1.styles.ListItemType
import com.pelratra.android.f1.styles.TextRole

object FrontDoorStyles {

    /**
     * QUARTER_CARD_LIST is the only list-shaped style here. It is also the one style that
     * UnitViewModelFactory gives a list-shaped loading placeholder.
     */
    val unitStyles = listOf(
        DynamicPanelType.PROMO_CARD,
        DynamicPanelType.QUARTER_CARD_CAROUSEL,
        DynamicPanelType.HALF_CARD_CAROUSEL,
        DynamicPanelType.TALL_QUARTER_CARD_CAROUSEL,
        DynamicPanelType.QUARTER_CARD_LIST
    )

    val headerStyles = listOf(TextRole.TITLE, TextRole.TITLE_DESCRIPTION, TextRole.TITLE_LABEL)

    val listItemStyles = listOf(ListItemType.GENERIC)
}
