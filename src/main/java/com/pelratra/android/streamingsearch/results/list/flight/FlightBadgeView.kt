/*
 * Custom view that shows a best or cheapest badge for a flight result. The badge type is fixed at
 * construction from the XML attribute. bind builds the matching badge view model and sets it on
 * the inflated layout's binding, while setBadgeViewModel sets a ready-made one instead.
 */
package com.pelratra.android.streamingsearch.results.list.flight

import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.service.flight.SortableResults

class FlightBadgeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDataBinding
    private var badgeType: FlightSortType?

    init {
        // Without attributes, the badge stays BEST.
        var sortType: FlightSortType? = FlightSortType.BEST
        this.badgeType = sortType

        if (attrs != null) {
            val array = context.theme.obtainStyledAttributes(attrs, com.pelratra.android.appbase.R.styleable.FlightBadgeView, 0, 0)
            try {
                // the first styleable attribute holds the badge type id
                if (array.getInteger(0, 0) != FlightSortType.BEST.id) {
                    sortType = FlightSortType.CHEAPEST
                }
                this.badgeType = sortType
            } finally {
                // Recycled in finally so the typed array is released even if reading throws.
                array.recycle()
            }
        }

        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.streamingsearch_result_listitem_flightresult_badge, this, true)
    }

    fun bind(searchState: SortableResults, resultId: String) {
        val viewModel: Any
        viewModel = if (badgeType == FlightSortType.BEST) {
            BestResultBadge(searchState, resultId)
        } else {
            CheapestResultBadge(searchState, resultId)
        }

        // 86 is the id of the layout's binding variable
        binding.setVariable(86, viewModel)
    }

    fun setBadgeViewModel(viewModel: BadgeInfo?) {
        // A null model leaves the current binding value untouched.
        if (viewModel != null) {
            binding.setVariable(86, viewModel)
        }
    }

}
