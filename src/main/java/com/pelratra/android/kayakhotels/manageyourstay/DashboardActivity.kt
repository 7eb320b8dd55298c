/*
 * Hosts the manage-your-stay dashboard screen. Callers build its launch intent with a reservation
 * code and an optional type. onCreate loads the layout and asks the feed view model to fetch that
 * reservation. Fragments that request this view model as shared receive the same instance, so they
 * read the fetched data.
 */
package com.pelratra.android.kayakhotels.manageyourstay

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.kayakhotels.R
import com.pelratra.android.kayakhotels.manageyourstay.viewmodel.ManageYourStayFeedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DashboardActivity : BaseDrawerActivity() {
    companion object {
        const val EXTRA_RESERVATION_CODE = "DashboardActivity.EXTRA_RESERVATION_CODE"
        const val EXTRA_RESERVATION_TYPE = "DashboardActivity.EXTRA_RESERVATION_TYPE"

        @JvmStatic
        fun createIntent(context: Context, reservationCode: String, reservationType: String?): Intent {
            val intent = Intent(context, DashboardActivity::class.java)
            intent.putExtra(EXTRA_RESERVATION_CODE, reservationCode)
            intent.putExtra(EXTRA_RESERVATION_TYPE, reservationType)
            return intent
        }
    }

    /**
     * Koin creates this lazily on first access, scoped to the activity, so DashboardFragment's
     * sharedViewModel resolves to this same instance.
     */
    val viewModel by viewModel<ManageYourStayFeedViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_manage_your_stay_dashboard)

        makeStatusBarTransparent()

        val reservationCode = intent.getStringExtra(EXTRA_RESERVATION_CODE)
        // A missing code skips loading entirely, while a null type extra is passed through as it
        // is.
        reservationCode?.apply {
            viewModel.getReservationInfo(reservationCode, intent.getStringExtra(EXTRA_RESERVATION_TYPE))
        }

    }

}
