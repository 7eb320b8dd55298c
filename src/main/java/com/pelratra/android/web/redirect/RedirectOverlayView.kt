package com.pelratra.android.web.redirect

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.web.BaseWebViewActivity

class RedirectOverlayView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ViewDataBinding

    /**
     * Initializes the lifecycle for the [RedirectOverlayView]
     */
    init {
        // attachToRoot is true, so the layout's views become children of this ConstraintLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.provider_redirect_overlay, this, true)
        // LiveData bindings only update when a lifecycle owner is set, which happens only when the
        // context resolves to a BaseWebViewActivity.
        ContextUtils.castContextTo(context, BaseWebViewActivity::class.java)?.let {
            binding.lifecycleOwner = it
        }
    }

    /**
     * Sets up the [RedirectOverlayViewModel] for the [RedirectOverlayView]
     *
     * @param viewModel to be binded to the [RedirectOverlayView]
     */
    public fun setViewModel(viewModel: RedirectOverlayViewModel) {
        // data-binding id of the viewModel variable
        binding.setVariable(86, viewModel)
    }
}
