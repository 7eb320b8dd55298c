/*
 * A frame layout that inflates the property-type badge layout into itself and styles its badgeText
 * view from XML attributes at construction time. Its content comes from a
 * PropertyTypeBadgeViewModel, set either through bind or through the model property; both apply
 * the change at once.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.badge

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.pelratra.android.checkfelix.R
import com.pelratra.android.databinding.HotelPropertyTypeBadgeBinding
import com.pelratra.android.streamingsearch.results.list.hotel.card.PropertyTypeBadgeViewModel

class PropertyTypeBadge @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding: HotelPropertyTypeBadgeBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.hotel_property_type_badge, this, true
    )

    init {
        // Index 1 of the styleable array is read as the text colour and index 0 as the background
        // resource; recycling is done only after both values have been copied out.
        val attributes = context.obtainStyledAttributes(attrs, com.pelratra.android.R.styleable.PropertyTypeBadge)
        val textColor = attributes.getColor(1, Color.TRANSPARENT)
        val background = attributes.getResourceId(0, 0)
        attributes.recycle()
        // Transparent works as the "not set" marker, so a colour declared as fully transparent is
        // never applied.
        if (textColor != Color.TRANSPARENT) {
            findViewById<TextView>(com.pelratra.android.R.id.badgeText).setTextColor(textColor)
        }
        if (background != 0) {
            findViewById<TextView>(com.pelratra.android.R.id.badgeText).setBackgroundResource(background)
        }
    }

    fun bind(viewModel: PropertyTypeBadgeViewModel) {
        binding.viewModel = viewModel
        binding.executePendingBindings()
    }

    /**
     * The getter returns the model held by the binding, so it reflects the latest value passed to
     * either bind or this setter.
     */
    var model: PropertyTypeBadgeViewModel?
        get() = binding.viewModel
        set(value) {
            binding.viewModel = value
            binding.executePendingBindings()
        }
}
