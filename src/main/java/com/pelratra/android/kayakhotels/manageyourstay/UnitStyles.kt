/*
 * Fixed list of two panel styles: the quarter-card carousel, then the panel list.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import com.pelratra.android.f1.styles.DynamicPanelType

object UnitStyles {
    val styles = listOf(
        DynamicPanelType.QUARTER_CARD_CAROUSEL,
        DynamicPanelType.PANEL_LIST
    )
}
