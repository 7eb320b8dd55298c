/*
 * A FrameLayout that lets the user pick a cabin class and a traveler count per passenger type for
 * a flight search. Setting arguments, or restoring saved state, builds a TravelerCountsDelegate
 * and a cabin class, then runs updateView. updateView finds the child views, wires the click
 * listeners, configures each row from the selected server's ptc ranges and the feature flags, and
 * renders the counts. Each increment or decrement tap goes through the delegate, and the message
 * it returns drives a fading error line that falls back to a student verification warning while
 * any students are counted. The delegate and cabin class are lateinit, so arguments must be set or
 * state restored before onApplyButtonClicked or onSaveInstanceState runs.
 */
package com.pelratra.android.streamingsearch.params.ptc

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.gson.Gson
import com.pelratra.android.search.flight.model.CabinClass
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.BundleUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.ParcelUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.streamingsearch.params.SearchOptionRow
import com.pelratra.android.streamingsearch.params.view.SlidingOptionsSelectorFrameLayout
import com.pelratra.android.tracking.analytics2.FlightSearchParamsTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class FlightSearchOptionsView : FrameLayout, KoinComponent {

    /**
     * Implemented by whoever calls onApplyButtonClicked, to receive the built traveler params and
     * the chosen cabin class in one call.
     */
    interface SearchOptionsCallback {
        fun onFlightSearchOptionsResult(ptcParams: PtcParams, cabinClass: CabinClass)
    }

    private val serversRepository: ServerSelectionStore by inject()
    private val appConfig: ExtendedAppConfig by inject()
    private val applicationSettings: AppConfig by inject()

    /**
     * Filled by findCabinClassViews with one layout per cabin class, so both
     * getLayoutFromCabinClass and updateCabinClassSelectionState can look up the four clickable
     * views.
     */
    @Transient
    private val cabinClassLayoutMap: MutableMap<CabinClass, View> = mutableMapOf()

    /**
     * Replaced with a new instance every time arguments are set or state is restored, so count
     * changes made earlier are not carried over.
     */
    private lateinit var travelerCountsDelegate: TravelerCountsDelegate
    private lateinit var cabinClass: CabinClass

    private lateinit var cabinClassSelector: SlidingOptionsSelectorFrameLayout
    private lateinit var economyClassLayout: View
    private lateinit var premiumEconomyClassLayout: View
    private lateinit var businessClassLayout: View
    private lateinit var firstClassLayout: View

    private lateinit var travelersErrorView: TextView
    private lateinit var studentsDivider: View
    private lateinit var seniorsDivider: View
    private lateinit var adultsLayout: SearchOptionRow
    private lateinit var studentsLayout: SearchOptionRow
    private lateinit var seniorsLayout: SearchOptionRow
    private lateinit var youthsLayout: SearchOptionRow
    private lateinit var childrenLayout: SearchOptionRow
    private lateinit var seatInfantsLayout: SearchOptionRow
    private lateinit var lapInfantsLayout: SearchOptionRow

    /**
     * The same hideErrorMessage Runnable instance is always posted and removed, so removeCallbacks
     * can cancel a pending auto-hide before a new message is shown.
     */
    private val animationHandler = Handler()
    private val hideErrorMessage: Runnable = Runnable { animateHideError() }

    /**
     * With a null bundle, or missing keys, the counts default to PtcParams.singleAdult() and the
     * cabin class to ECONOMY; every assignment rebuilds the whole view through updateView.
     */
    var arguments: Bundle? = null
        set(value) {
            field = value

            val ptcParams = value?.getParcelable<PtcParams>(EXTRA_PTC_PARAMS) ?: PtcParams.singleAdult()

            travelerCountsDelegate = TravelerCountsDelegate(context, ptcParams)
            cabinClass = value?.let { BundleUtils.getEnum(it, EXTRA_CABIN_CLASS, CabinClass::class.java) } ?: CabinClass.ECONOMY

            updateView()
        }

    /**
     * Every constructor only inflates the layout; child views are not looked up until updateView
     * runs after arguments are set.
     */
    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Cancels any pending hide, resets alpha to 0 and fades the message in over
     * ERROR_ANIMATION_DURATION; only once fully visible does it schedule the auto-hide
     * ERROR_ANIMATION_HANDLER_DELAY_TIME later.
     */
    private fun animateError(errorMessage: String) {
        animationHandler.removeCallbacks(hideErrorMessage)

        travelersErrorView.clearAnimation()
        travelersErrorView.alpha = 0f
        travelersErrorView.text = errorMessage

        travelersErrorView.animate().setDuration(ERROR_ANIMATION_DURATION).alpha(1.0f).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationHandler.postDelayed(hideErrorMessage, ERROR_ANIMATION_HANDLER_DELAY_TIME)
            }
        }).start()
    }

    private fun animateHideError() {
        travelersErrorView.clearAnimation()
        animationHandler.removeCallbacks(hideErrorMessage)

        // Evaluated when the fade-out starts, not when it ends; if students are counted at that
        // moment, the student warning replaces the cleared text afterwards.
        val restoreStudentWarning = travelerCountsDelegate.buildPtcParams().studentsCount > 0

        // Captured in a local so the listener below clears the text on the same view the fade-out
        // was started on.
        val view = travelersErrorView

        view.animate().setDuration(ERROR_ANIMATION_DURATION).alpha(0.0f).setListener(object : AnimatorListenerAdapter() {
            private var cancelled = false

            override fun onAnimationEnd(animation: Animator) {
                if (cancelled) {
                    return
                }
                view.text = null
                if (restoreStudentWarning) {
                    animateStudentWarning()
                }
            }

            // A cancelled fade-out leaves the text and warning to whatever replaced it, since the
            // new animation has already set its own message.
            override fun onAnimationCancel(animation: Animator) {
                cancelled = true
            }
        }).start()
    }

    /**
     * Unlike animateError, no hide is scheduled after this fade-in, so the warning stays until
     * another error replaces it or animateHideError runs. No duration is set, so the animator's
     * default duration applies.
     */
    fun animateStudentWarning() {
        animationHandler.removeCallbacks(hideErrorMessage)

        travelersErrorView.clearAnimation()
        travelersErrorView.alpha = 0f
        travelersErrorView.text = travelersErrorView.context.getString(R.string.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)

        travelersErrorView.animate()
                .alpha(1.0f)
                .setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        travelersErrorView.visibility = View.VISIBLE
                    }
                }).start()
    }

    private fun assignCabinClassListeners() {
        // assigning click listeners to each cabin class layout instead of to the section so that
        // clicking on the space between cabin classes does not result in a cabin class change
        economyClassLayout.setOnClickListener { setCabinClass(CabinClass.ECONOMY) }
        premiumEconomyClassLayout.setOnClickListener { setCabinClass(CabinClass.PREMIUM_ECONOMY) }
        businessClassLayout.setOnClickListener { setCabinClass(CabinClass.BUSINESS) }
        firstClassLayout.setOnClickListener { setCabinClass(CabinClass.FIRST) }
    }

    /**
     * A null row is skipped. Each tap passes the delegate's returned message to
     * onTravelerCountsChange, where null means no error, before the tap is tracked.
     */
    private fun assignDecrementIncrementActions(row: SearchOptionRow?, decrement: () -> String?, increment: () -> String?) {
        row?.setDecrementAction {
            onTravelerCountsChange(decrement())
            FlightSearchParamsTracker.onDecrementTravelerTapped()
        }

        row?.setIncrementAction {
            onTravelerCountsChange(increment())
            FlightSearchParamsTracker.onIncrementTravelerTapped()
        }
    }

    private fun assignTravelersListeners() {
        assignDecrementIncrementActions(adultsLayout, decrement = { travelerCountsDelegate.decrementAdults() }, increment = { travelerCountsDelegate.incrementAdults() })
        assignDecrementIncrementActions(studentsLayout, decrement = { travelerCountsDelegate.decrementStudents() }, increment = { travelerCountsDelegate.incrementStudents() })
        assignDecrementIncrementActions(seniorsLayout, decrement = { travelerCountsDelegate.decrementSeniors() }, increment = { travelerCountsDelegate.incrementSeniors() })
        assignDecrementIncrementActions(youthsLayout, decrement = { travelerCountsDelegate.decrementYouths() }, increment = { travelerCountsDelegate.incrementYouths() })
        assignDecrementIncrementActions(childrenLayout, decrement = { travelerCountsDelegate.decrementChildren() }, increment = { travelerCountsDelegate.incrementChildren() })
        assignDecrementIncrementActions(seatInfantsLayout, decrement = { travelerCountsDelegate.decrementSeatInfants() }, increment = { travelerCountsDelegate.incrementSeatInfants() })
        assignDecrementIncrementActions(lapInfantsLayout, decrement = { travelerCountsDelegate.decrementLapInfants() }, increment = { travelerCountsDelegate.incrementLapInfants() })
    }

    /**
     * Tags the row with its passenger type. The label and description come from the selected
     * server's ptcRanges entry keyed by the type's code, while the minimum and maximum always come
     * from the local PassengerType.
     */
    private fun configurePtcRow(row: SearchOptionRow?, ptcConfig: PassengerType) {
        row?.run {
            tag = ptcConfig

            val ptcRanges = serversRepository.selectedServer.staticProperties?.ptcRanges
            val dynamicPtcRange = ptcRanges?.get(ptcConfig.code)

            // without a server-side range for this ptc, fall back to the local defaults and report it
            if (dynamicPtcRange != null) {
                setLabelText(dynamicPtcRange.label)
                setDescriptionText(dynamicPtcRange.description)
            } else {
                setLabelText(ptcConfig.uppercaseLabelStringId)
                setDescriptionText(ptcConfig.defaultAgeScopeId)

                // The server's static properties are logged as JSON next to the reported
                // exception, so the missing ptc code can be matched against what the server
                // actually sent.
                KayakLogger.crashlyticsLogExtra("StaticProps", Gson().toJson(serversRepository.selectedServer.staticProperties))
                KayakLogger.crashlyticsNoContext(NullPointerException("No server-side ptc info for ptcConfig: $ptcConfig"))
            }

            setMinimum(ptcConfig.minimum)
            setMaximum(ptcConfig.maximum)
        }
    }

    /**
     * A senior or student row is shown only when its setting or flag is on. When it is off, the
     * row and its divider are hidden and the delegate is asked to move that type's counts into
     * adults.
     */
    private fun configurePtcRows() {
        if (AppSettings.isEnableSeniorForPTC()) {
            configurePtcRow(adultsLayout, PassengerType.ADULTS)
            configurePtcRow(seniorsLayout, PassengerType.SENIORS)
            seniorsLayout.visibility = View.VISIBLE
            seniorsDivider.visibility = View.VISIBLE
        } else {
            // The adult row takes the ADULTS_NO_SENIORS config when there is no separate senior
            // row.
            configurePtcRow(adultsLayout, PassengerType.ADULTS_NO_SENIORS)
            seniorsLayout.visibility = View.GONE
            seniorsDivider.visibility = View.GONE
            travelerCountsDelegate.transferSeniorsToAdults()
        }

        if (appConfig.Feature_Flights_Students_PTC()) {
            configurePtcRow(studentsLayout, PassengerType.STUDENTS)
            studentsLayout.visibility = View.VISIBLE
            studentsDivider.visibility = View.VISIBLE
        } else {
            studentsLayout.visibility = View.GONE
            studentsDivider.visibility = View.GONE
            travelerCountsDelegate.transferStudentsToAdults()
        }

        // These four rows are configured in every case and keep the visibility they were given in
        // the layout.
        configurePtcRow(youthsLayout, PassengerType.YOUTHS)
        configurePtcRow(childrenLayout, PassengerType.CHILDREN)
        configurePtcRow(seatInfantsLayout, PassengerType.SEAT_INFANTS)
        configurePtcRow(lapInfantsLayout, PassengerType.LAP_INFANTS)
    }

    /**
     * Must run before getLayoutFromCabinClass, because that method reads the map filled here.
     */
    private fun findCabinClassViews() {
        cabinClassSelector = findViewById(R.id.cabinClassPickerLayout)
        economyClassLayout = findViewById(R.id.economyLayout)
        premiumEconomyClassLayout = findViewById(R.id.premiumEconomyLayout)
        businessClassLayout = findViewById(R.id.businessLayout)
        firstClassLayout = findViewById(R.id.firstClassLayout)

        cabinClassLayoutMap[CabinClass.ECONOMY] = economyClassLayout
        cabinClassLayoutMap[CabinClass.PREMIUM_ECONOMY] = premiumEconomyClassLayout
        cabinClassLayoutMap[CabinClass.BUSINESS] = businessClassLayout
        cabinClassLayoutMap[CabinClass.FIRST] = firstClassLayout
    }

    private fun findTravelersViews() {
        travelersErrorView = findViewById(R.id.error)
        studentsDivider = findViewById(R.id.studentsDivider)
        seniorsDivider = findViewById(R.id.seniorsDivider)
        adultsLayout = findViewById(R.id.adultsLayout)
        studentsLayout = findViewById(R.id.studentsLayout)
        seniorsLayout = findViewById(R.id.seniorsLayout)
        youthsLayout = findViewById(R.id.youthsLayout)
        childrenLayout = findViewById(R.id.childrenLayout)
        seatInfantsLayout = findViewById(R.id.seatInfantsLayout)
        lapInfantsLayout = findViewById(R.id.lapInfantsLayout)
    }

    /**
     * Throws if the map has no view for the current class, for example when it is called before
     * findCabinClassViews has run.
     */
    private fun getLayoutFromCabinClass(): View {
        return cabinClassLayoutMap[cabinClass]
                ?: throw NullPointerException("No view mapped for cabinClass: $cabinClass")
    }

    private fun init(context: Context) {
        View.inflate(context, R.layout.flightsearch_params_search_options_fragment, this)
    }

    /**
     * Chooses what the error line shows. For example, with empty text, no error message and 1
     * student, the student warning fades in. With an error showing, no new error and 0 students,
     * the line fades out. A repeated identical error is not re-animated, so its pending auto-hide
     * keeps running.
     */
    private fun onTravelerCountsChange(errorMessage: String?) {
        val previousErrorMessage = travelersErrorView.text.toString()
        val studentsWarning = context.getString(R.string.FLIGHT_TRAVELERS_WARNING_STUDENT_VERIFICATION)
        val isStudentsError = travelerCountsDelegate.buildPtcParams().studentsCount > 0

        if (errorMessage != null) {
            if (errorMessage != previousErrorMessage) {
                animateError(errorMessage)
            }
        } else {
            // When the line already shows the student warning and students are still counted,
            // neither inner branch matches, so the line is left as it is.
            val isCurrentlyError = previousErrorMessage.isNotEmpty()
            when {
                isCurrentlyError -> when {
                    previousErrorMessage != studentsWarning && isStudentsError -> animateStudentWarning()
                    !isStudentsError -> animateHideError()
                }
                isStudentsError -> animateStudentWarning()
            }
        }

        // The rows are refreshed after every tap, whichever message branch was taken.
        updateTravelersViews()
    }

    /**
     * Re-tapping the already selected class still runs the slide animation and records a tracking
     * event.
     */
    private fun setCabinClass(cabinClass: CabinClass) {
        this.cabinClass = cabinClass

        val selectedView = getLayoutFromCabinClass()
        cabinClassSelector.selectOptionWithAnimation(selectedView)
        updateCabinClassSelectionState(selectedView)

        FlightSearchParamsTracker.onFlightCabinClassTapped()
    }

    /**
     * Selection is decided by comparing view ids. A null viewToSelect compares against null, so
     * every layout ends up deselected.
     */
    private fun updateCabinClassSelectionState(viewToSelect: View?) {
        cabinClassLayoutMap.values.forEach {
            it?.isSelected = (it.id == viewToSelect?.id)
        }
    }

    private fun updateTravelersViews() {
        with(travelerCountsDelegate.buildPtcParams()) {
            // True only when the delegate's majorsCount is above 1, e.g. false with a single
            // adult. Only the adult, student and senior rows receive this value; the four minor
            // rows always get true.
            val areMajorsExtendedSearchable = travelerCountsDelegate.majorsCount > 1

            adultsLayout.setCount(adultsCount, areMajorsExtendedSearchable)
            studentsLayout.setCount(studentsCount, areMajorsExtendedSearchable)
            seniorsLayout.setCount(seniorsCount, areMajorsExtendedSearchable)
            youthsLayout.setCount(youthsCount, true)
            childrenLayout.setCount(childrenCount, true)
            seatInfantsLayout.setCount(seatInfantsCount, true)
            lapInfantsLayout.setCount(lapInfantsCount, true)

        }
    }

    /**
     * The order matters. Views must be found before listeners and configs touch them, and
     * configurePtcRows runs before updateTravelersViews so that counts moved into adults are
     * already rendered.
     */
    private fun updateView() {
        findCabinClassViews()
        assignCabinClassListeners()
        getLayoutFromCabinClass().apply {
            cabinClassSelector.selectOptionWithoutAnimation(this)
            updateCabinClassSelectionState(this)
        }

        findTravelersViews()
        configurePtcRows()
        assignTravelersListeners()
        updateTravelersViews()

        // When PTC is not allowed, the whole section is hidden behind the placeholder, but the
        // rows are still configured and hold their counts.
        if (!applicationSettings.isPtcAllowed) {
            findViewById<View>(R.id.ptcSection).visibility = View.GONE
            findViewById<View>(R.id.ptcPlaceholder).visibility = View.VISIBLE
        } else {
            findViewById<View>(R.id.ptcPlaceholder).visibility = View.GONE
        }

    }

    /**
     * Builds PtcParams from the delegate at call time, so the callback sees the counts as of the
     * tap on apply.
     */
    fun onApplyButtonClicked(callback: SearchOptionsCallback) {
        callback.onFlightSearchOptionsResult(travelerCountsDelegate.buildPtcParams(), cabinClass)
    }

    /**
     * Saving current state of this View. See [SavedState].
     */
    public override fun onSaveInstanceState(): Parcelable {
        // The delegate writes its counts into its own bundle, which SavedState carries next to the
        // cabin class.
        val superState = super.onSaveInstanceState() as Parcelable

        val stateBundle = Bundle()
        travelerCountsDelegate.saveInstanceState(stateBundle)

        return SavedState(superState, stateBundle, cabinClass)
    }

    /**
     * Restore state of this View. See [SavedState].
     */
    public override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.getSuperState())

            this.cabinClass = state.cabinClass

            // A fresh delegate is seeded with a single adult and then overwritten from the saved
            // bundle. The cabin class is assigned first so that updateView selects it without
            // animation.
            travelerCountsDelegate = TravelerCountsDelegate(context, PtcParams.singleAdult())
            travelerCountsDelegate.restoreInstanceState(state.travelerCountsDelegateBundle)

            updateView()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * State saved/ restored by this view.
     *
     * Internal state of TravelerCountsDelegate.
     * Selected [CabinClass].
     *
     */
    class SavedState : BaseSavedState {
        /**
         * Nullable because Parcel.readBundle can return null when rebuilding from a parcel.
         */
        val travelerCountsDelegateBundle: Bundle?
        val cabinClass: CabinClass

        /**
         * Fields are read in the same order writeToParcel writes them: super state, then the
         * delegate bundle, then the enum.
         */
        constructor(parcel: Parcel) : super(parcel) {
            travelerCountsDelegateBundle = parcel.readBundle(Bundle::class.java.classLoader)
            cabinClass = ParcelUtils.readEnum(parcel, CabinClass::class.java)
        }

        constructor(superState: Parcelable, travelerCountsDelegateBundle: Bundle, cabinClass: CabinClass) : super(superState) {
            this.travelerCountsDelegateBundle = travelerCountsDelegateBundle
            this.cabinClass = cabinClass
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeBundle(travelerCountsDelegateBundle)
            ParcelUtils.writeEnum(dest, cabinClass)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {

                override fun createFromParcel(parcel: Parcel): SavedState {
                    return SavedState(parcel)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }

    companion object {
        /**
         * These keys are shared by createArgumentBundle and the arguments setter, so both must use
         * the same strings.
         */
        private const val EXTRA_PTC_PARAMS = "FlightSearchOptionsFragment.EXTRA_PTC_PARAMS"
        private const val EXTRA_CABIN_CLASS = "FlightSearchOptionsFragment.EXTRA_CABIN_CLASS"
        /**
         * Length in milliseconds of each error fade-in and fade-out.
         */
        private const val ERROR_ANIMATION_DURATION: Long = 150
        /**
         * Time in milliseconds an error message stays fully visible before it fades out on its
         * own.
         */
        private const val ERROR_ANIMATION_HANDLER_DELAY_TIME: Long = 8000
        const val TAG = "FlightSearchOptionsFragment.TAG"

        /**
         * Assigning arguments inside apply immediately runs updateView, so the returned view is
         * fully populated.
         */
        @JvmStatic
        fun create(context: Context, ptcParams: PtcParams, cabinClass: CabinClass): FlightSearchOptionsView {
            return FlightSearchOptionsView(context).apply {
                arguments = createArgumentBundle(ptcParams, cabinClass)
            }
        }

        @JvmStatic
        fun createArgumentBundle(ptcParams: PtcParams, cabinClass: CabinClass): Bundle {
            return Bundle().apply {
                putParcelable(EXTRA_PTC_PARAMS, ptcParams)
                BundleUtils.putEnum(this, EXTRA_CABIN_CLASS, cabinClass)
            }
        }
    }
}
