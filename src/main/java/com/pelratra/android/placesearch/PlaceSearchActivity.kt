/*
 * Lets the user type a place name and shows matching predictions from a remote place search
 * service, then returns the chosen place to the caller as an activity result. Each text change is
 * filtered, debounced and turned into a query through a lazily built query service whose settings
 * come from the launching intent's extras. Results go into ResultsAdapter together with the typed
 * text, which rows use for highlighting. A tapped row calls back into onPlaceSelected, which
 * either finishes at once with the prediction or first fetches place details, depending on an
 * intent flag.
 */
package com.pelratra.android.placesearch

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.decorations.RxViewClicks
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.uicomponents.FitTextView
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.dialogs.UnexpectedErrorDialog
import com.pelratra.android.smarty.CheddarDividerDecoration
import app.rx.SchedulerProvider
import org.koin.android.ext.android.inject
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit

class PlaceSearchActivity : BaseDrawerActivity() {

    private val appSettings: AppConfig by inject()
    private val schedulersProvider: SchedulerProvider by inject()

    private val adapter = ResultsAdapter()

    /**
     * Built on first use and then reused, so the intent extras are read only once and the same
     * random UUID is passed for every query and details call this activity makes.
     */
    private val placeSearchRepository by lazy {
        PlaceSearch.PlaceQueryService(
            ServiceFactory.newService(PlaceSearchRetrofitService::class.java),
            Locale.getDefault().language,
            appSettings.countryCode,
            destinationLat,
            destinationLon,
            UUID.randomUUID().toString(),
            locationId,
            locationType
        )
    }

    /**
     * When the extra is absent, Double.MAX_VALUE is returned instead; the same holds for
     * destinationLon.
     */
    private val destinationLat: Double
        get() = intent.getDoubleExtra(EXTRA_DESTINATION_LAT, Double.MAX_VALUE)

    private val destinationLon: Double
        get() = intent.getDoubleExtra(EXTRA_DESTINATION_LON, Double.MAX_VALUE)

    private val locationId: String?
        get() = intent.getStringExtra(EXTRA_LOCATION_ID)

    private val locationType: String?
        get() = intent.getStringExtra(EXTRA_LOCATION_TYPE)

    private val placeDetailsRequired: Boolean
        get() = intent.getBooleanExtra(EXTRA_PLACE_DETAILS_REQUIRED, false)

    private val useAllSources: Boolean
        get() = intent.getBooleanExtra(EXTRA_USE_ALL_SOURCES, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_place_activity)
        findViewById<RecyclerView>(R.id.smartyLocationRecyclerView).also {
            it.adapter = adapter
            if (buildConfigHelper.isMomondo) {
                it.addItemDecoration(CheddarDividerDecoration(this))
            }
        }
        // switchMapMaybe drops an in-flight query when newer text arrives, so only the latest
        // text's results reach the adapter, and a query that completes empty leaves the list
        // unchanged. For example, "Pa" is filtered out, "Par" is queried after a 300 ms pause, and
        // clearing the field sends "" through.
        addSubscription(RxViewClicks.textChanges(findViewById(R.id.smartySearchText))
            // query only once enough characters are typed; an empty text passes through as well
            .filter { it.length >= MIN_CHAR_NUMBER_FOR_SEARCH || it.isEmpty() }
            .debounce(TEXT_CHANGE_DEBOUNCE_TIME_IN_MILLIS, TimeUnit.MILLISECONDS)
            .switchMapMaybe { text ->
                placeSearchRepository
                    .queryPlaces(text, useAllSources)
            }
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                {
                    // The setter on content notifies the adapter, and rows read matchingText when
                    // they bind. The text is read from the field at this moment, so it can differ
                    // from the text that produced these results if typing continued.
                    adapter.content = it
                    adapter.matchingText = findViewById<EditText>(R.id.smartySearchText).text.toString()
                },
                Rx3Utils.rx3LogExceptions()
            )
        )
    }

    /**
     * Swaps the list for a progress bar while details load. On success the activity finishes with
     * the details; on failure the error is logged, the list comes back and an error dialog is
     * shown. The current search text is sent along with the prediction.
     */
    private fun fetchPlaceDetailsAndFinish(prediction: PlaceSearch.Prediction) {
        findViewById<ProgressBar>(R.id.progress).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.smartyLocationRecyclerView).visibility = View.GONE
        addSubscription(placeSearchRepository.getPlaceDetails(prediction, findViewById<EditText>(R.id.smartySearchText).text.toString())
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.main())
            .subscribe(
                { finishWithDetails(it) },
                {
                    Rx3Utils.rx3LogExceptions().accept(it)
                    findViewById<ProgressBar>(R.id.progress).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.smartyLocationRecyclerView).visibility = View.VISIBLE
                    UnexpectedErrorDialog.UnexpectedErrorDialogBuilder(this).showWithPendingAction()
                }
            ))
    }

    /**
     * The caller reads the result under EXTRA_PLACE_DETAILS, and only that extra is set on this
     * path.
     */
    private fun finishWithDetails(details: PlaceSearch.Details) {
        val intent = Intent()
        intent.putExtra(EXTRA_PLACE_DETAILS, details)
        setResult(RESULT_OK, intent)
        finish()
    }

    /**
     * The caller reads the result under EXTRA_PLACE_PREDICTION, and this path sets no details
     * extra.
     */
    private fun finishWithPrediction(prediction: PlaceSearch.Prediction) {
        val intent = Intent()
        intent.putExtra(EXTRA_PLACE_PREDICTION, prediction)
        setResult(RESULT_OK, intent)
        finish()
    }

    private class ResultsAdapter : RecyclerView.Adapter<PredictionViewHolder>() {

        /**
         * Each assignment redraws the whole list, with no diffing.
         */
        var content: List<PlaceSearch.Prediction> = ArrayList()
            set(value) {
                field = value
                notifyDataSetChanged()
            }
        /**
         * Stays blank until the first results arrive, so rows show their plain description until
         * then.
         */
        var matchingText: String = ""

        override fun getItemCount() = content.size

        override fun onBindViewHolder(holder: PredictionViewHolder, position: Int) {
            holder.onBindViewHolder(content[position], matchingText)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PredictionViewHolder {
            return PredictionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.smarty_result_row, parent, false))
        }
    }

    private class PredictionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * With blank matching text the description is shown as is; otherwise the matched part is
         * coloured brand_blue by TextViewUtils. The subtitle row is always hidden.
         */
        fun setTextAndHighlight(prediction: PlaceSearch.Prediction, matchingText: String) {
            itemView.findViewById<ImageView>(R.id.smarty_location_icon).setImageResource(R.drawable.ic_geo_pin)
            ImageViewCompat.setImageTintList(
                itemView.findViewById<ImageView>(R.id.smarty_location_icon),
                androidx.appcompat.content.res.AppCompatResources.getColorStateList(itemView.context, R.color.cheddar_smarty_icon_color)
            )
            itemView.findViewById<FitTextView>(R.id.smarty_title_text).text = if (matchingText.isBlank()) {
                prediction.description
            } else {
                TextViewUtils.highlightSubstring(prediction.description, matchingText, ContextCompat.getColor(itemView.context, R.color.brand_blue))
            }
            itemView.findViewById<FitTextView>(R.id.smarty_subtitle_text).visibility = View.GONE
        }

        fun onBindViewHolder(prediction: PlaceSearch.Prediction, matchingText: String) {
            setTextAndHighlight(prediction, matchingText)
            // The listener is set again on every bind, so a recycled row always reports its
            // current prediction. If the context cannot be cast to this activity, the click does
            // nothing.
            itemView.setOnClickListener {
                ContextUtils.castContextTo(it.context, PlaceSearchActivity::class.java)?.onPlaceSelected(prediction)
            }
        }
    }

    /**
     * EXTRA_PLACE_DETAILS_REQUIRED decides whether a network details call happens before
     * finishing; it defaults to false.
     */
    fun onPlaceSelected(prediction: PlaceSearch.Prediction) {
        if (placeDetailsRequired) {
            fetchPlaceDetailsAndFinish(prediction)
        } else {
            finishWithPrediction(prediction)
        }
    }

    companion object {
        private const val EXTRA_DESTINATION_LAT = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_DESTINATION_LAT"
        private const val EXTRA_DESTINATION_LON = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_DESTINATION_LON"
        private const val EXTRA_LOCATION_ID = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_LOCATION_ID"
        private const val EXTRA_LOCATION_TYPE = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_LOCATION_TYPE"
        private const val EXTRA_PLACE_DETAILS_REQUIRED = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_DETAILS_REQUIRED"
        private const val EXTRA_USE_ALL_SOURCES = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_USE_ALL_SOURCES"
        const val EXTRA_PLACE_DETAILS = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_DETAILS"
        const val EXTRA_PLACE_PREDICTION = "com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION"
        /**
         * Text must stay unchanged this long before a query is sent.
         */
        private const val TEXT_CHANGE_DEBOUNCE_TIME_IN_MILLIS = 300L
        /**
         * Shorter non-empty text never triggers a query.
         */
        private const val MIN_CHAR_NUMBER_FOR_SEARCH = 3

        /**
         * JvmOverloads generates Java overloads for the trailing defaulted parameters. lat and lon
         * are nullable, and the activity falls back to Double.MAX_VALUE when no coordinate can be
         * read.
         */
        @JvmStatic
        @JvmOverloads
        fun createIntent(
            context: Context,
            lat: Double?,
            lon: Double?,
            locationId: String? = null,
            locationType: String? = null,
            detailsRequired: Boolean = false,
            allSources: Boolean = false
        ): Intent = Intent(context, PlaceSearchActivity::class.java).also {
            it.putExtra(EXTRA_DESTINATION_LAT, lat)
            it.putExtra(EXTRA_DESTINATION_LON, lon)
            it.putExtra(EXTRA_LOCATION_ID, locationId)
            it.putExtra(EXTRA_LOCATION_TYPE, locationType)
            it.putExtra(EXTRA_PLACE_DETAILS_REQUIRED, detailsRequired)
            it.putExtra(EXTRA_USE_ALL_SOURCES, allSources)
        }
    }
}
