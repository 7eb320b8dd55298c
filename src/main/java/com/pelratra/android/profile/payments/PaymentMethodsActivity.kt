package com.pelratra.android.profile.payments

import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseActivity

/**
 * The payment cards saved in the account. The screen's content is [PaymentMethodsFragment].
 */
class PaymentMethodsActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.fragment })
        // On recreation the fragment manager restores the fragment, so it is added only once.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.fragment, PaymentMethodsFragment(), TAG)
                .commit()
        }
    }

    /**
     * Results of pickers that the fragment opened through this activity are handed to the fragment.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        supportFragmentManager.findFragmentByTag(TAG)?.onActivityResult(requestCode, resultCode, data)
    }

    companion object {
        private const val TAG = "PaymentMethodsActivity.FRAGMENT"
    }
}
