/*
 * Turns the constructor's optional icon, subtitle and action pairs into ExplanationData display
 * fields, and serves as a list item that binds through the empty explanation layout.
 */
package com.pelratra.android.appbase.ui.component

import android.view.View
import com.pelratra.android.appbase.BindingIds
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.ui.adapter.AdapterItem

class EmptyExplanation(icon: Pair<Int, String>? = null, title: CharSequence, subtitle: CharSequence? = null,
                       action: Pair<CharSequence, View.OnClickListener>? = null) : ExplanationData, AdapterItem {

    override val iconResId = icon?.first
    override val iconContentDescription = icon?.second
    /**
     * Each visibility flag comes only from whether its pair or text was given.
     */
    override val isIconVisible = icon != null
    override val titleText = title
    override val subtitleText = subtitle
    override val subtitleVisible = subtitle != null
    override val actionText = action?.first
    /**
     * When no action is given, a no-op listener takes its place so actionListener is never null,
     * while actionVisible stays false.
     */
    override val actionListener = action?.second ?: View.OnClickListener { }
    override val actionVisible = action != null

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.empty_explanation_layout_v2, BindingIds.model)

}
