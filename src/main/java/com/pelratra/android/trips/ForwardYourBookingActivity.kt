/*
 * A screen that shows how to bring a booking made with a named provider into trips, by connecting
 * an inbox or forwarding the confirmation email, or by logging in first. onCreate reads the
 * provider name from the intent built by newIntent, fills the texts, then wires the buttons by
 * login state. The close button and back both log a dismissal. An OK result for either of two
 * request codes finishes the activity.
 */
package com.pelratra.android.trips

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.trips.emailsync.TripsConnectYourInboxActivity
import com.pelratra.android.trips.summaries.views.TripsEmailClientChooserBottomSheetFragment
import com.pelratra.android.trips.tracking.EmailSyncTracking
import com.pelratra.android.trips.tracking.TripEventTracking
import org.koin.java.KoinJavaComponent

class ForwardYourBookingActivity : BaseDrawerActivity() {

    /**
     * Assigned in onCreate before setupViewsText reads it; lateinit throws if it is read earlier.
     */
    private lateinit var providerName: String

    private fun setupButtons() {
        // Calls finish directly rather than going through onBackPressed, so the dismissal is
        // logged only once.
        val closeButton = findViewById<ImageView>(AppStyleables.Ids.btnClose)
        closeButton.setOnClickListener {
            TripEventTracking.onWebViewScraperModalDismissed()
            finish()
        }

        // Login state is read once, when the buttons are set up. Logged-in users get the inbox and
        // email buttons; logged-out users get only the get-started button.
        val isLoggedIn = userIsLoggedIn()
        if (isLoggedIn) {
            val getStartedButton = findViewById<Button>(AppStyleables.Ids.btnGetStarted)
            getStartedButton.setVisibility(View.GONE)

            val connectYourInboxButton = findViewById<Button>(AppStyleables.Ids.btnConnectYourInbox)
            connectYourInboxButton.setOnClickListener {
                TripEventTracking.onWebViewScraperConnectYourInboxClicked()
                TripsConnectYourInboxActivity.startActivity(this@ForwardYourBookingActivity, EmailSyncTracking.WEB_BOOKING)
            }

            val forwardFromEmailButton = findViewById<Button>(AppStyleables.Ids.btnForwardFromEmail)
            forwardFromEmailButton.setOnClickListener {
                TripEventTracking.onWebViewScraperForwardEmailClicked()
                TripsEmailClientChooserBottomSheetFragment.show(getSupportFragmentManager())
            }
        } else {
            val connectYourInboxButton = findViewById<Button>(AppStyleables.Ids.btnConnectYourInbox)
            connectYourInboxButton.setVisibility(View.GONE)

            val forwardFromEmailButton = findViewById<Button>(AppStyleables.Ids.btnForwardFromEmail)
            forwardFromEmailButton.setVisibility(View.GONE)

            val getStartedButton = findViewById<Button>(AppStyleables.Ids.btnGetStarted)
            getStartedButton.setOnClickListener {
                TripEventTracking.onWebViewScraperGetStartedClicked()
                LoginSignupActivity.showLoginSignup(this@ForwardYourBookingActivity, LoginSource.TRIPS)
            }
        }
    }

    private fun setupViewsText() {
        val bookedWith = findViewById<TextView>(AppStyleables.Ids.tvBookedWith)
        // The provider and brand names fill TRIPS_BOOKED_WITH, and the result is passed through
        // StringUtils.fromHtml.
        bookedWith.setText(StringUtils.fromHtml(getString(R.string.TRIPS_BOOKED_WITH, providerName, getString(R.string.BRAND_NAME))))

        val serverSelectionStore = KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java)
        val forwardConfirmation = findViewById<TextView>(AppStyleables.Ids.tvForwardConfirmation)
        // The forwarding address is the tripsEmailAddress of whichever server
        // ServerSelectionStore, fetched from Koin, has selected at setup time.
        forwardConfirmation.setText(StringUtils.fromHtml(getString(R.string.FORWARD_YOUR_CONFIRMATION, providerName, serverSelectionStore.selectedServer.tripsEmailAddress)))

        val joinOtherPeople = findViewById<TextView>(AppStyleables.Ids.tvJoinOtherPeople)
        joinOtherPeople.setText(getString(R.string.TRIPS_JOIN_OTHER_PEOPLE_WHO_POWER_UP_THEIR_TRIPS, getString(R.string.BRAND_NAME)))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK counts. The request codes come from integer resources and are compared at
        // runtime, and other codes are ignored.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                resources.getInteger(R.integer.REQUEST_AUTH_EMAIL_SYNC) -> finish()
                resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP) -> finish()
            }
        }
    }

    override fun onBackPressed() {
        // Logs the dismissal after the default back handling, covering the exit that the close
        // button does not use.
        super.onBackPressed()
        TripEventTracking.onWebViewScraperModalDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this feature on, the activity closes before setting a layout or logging anything.
        if (FeatureManager.get().Feature_Server_NoPersonalData()) {
            finish()
            return
        }

        setContentView(R.layout.forward_your_booking_activity)

        // A null state means a fresh start, so recreation, for example after rotation, does not
        // log the appearance again.
        if (savedInstanceState == null) {
            TripEventTracking.onWebViewScraperModalAppeared()
        }

        // The !! throws if the extra is missing, so the activity must be started with newIntent's
        // intent. This assignment must precede setupViewsText.
        providerName = getIntent().getStringExtra(KEY_PROVIDER_NAME)!!
        setupViewsText()
        setupButtons()
    }

    companion object {
        private const val KEY_PROVIDER_NAME = "KEY_PROVIDER_NAME"

        /**
         * JvmStatic lets Java callers call newIntent on the class; bookedWith becomes the provider
         * name that onCreate reads.
         */
        @JvmStatic
        fun newIntent(context: Context, bookedWith: String): Intent {
            val intent = Intent(context, ForwardYourBookingActivity::class.java)
            intent.putExtra(KEY_PROVIDER_NAME, bookedWith)
            return intent
        }
    }
}
