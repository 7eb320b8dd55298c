/*
 * Compound view that inflates the secret deals promotion layout, binds a SecretDealsViewModel to
 * it, and opens the sign-up screen when the model's create account event fires. The model arrives
 * later through setViewModel, which stores it, binds it and then registers the observer, so
 * nothing is bound or observed before that call. The observer and the binding lifecycle are tied
 * to the BaseDrawerActivity found from the view's context.
 */
package com.pelratra.android.secretdeals

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Observer
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

private typealias CreateAccountButtonObserver = Observer<Unit>

class SecretDealsPromotionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), KoinComponent {

    // Set only by setViewModel; it is lateinit, so reading it before that call throws.
    private lateinit var viewModel: SecretDealsViewModel

    // Null when the context is not a BaseDrawerActivity, in which case no observer is registered
    // and the binding gets no lifecycle owner.
    private val activity: BaseDrawerActivity? by lazy { ContextUtils.castContextTo(context, BaseDrawerActivity::class.java) }
    private val vestigoActivityInfoExtractor: VestigoActivityInfoExtractor by inject()

    private val binding: ViewDataBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.secret_deals_promotion_layout,
        this,
        true
    )

    /**
     * Callback for when create account button is pressed
     */
    private val createAccountButtonObserver = CreateAccountButtonObserver {
        val currentActivity = context as Activity
        val activityInfo = vestigoActivityInfoExtractor.extractActivityInfo(currentActivity)

        // The current page's info is passed along, so the login screen opens with SIGN_UP as its
        // source and knows which page it came from.
        context.startActivity(
            LoginSignupActivity.newIntent(
                context,
                LoginSource.SIGN_UP,
                activityInfo.verticalName,
                activityInfo.pageType,
                activityInfo.pageSubtype,
                activityInfo.uri
            )
        )
    }

    fun setViewModel(secretDealsPromotionViewModel: SecretDealsViewModel?) {
        // A null model is ignored, leaving any earlier model and observer in place.
        secretDealsPromotionViewModel?.let {
            viewModel = it
            setupBinding()
            setObservers()
        }
    }

    /**
     * Attach lifecycle observers
     */
    private fun setObservers() {
        activity?.also {
            viewModel.createAccountButtonLiveEvent.observe(it, createAccountButtonObserver)
        }
    }

    private fun setupBinding() {
        // generated binding id of the layout's view model variable
        binding.setVariable(38, viewModel)
        binding.lifecycleOwner = activity
    }
}
