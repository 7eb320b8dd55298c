/*
 * Shows a stored booking receipt file for a trip event in a WebView. newIntent packs the event id,
 * file name and title into the intent. onCreate sets the title, configures the WebView, then asks
 * BookingReceiptsRepository for the file on the io scheduler and handles the result on the main
 * scheduler. On success the file is loaded through a FileProvider content URI; on failure an error
 * dialog is shown and the error is logged. onDestroy deletes the unzipped receipts through the
 * same repository instance.
 */
package com.pelratra.android.trips.events

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.core.content.FileProvider
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.trips.bookingreceipts.BookingReceiptsRepository
import app.rx.SchedulerProvider
import org.koin.android.ext.android.inject

/**
 * Displays unzipped booking receipts in a web view.
 */
class TripsEventOfflineBookingReceiptActivity : BaseDrawerActivity() {

    /**
     * Created on first use in onCreate and reused in onDestroy for cleanup.
     */
    private val bookingReceiptController by lazy { BookingReceiptsRepository.newInstance(baseContext) }
    private val schedulersProvider: SchedulerProvider by inject()
    /**
     * These getters look the view up on every access, so they only work after setContentView.
     */
    private val webview: WebView get() = findViewById(R.id.webview)
    private val progress: View get() = findViewById(R.id.progress)

    /**
     * Falls back to 0 when the extra is missing.
     */
    private val eventId: Int
        get() = intent.getIntExtra(EXTRA_EVENT_ID, 0)

    /**
     * Throws if the extra is missing; newIntent always supplies a non-null file name.
     */
    private val fileName: String
        get() = intent.getStringExtra(EXTRA_FILE_NAME)!!

    /**
     * Sets up the web view with some settings.
     */
    private fun setupWebView() {
        val webview = webview
        val webSettings = webview.settings
        // Pinch zoom stays available without on-screen zoom buttons; pages loaded from file URLs
        // are kept from reaching other file or cross-origin content.
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.useWideViewPort = true
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowUniversalAccessFromFileURLs = false
        webview.webChromeClient = WebChromeClient()
        webview.setInitialScale(1)
    }

    /**
     * Gets the booking receipt file with the given file name and loads it
     * into the WebView to display.
     */
    private fun showBookingReceipt() {
        progress.visibility = View.VISIBLE

        // Both callbacks run on the main scheduler because they change views; the progress view is
        // hidden on success and on failure alike.
        addSubscription(
            bookingReceiptController.getBookingReceiptsFile(eventId, fileName)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ filesDir ->
                    progress.visibility = View.GONE
                    // Produces a content URI; the file must lie under a path configured for this
                    // authority, otherwise getUriForFile throws.
                    val fileUri = FileProvider.getUriForFile(this@TripsEventOfflineBookingReceiptActivity, AUTHORITY, filesDir)
                    webview.loadUrl(fileUri.toString())
                }, { throwable ->
                    progress.visibility = View.GONE
                    showUnexpectedErrorDialog()
                    KayakLogger.crashlytics(throwable)
                })
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.event_offline_booking_receipt_activity)
        // Requires the theme or layout to provide an action bar; the title extra may be null.
        supportActionBar!!.setTitle(intent.getStringExtra(EXTRA_TITLE))
        setupWebView()
        showBookingReceipt()
    }

    override fun onDestroy() {
        // Deletes the unzipped files before the activity is torn down, so extracted receipts do
        // not outlive the screen.
        bookingReceiptController.deleteUnzippedBookingReceipts()
        super.onDestroy()
    }

    companion object {

        private const val AUTHORITY = "com.pelratra.android.checkfelix.FileProvider"
        private const val EXTRA_EVENT_ID = "EXTRA_EVENT_ID"
        private const val EXTRA_FILE_NAME = "EXTRA_FILE_NAME"
        private const val EXTRA_TITLE = "EXTRA_TITLE"

        fun newIntent(eventId: Int, fileName: String, title: String?, context: Context): Intent {
            return Intent(context, TripsEventOfflineBookingReceiptActivity::class.java).apply {
                putExtra(EXTRA_EVENT_ID, eventId)
                putExtra(EXTRA_FILE_NAME, fileName)
                putExtra(EXTRA_TITLE, title)
            }
        }
    }
}
