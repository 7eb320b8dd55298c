package com.pelratra.android.pricefreeze

import android.os.Bundle
import com.pelratra.android.appbase.ui.component.KayakTextInputLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.databinding.PriceFreezeLookupBinding
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The price freeze lookup as a screen of its own: the user enters the email and reference code of
 * a purchase and is taken to the freeze's redemption page. Works like [PriceFreezeLookupDialog].
 */
class PriceFreezeLookupActivity : BaseDrawerActivity() {

    private val viewModel: PriceFreezeLookupViewModel by viewModel()

    private lateinit var binding: PriceFreezeLookupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PriceFreezeLookupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        binding.priceFreezeLookup.setViewModel(viewModel)
        binding.priceFreezeLookup.setLifecycleOwner(this)

        viewModel.closeCommand.observe(this) {
            finish()
        }

        viewModel.openWebViewCommand.observe(this) {
            startActivity(PriceFreezeWebViewActivity.getIntent(this, it))
            finish()
        }

        viewModel.showExpectedErrorDialogCommand.observe(this) {
            PriceFreezeErrorDialog.show(supportFragmentManager)
        }

        viewModel.setEmailErrorCommand.observe(this) { resId ->
            binding.priceFreezeLookup.findViewById<KayakTextInputLayout>(R.id.pfEmail)?.run {
                // A null resource id clears the error; errors show only while the field isn't
                // focused.
                if (resId != null) {
                    if (!hasFocus()) {
                        setError(resId)
                    }
                } else {
                    clearError()
                }
            }
        }
    }
}
