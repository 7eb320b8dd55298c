/*
 * Tab view for a single search vertical; it inflates its layout into itself and binds a
 * SearchVerticalTabViewModel synchronously.
 */
package com.pelratra.android.frontdoor.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.SearchVerticalTabBinding

class SearchVerticalTabView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) :
        FrameLayout(context, attrs, defStyleAttr) {

    /**
     * These getters read binding, which is assigned during construction, so they can be used as
     * soon as the view exists.
     */
    val icon: View
        get() = binding.icon
    val collapsedIcon: View
        get() = binding.collapsedIcon

    private val binding: SearchVerticalTabBinding = DataBindingUtil.inflate<SearchVerticalTabBinding>(LayoutInflater.from(context), R.layout.search_vertical_tab_view, this, true)

    fun bind(viewModel: SearchVerticalTabViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }
}
