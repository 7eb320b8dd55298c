/*
 * A frame layout that inflates the preferred-stay badge layout into itself and shows whatever
 * TextVisibility model it is given through data binding.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelPreferredBadgeBinding
import com.pelratra.android.streamingsearch.results.list.hotel.card.TextVisibility

class PreferredStayBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HotelPreferredBadgeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_preferred_badge, this, true
    )

    fun bind(viewModel: TextVisibility) {
        binding.viewModel = viewModel
        // Applies the new model right away instead of waiting for the next frame, so the badge is
        // current when bind returns.
        binding.executePendingBindings()
    }
}
