/*
 * A container that inflates a fixed outer binding, then swaps in one inner filter layout chosen by
 * resource id, either from the XML attribute or through setFilterLayoutId. The inner layout
 * receives the outer binding's view model at inflation time. It therefore only sees a view model
 * set before setFilterLayoutId runs, and a later setViewModel updates the outer binding alone.
 */
package com.pelratra.android.explore.filters.views

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.AppStyleables.CalendarStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.ExploreHorizontalFilterBinding
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel

/**
 * A generic view for filters: given a layout id, it inflates that layout into the container and
 * binds it to the same view model.
 */
class ExploreHorizontalFilterView : FrameLayout {

    /**
     * Initialized before the constructor body runs, so the outer layout is already attached when
     * the XML layout id is applied.
     */
    private val binding: ExploreHorizontalFilterBinding =
        inflateLayout(R.layout.explore_horizontal_filter_view) as ExploreHorizontalFilterBinding

    constructor(context: Context) : this(context, null) {}

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {}

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            // A missing attribute yields EMPTY_STATE, which adds no inner layout.
            val typedArray: TypedArray = context.theme.obtainStyledAttributes(attrs, CalendarStyleables.ExploreHorizontalFilterView, 0, 0)
            try {
                // Styleable index 0 holds the filter layout
                setFilterLayoutId(typedArray.getInt(0, EMPTY_STATE))
            } finally {
                typedArray.recycle()
            }
        }
    }

    private fun inflateLayout(layoutId: Int, attachToRoot: Boolean = true): ViewDataBinding {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layoutId, this, attachToRoot)
    }

    fun setFilterLayoutId(@LayoutRes layoutId: Int) {
        // Removes only the child at index 0 before the new one is added at the end.
        if (childCount > 0) {
            removeViewAt(0)
        }
        if (layoutId != EMPTY_STATE) {
            // Not attached here, so that the addView below performs the only insertion.
            val binding = inflateLayout(layoutId, attachToRoot = false)
            // Hand the inflated layout the same view model
            binding.setVariable(86, this.binding.viewModel)
            addView(binding.root)
        }
    }

    fun setViewModel(viewModel: ExploreFiltersViewModel) {
        binding.viewModel = viewModel
    }

    companion object {

        const val EMPTY_STATE = -1
    }
}
