package com.pelratra.android.pricefreeze

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import com.pelratra.android.databinding.PriceFreezeLookupViewBinding

/**
 * The price freeze lookup form (email, reference code, search button), bound to a
 * [PriceFreezeLookupViewModel]. Used on its own screen and in the lookup bottom sheet.
 */
class PriceFreezeLookupView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding: PriceFreezeLookupViewBinding =
        PriceFreezeLookupViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        orientation = VERTICAL
    }

    fun setViewModel(viewModel: PriceFreezeLookupViewModel?) {
        binding.viewModel = viewModel
    }

    /**
     * The form's LiveData follow this owner, so they stop when it is destroyed.
     */
    fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        binding.lifecycleOwner = lifecycleOwner
    }
}
