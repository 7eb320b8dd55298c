/*
 * Compound list header that inflates its layout into itself through data binding and exposes the
 * binding. The XML attributes set the title text and color: the color falls back to brand_primary,
 * and a missing text attribute leaves the layout's own text. setDimenText fills the dimension
 * label from a string resource.
 */
package com.android.kayak.arbaggage.views.baggageinfo

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.pelratra.android.arbaggage.R
import com.pelratra.android.arbaggage.databinding.CustomBaggageInfoListHeaderBinding

@SuppressLint("Recycle")
class CustomBaggageInfoListHeader @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
	defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

	val binding: CustomBaggageInfoListHeaderBinding =
		DataBindingUtil.inflate(
			LayoutInflater.from(context),
			R.layout.custom_baggage_info_list_header, this, true
		)

	init {
		// Without attrs, as in code-only construction, nothing is styled and the layout defaults
		// stay.
		if (attrs != null) {
			context.obtainStyledAttributes(attrs, R.styleable.CustomBaggageInfoListHeader).apply {
				val titleResId = getResourceId(
					R.styleable.CustomBaggageInfoListHeader_bih_titleText,
					-1
				)
				// -1 is the sentinel for "attribute not given", so the header keeps its layout
				// text.
				if (titleResId != -1) binding.header.setText(titleResId)
				binding.header.setTextColor(
					getColor(
						R.styleable.CustomBaggageInfoListHeader_bih_titleColor,
						ContextCompat.getColor(
							context, R.color.brand_primary
						)
					)
				)
				// Recycling releases the styled-attribute array once both values are read. Nothing
				// may read from it afterwards.
				recycle()
			}
		}
	}

	fun setDimenText(resId: Int) {
		binding.dimension.setText(resId)
	}
}
