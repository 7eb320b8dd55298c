package com.pelratra.android.streamingsearch.results.details.flight

import android.animation.LayoutTransition
import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ViewIdDelegate
import com.pelratra.android.databinding.FlightLegContainerBinding
import com.pelratra.android.streamingsearch.model.flight.FlightDetailsResponse
import com.pelratra.android.streamingsearch.model.flight.MergedFlightSearchResult
import com.squareup.picasso.Picasso
import androidx.transition.ChangeBounds
import androidx.transition.ChangeClipBounds
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class FlightLegContainerRevampView : LinearLayout, FlightResultDetailsView {

    private val binding: FlightLegContainerBinding = FlightLegContainerBinding.inflate(LayoutInflater.from(context), this, true)

    private val legSummaryCard: View = findViewById(R.id.legSummaryCard)

    private val cardCollapsedView: ViewGroup = findViewById(R.id.cardCollapsed)
    private val cardExpandedView: ViewGroup= findViewById(R.id.cardExpanded)

    private val arrivalDateView: TextView = findViewById(R.id.arrivalDate)
    private val arrivalTimeView: TextView = findViewById(R.id.arrivalTime)

    private val destinationAirportCodeView: TextView = findViewById(R.id.destinationAirportCode)

    private val arrowView: View = findViewById(R.id.arrow)

    // Id of the card view added in setupViews, kept in the saved state
    private var cardViewId: Int by ViewIdDelegate()

    private lateinit var flightSummaryLeg: FlightSummaryLeg

    private val clickListener = OnClickListener {
        flightSummaryLeg.toggleExpansion()

        animateExpandCollapse(this)
        updateUi()
    }

    private val transitionListener = object : Transition.TransitionListener {
        override fun onTransitionStart(transition: Transition) {}

        override fun onTransitionEnd(transition: Transition) {
            legSummaryCard.setOnClickListener(clickListener)
        }

        override fun onTransitionCancel(transition: Transition) {
            legSummaryCard.setOnClickListener(clickListener)
        }

        override fun onTransitionPause(transition: Transition) {}

        override fun onTransitionResume(transition: Transition) {}

    }

    constructor(context: Context) : this(context, null)

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : super(context, attrs, defStyleAttr) {
        layoutTransition?.enableTransitionType(LayoutTransition.CHANGING)
        cardExpandedView.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
    }

    private fun animateCollapse(root: ViewGroup) {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(
                    TransitionSet().apply {
                        ordering = TransitionSet.ORDERING_TOGETHER
                        addTransition(Fade(Fade.OUT))
                        addTransition(ChangeClipBounds())
                        addTransition(ChangeBounds())
                        addTransition(CardTransition())
                    }
            )
            addTransition(Fade(Fade.IN))
            interpolator = DecelerateInterpolator()
            duration = COLLAPSE_ANIMATION_DURATION_MILLIS
            addListener(transitionListener)
        }
        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, transition)
    }

    private fun animateExpand(root: ViewGroup) {
        val transition = TransitionSet().apply {
            ordering = TransitionSet.ORDERING_SEQUENTIAL
            addTransition(
                    TransitionSet().apply {
                        ordering = TransitionSet.ORDERING_TOGETHER
                        addTransition(Fade(Fade.OUT))
                        addTransition(ChangeClipBounds())
                        addTransition(ChangeBounds())
                        addTransition(CardTransition())
                    }
            )
            addTransition(Fade(Fade.IN))
            interpolator = DecelerateInterpolator()
            duration = EXPAND_ANIMATION_DURATION_MILLIS
            addListener(transitionListener)
        }
        TransitionManager.beginDelayedTransition(root.parent.parent as ViewGroup, transition)
    }

    private fun animateExpandCollapse(root: ViewGroup) {
        legSummaryCard.setOnClickListener(null)
        if (flightSummaryLeg.expanded) {
            animateExpand(root)
        } else {
            animateCollapse(root)
        }
    }

    private fun formatDate(textView: TextView, dateTime: LocalDateTime?) {
        if (dateTime != null) {
            val format = textView.context.getString(R.string.WEEKDAY_COMMA_MONTH_DAY)
            textView.text = dateTime.format(DateTimeFormatter.ofPattern(format))
        }
    }

    private fun formatTime(textView: TextView, dateTime: LocalDateTime?) {
        if (dateTime != null) {
            textView.text = DateTimeUtils.formatTimeComponent(textView.context, dateTime)
        }
    }

    private fun getCardView(): FlightLegCardRevampView = findViewById(cardViewId)

    private fun loadAirlineLogo(imageView: ImageView, logoUrl: String?) {
        if (logoUrl?.isNotEmpty() == true) {
            Picasso.get().load(logoUrl).into(imageView)
        }
    }

    private fun setHeaderText(legIndex: Int) {
        val headerText = if (flightSummaryLeg.isMulticityLeg) {
            context.getString(R.string.FLIGHT_SUMMARY_LEG_HEADER_MULTICITY, legIndex + 1)
        } else {
            val departureDate = DateTimeFormatter.ofPattern(context.getString(R.string.MONTH_DAY))
                    .format(flightSummaryLeg.resultLeg.departureDateTime)
            val legTitle = when (legIndex) {
                0 -> R.string.FLIGHT_DETAILS_DEPARTURE_AND_DATE
                1 -> R.string.FLIGHT_DETAILS_RETURN_AND_DATE
                else -> throw IllegalArgumentException()
            }
            context.getString(legTitle, departureDate)
        }

        binding.titleAndDate.text = headerText
    }

    private fun setupViews() {
        val cardView = FlightLegCardRevampView(context).apply {
            id = cardViewId
        }

        cardExpandedView.addView(cardView)

        legSummaryCard.setOnClickListener(clickListener)

        binding.viewModel = flightSummaryLeg
    }

    private fun updateArrivalDate() {
        formatDate(arrivalDateView, flightSummaryLeg.resultLeg.arrivalDateTime)

        val departureDate = flightSummaryLeg.resultLeg.departureDateTime.toLocalDate()
        val arrivalDate = flightSummaryLeg.resultLeg.arrivalDateTime.toLocalDate()
        val daysBetween = DateTimeUtils.daysBetween(departureDate, arrivalDate)
        if (daysBetween > 0) {
            arrivalDateView.setTextColor(ContextCompat.getColor(context, R.color.foreground_negative_default))
        } else {
            arrivalDateView.setTextColor(ContextCompat.getColor(context, R.color.foreground_neutral_default))
        }
    }

    private fun updateArrowRotation() {
        arrowView.rotation = if (flightSummaryLeg.expanded) POINTING_UP else POINTING_DOWN
    }

    private fun updateUi() {
        setHeaderText(flightSummaryLeg.legIndex)
        // Leg Summary
        val headerLogo = binding.headerLogo
        loadAirlineLogo(headerLogo, flightSummaryLeg.getAirlineLogoUrl())
        binding.airlineNameAndLegDuration.text = resources.getString(R.string.FLIGHT_DETAILS_AIRLINE_NAME_DOT_LEG_DURATION,
                flightSummaryLeg.getAirlineName(), flightSummaryLeg.getDurationHHMM())
        binding.departureDate.let { departureDate ->
            formatDate(departureDate, flightSummaryLeg.resultLeg.departureDateTime)
        }
        binding.departureTime.let { departureTime ->
            formatTime(departureTime, flightSummaryLeg.resultLeg.departureDateTime)
        }
        binding.originAirport.text = flightSummaryLeg.resultLeg.originAirportCode

        // Collapsed card view
        updateArrivalDate()
        formatTime(arrivalTimeView, flightSummaryLeg.resultLeg.arrivalDateTime)
        destinationAirportCodeView.text = flightSummaryLeg.resultLeg.destinationAirportCode

        // Leg Layovers
        binding.legLayover.setLayoversCount(flightSummaryLeg.resultLeg.layoverCount)
        binding.legLayover.setLayoverLabels(flightSummaryLeg.resultLeg.layoverLabels)
        flightSummaryLeg.detailLeg?.let {
            binding.legLayover.setLayoverSubtitleText(it.segments.last().layoverMinutes)
        }

        updateArrowRotation()
        updateVisibility()
    }

    private fun updateVisibility() {
        cardCollapsedView.visibility = flightSummaryLeg.getVisibleWhenCollapsed()
        cardExpandedView.visibility = flightSummaryLeg.getVisibleWhenExpanded()
    }

    override fun configure(result: MergedFlightSearchResult?, legIndex: Int) {
        if (result != null) {
            val resultLeg = result.legs[legIndex]
            val isMulticity = result.legs.size > 2

            flightSummaryLeg = FlightSummaryLeg(legIndex, isMulticity, resultLeg)

            setupViews()

            getCardView().configure(flightSummaryLeg.resultLeg)

            updateUi()
        }
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)

            cardViewId = state.cardViewId
            flightSummaryLeg = state.flightSummaryLeg

            setupViews()
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable = SavedState(super.onSaveInstanceState(), this)

    override fun readDetailsResponse(response: FlightDetailsResponse, legnum: Int, showCarryOnWarning: Boolean) {
        if (this::flightSummaryLeg.isInitialized) {
            val detailLeg = response.legs[legnum]

            flightSummaryLeg = flightSummaryLeg.copy(detailLeg = detailLeg).also {
                binding.viewModel = it
            }

            getCardView().readDetailsResponse(response, legnum)

            updateUi()
        }
    }

    companion object {

        const val COLLAPSE_ANIMATION_DURATION_MILLIS = 100L
        const val EXPAND_ANIMATION_DURATION_MILLIS = 150L

        const val POINTING_DOWN = 0f
        const val POINTING_UP = 180f

        @BindingAdapter("operatingAirlines")
        @JvmStatic
        fun bindOperatingAirlinesText(textView: TextView, operatingAirlines: List<String>?) {
            if (operatingAirlines == null || operatingAirlines.isEmpty()) {
                textView.visibility = View.GONE
            } else {
                val operatingAirlinesText = operatingAirlines.joinToString(", ")
                textView.text = textView.context.getString(R.string.FLIGHT_RESULT_ROW_OPERATED_BY_TXT, operatingAirlinesText)
                textView.visibility = View.VISIBLE
            }
        }

    }

    private class SavedState : BaseSavedState {
        internal val cardViewId: Int
        internal val flightSummaryLeg: FlightSummaryLeg

        constructor(superState: Parcelable?, widget: FlightLegContainerRevampView) : super(superState) {
            cardViewId = widget.cardViewId
            flightSummaryLeg = widget.flightSummaryLeg
        }

        private constructor(parcel: Parcel) : super(parcel) {
            cardViewId = parcel.readInt()
            flightSummaryLeg = parcel.readParcelable(FlightSummaryLeg::class.java.classLoader)!!
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeInt(cardViewId)
            dest.writeParcelable(flightSummaryLeg, flags)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(parcel: Parcel): SavedState = SavedState(parcel)
                override fun newArray(size: Int): Array<SavedState?> = arrayOfNulls(size)
            }
        }
    }
}
