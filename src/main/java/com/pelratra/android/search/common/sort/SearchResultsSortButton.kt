/*
 * Compound view that inflates a sort button layout into itself and fills the name, background and
 * icon from XML attributes. Callers can then change the name and price at runtime.
 */
package com.pelratra.android.search.common.sort

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.appbase.R
import com.pelratra.android.appbase.binding.SearchResultsSortButtonBinding
import com.pelratra.android.core.util.TextViewUtils

class SearchResultsSortButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: SearchResultsSortButtonBinding

    init {
        // Passing true for attachToRoot adds the inflated layout to this FrameLayout.
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.search_results_sort_button,
            this,
            true
        )

        val styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SearchResultsSortButton)
        // Without a sortName attribute, getString returns null and the text is set to null.
        binding.sortName.text = styledAttributes.getString(R.styleable.SearchResultsSortButton_sortName)

        styledAttributes.getDrawable(R.styleable.SearchResultsSortButton_buttonBackground)?.let {
            binding.root.background = it
        }
        // The icon is made visible only when a drawable is given; otherwise it keeps the
        // visibility from its layout.
        styledAttributes.getDrawable(R.styleable.SearchResultsSortButton_buttonIcon)?.let {
            binding.icon.setImageDrawable(it)
            binding.icon.visibility = View.VISIBLE
        }

        // All attribute reads must come before this, because the TypedArray must not be used after
        // recycling.
        styledAttributes.recycle()
    }

    fun setSortName(sortName: String?) {
        // Null becomes an empty string, so the view stays in place rather than being hidden.
        binding.sortName.text = sortName ?: ""
    }

    fun setPrice(formattedPrice: String?) {
        // How the price view handles null is left to TextViewUtils.
        TextViewUtils.setTextOrMakeGone(binding.minPrice, formattedPrice)
    }
}
