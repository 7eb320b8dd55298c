/*
 * Wraps a data-bound sort selection layout. Every constructor chains to the three-argument one,
 * which inflates the layout into this view, and setViewModel supplies the model later.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.StaysResultsListItemSortSelectionBinding
import com.pelratra.android.streamingsearch.results.list.hotel.banner.SortBarViewModel

class HotelSortSelectionView : ConstraintLayout {

    constructor(context: Context) : this(context, null, 0)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val binding: StaysResultsListItemSortSelectionBinding

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.search_stays_results_listitem_sort_selection, this, true
        )
    }

    /**
     * Setting a lifecycle owner lets binding expressions observe LiveData and refresh while that
     * owner is active; without it they would not update.
     */
    fun setViewModel(viewModel: SortBarViewModel, lifecycleOwner: LifecycleOwner) {
        binding.model = viewModel
        binding.lifecycleOwner = lifecycleOwner
    }
}
