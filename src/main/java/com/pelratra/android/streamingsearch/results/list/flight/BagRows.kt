/*
 * Pairs the carry-on and checked bag rows, building each view model from its row type with the
 * matching bag icon.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import com.pelratra.android.checkfelix.R

class BagRows private constructor(val carryOnBag: BagRowViewModel,
                                  val checkedBags: BagRowViewModel) {

    constructor(carryOnRowType: BagRowType, checkedRowType: BagRowType) : this(
        BagRowViewModel(carryOnRowType, R.drawable.ic_bag_carryon),
        BagRowViewModel(checkedRowType, R.drawable.ic_bag_checked)
    )
}
