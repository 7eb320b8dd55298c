/*
 * Builds a checkable payment fee filter row for an adapter. It picks its layout from two flags and
 * stores the name, checked state and click listener unchanged.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.view.View
import androidx.annotation.LayoutRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import org.koin.core.component.KoinComponent

class PaymentFeeFilterItem : AdapterItem, CheckableOption, KoinComponent {

    override val listener: View.OnClickListener
    private val bindingGenerator: AdapterItem.BindingGenerator
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = bindingGenerator
    override val name: String
    override val checked: Boolean

    /**
     * If either flag is true, the revamp layout is chosen; only when both are false is the plain
     * layout used.
     */
    constructor(isRevamp: Boolean, name: String, checked: Boolean, listener: View.OnClickListener, isHorizontalFiltersEnabled: Boolean) : this(
        name,
        checked,
        listener,
        when {
            (isRevamp || isHorizontalFiltersEnabled) -> R.layout.streamingsearch_payment_fee_listitem_fares_and_fees_revamp
            else -> R.layout.streamingsearch_payment_fee_listitem
        }
    )

    /**
     * Assigns every val exactly once; the public constructor reaches this only after it has picked
     * the layout id.
     */
    private constructor(name: String, checked: Boolean, listener: View.OnClickListener, @LayoutRes itemLayoutId: Int) {
        this.name = name
        this.checked = checked
        this.listener = listener
        // 86 is the data binding variable id of this item
        bindingGenerator = AdapterItem.BindingGenerator(itemLayoutId, 86)
    }
}
