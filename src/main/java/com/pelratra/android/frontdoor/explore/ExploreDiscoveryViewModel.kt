/*
 * Builds and drives the front-door explore carousel. update() reads the home airport code, loads
 * destination images for it when online, and turns them into a fixed sequence of themed cards in
 * adapterItems, whose emptiness also drives isVisible. latestAirportCode is shared between
 * update() and the fetch callbacks, so a repeat call for the same airport is skipped while a
 * failure clears it for a retry. Each card's click handler sends tracking with a fixed position
 * and label, builds deep-link params for the home airport with a trip length or date window, and
 * opens the explore map. The view model is itself the adapter item that binds the carousel layout.
 */
package com.pelratra.android.frontdoor.explore

import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExploreDeepLinkParams
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.dateselector.DateSelectorUtils
import com.pelratra.android.dynamicunits.components.EdgeGapItemDecoration
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.explore.ExploreTracking
import com.pelratra.android.explore.repository.ExploreRepository
import com.pelratra.android.explore.model.ExploreStopsFilter
import com.pelratra.android.explore.net.ExploreDateMode
import com.pelratra.android.frontdoor.FrontDoorTracker
import com.pelratra.android.smarty.api.PopularDestinationsSource
import app.rx.SchedulerProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth

class ExploreDiscoveryViewModel(
    app: Application,
    private val compositeDisposable: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val popularDestinationsRepository: PopularDestinationsSource,
    private val exploreRepository: ExploreRepository,
    private val vestigoTracker: FrontDoorTracker,
    private val resizeServlet: ImageUrlResizer
) : BaseViewModel(app), AdapterItem {
    /**
     * Tracking positions follow the order in which setExploreCards adds cards and match the
     * indexes read from the image list. They stay fixed even on days when the This Weekend card is
     * left out.
     */
    companion object {
        private const val QUICK_GETAWAYS_FLIGHT_DURATION = 3
        private const val POSITION_QUICK_GETAWAYS = 0
        private const val POSITION_THIS_WEEKEND = 1
        private const val POSITION_NEXT_WEEKEND = 2
        private const val POSITION_THIS_MONTH = 3
        private const val POSITION_NEXT_MONTH = 4
        private const val POSITION_THIRD_MONTH = 5
        private const val POSITION_ANYWHERE = 6
    }

    /**
     * Nothing in this class writes it. Tracking calls read it through orEmpty(), so a null value
     * is sent as an empty string.
     */
    val currentVertical = MutableLiveData("")
    val adapterItems = MutableLiveData<List<AdapterItem>>()
    /**
     * Has no value until adapterItems is first set. An empty list, set when the image fetch fails
     * while online, hides the carousel.
     */
    val isVisible: LiveData<Boolean> = Transformations.map(adapterItems) { it.isNotEmpty() }
    /**
     * Keep track of the last received airport code optimizing network requests
     */
    private var latestAirportCode = ""

    /**
     * Uses the same gap dimension that ExploreDiscoveryLayoutManager subtracts when sizing items,
     * so the decoration's spacing matches the computed widths.
     */
    fun decorations() = listOf(
        EdgeGapItemDecoration(context.resources.getDimensionPixelSize(R.dimen.cheddar_carousel_item_gap))
    )

    override fun getBindingGenerator(): AdapterItem.BindingGenerator =
        AdapterItem.BindingGenerator(R.layout.front_door_explore_discovery, 86)

    /**
     * A null airport code, or the same code as last time, does nothing. When offline, cards are
     * built without images and the code is not recorded, so a later call made while online still
     * fetches. When online, the code is recorded before the request starts, so calls made during
     * the request do not start a second one.
     */
    fun update() {
        val airportCode = exploreRepository.getHomeAirportCode()
        if (airportCode != null && airportCode != latestAirportCode) {
            when {
                deviceIsOnline() -> {
                    latestAirportCode = airportCode
                    fetchPopularDestinationsImages(airportCode)
                }
                else -> setExploreCards()
            }
        }
    }

    /**
     * Images are read by index. A list shorter than seven leaves the remaining cards with a null
     * URL, which is passed on to the resizer unchanged.
     */
    private fun fetchPopularDestinationsImages(airportCode: String) {
        val disposable = popularDestinationsRepository.getImages(airportCode)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { images ->
                            setExploreCards(
                                    // Quick getaways are always first in list
                                    quickGetawaysImageUrl = images.getOrNull(0),
                                    thisWeekendImageUrl = images.getOrNull(1),
                                    nextWeekendImageUrl = images.getOrNull(2),
                                    thisMonthImageUrl = images.getOrNull(3),
                                    nextMonthImageUrl = images.getOrNull(4),
                                    thirdMonthImageUrl = images.getOrNull(5),
                                    anywhereImageUrl = images.getOrNull(6)
                            )
                        },
                        {
                            // Clearing the code lets the next update() for the same airport try
                            // again.
                            latestAirportCode = ""
                            // Offline failures still show the cards without images. Any other
                            // failure empties the list, which hides the carousel, and sends the
                            // error to the crash log.
                            if (deviceIsOffline()) {
                                setExploreCards()
                            } else {
                                adapterItems.value = listOf()
                                KayakLogger.crashlytics(it)
                            }
                        }
                )
        // The subscription is only collected here. Nothing in this class disposes the container.
        compositeDisposable.add(disposable)
    }

    /**
     * Requests an image of the given width and of the card height from resources. The final flag
     * is passed through as is.
     */
    private fun getResizedImageUrl(imageUrl: String?, wholeScreenWidth: Int) =
         resizeServlet.getImageResizeUrl(
                imageUrl,
                wholeScreenWidth,
                getDimensionPixelSize(R.dimen.fd_explore_card_height),
                true
        )

    /**
     * Assumes the attached layout manager is an ExploreDiscoveryLayoutManager; any other type
     * makes the cast throw. Tracking fires on every onScrolled callback while the first fully
     * visible card is past index 0, so one drag can report many times.
     */
    val scrollListener = object :RecyclerView.OnScrollListener(){
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            with(recyclerView.layoutManager as ExploreDiscoveryLayoutManager) {
                val firstVisiblePosition = findFirstCompletelyVisibleItemPosition()
                if (firstVisiblePosition != RecyclerView.NO_POSITION && firstVisiblePosition > 0) {
                    vestigoTracker.trackExploreThemesScrollAction(currentVertical.value.orEmpty())
                }
            }
        }
    }

    private fun setExploreCards(quickGetawaysImageUrl: String? = null,
                                thisWeekendImageUrl: String? = null,
                                nextWeekendImageUrl: String? = null,
                                thisMonthImageUrl: String? = null,
                                nextMonthImageUrl: String? = null,
                                thirdMonthImageUrl: String? = null,
                                anywhereImageUrl: String? = null
    ) {
        // Half the screen width in pixels is used as the requested image width. For example, 1080
        // becomes 540.
        val wholeScreenWidth = Resources.getSystem().displayMetrics.widthPixels / 2

        val items = mutableListOf<AdapterItem>()
        //Get standalone month names
        val currentMonthName = DateSelectorUtils.getStandaloneMonthDisplayName(LocalDate.now())
        // plusMonths clamps the day to the target month's length (31 January becomes 28 or 29
        // February), so the month name is always the one that follows.
        val nextMonthName = DateSelectorUtils.getStandaloneMonthDisplayName(LocalDate.now().plusMonths(1))
        val thirdMonthName = DateSelectorUtils.getStandaloneMonthDisplayName(LocalDate.now().plusMonths(2))
        //Add Quick Getaways card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(quickGetawaysImageUrl, wholeScreenWidth),
            title = getString(R.string.EXPLORE_QUICK_GETAWAYS),
            clickListener = ::onQuickGetawaysClicked
        )
        //Add This Weekend card if it's not past Friday
        if (LocalDate.now().dayOfWeek <= DayOfWeek.FRIDAY) {
            // DayOfWeek compares in ISO order from Monday to Sunday, so this card is built Monday
            // through Friday and skipped on Saturday and Sunday. On those days every later card
            // moves one place left, while images stay keyed by their original index.
            items += ExploreCardItem(
                imageUrl = getResizedImageUrl(thisWeekendImageUrl, wholeScreenWidth),
                title = getString(R.string.EXPLORE_THIS_WEEKEND),
                clickListener = ::onThisWeekendCardClicked
            )
        }
        //Add Next Weekend card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(nextWeekendImageUrl, wholeScreenWidth),
            title = getString(R.string.EXPLORE_NEXT_WEEKEND),
            clickListener = ::onNextWeekendCardClicked
        )
        //Add This Month card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(thisMonthImageUrl, wholeScreenWidth),
            title = currentMonthName,
            clickListener = ::onCurrentMonthCardClicked
        )
        //Add Next Month card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(nextMonthImageUrl, wholeScreenWidth),
            title = nextMonthName,
            clickListener = ::onSecondMonthCardClicked
        )
        //Add Next Month+1 card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(thirdMonthImageUrl, wholeScreenWidth),
            title = thirdMonthName,
            clickListener = ::onThirdMonthCardClicked
        )
        //Add Anywhere card always
        items += ExploreCardItem(
            imageUrl = getResizedImageUrl(anywhereImageUrl, wholeScreenWidth),
            title = getString(R.string.FRONT_DOOR_EXPLORE_ANYWHERE),
            clickListener = ::onExploreTheWorldCardClicked
        )

        // Assigning the value must happen on the main thread. The fetch path reaches here after
        // observeOn(schedulersProvider.main()).
        adapterItems.value = items
    }

    private fun onQuickGetawaysClicked(view: View) {
        ExploreTracking.onQuickGetawaysCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_QUICK_GETAWAYS ,"quickgetaways")
        // No date window is set here, only a trip length from QUICK_GETAWAYS_FLIGHT_DURATION and a
        // nonstop filter for the home airport.
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .duration(QUICK_GETAWAYS_FLIGHT_DURATION)
                .stops(ExploreStopsFilter.NONSTOP)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onCurrentMonthCardClicked(view: View) {
        ExploreTracking.onThisMonthCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_THIS_MONTH ,"thismonth")
        // The window starts today rather than on the 1st. For example, on 12 March it runs from 12
        // to 31 March, in month mode.
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .firstMonth(LocalDate.now())
                .lastMonth(YearMonth.from(LocalDate.now()).atEndOfMonth())
                .datesMode(ExploreDateMode.MONTHS)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onSecondMonthCardClicked(view: View) {
        ExploreTracking.onNextMonthCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_NEXT_MONTH ,"nextmonth")
        // From 31 January, plusMonths(1) gives 28 or 29 February. Its YearMonth then yields a
        // window from 1 February to the last day of February.
        val nextMonth = YearMonth.from(LocalDate.now().plusMonths(1))
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .firstMonth(nextMonth.atDay(1))
                .lastMonth(nextMonth.atEndOfMonth())
                .datesMode(ExploreDateMode.MONTHS)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onThisWeekendCardClicked(view: View) {
        ExploreTracking.onThisWeekendCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_THIS_WEEKEND ,"thisweekend")
        // Dates before Friday move forward to that week's Friday: Tuesday (value 2) gains 5 - 2 =
        // 3 days. Friday stays as it is. Saturday and Sunday are not moved either, so if the
        // handler ran on those days the window would start on the day itself.
        var weekendDate = LocalDate.now()
        if (weekendDate.dayOfWeek < DayOfWeek.FRIDAY) {
            weekendDate = weekendDate.plusDays((DayOfWeek.FRIDAY.value - weekendDate.dayOfWeek.value).toLong())
        }

        // The window runs from the computed Friday to two days later, the Sunday, with exact
        // dates.
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .firstMonth(weekendDate)
                .lastMonth(weekendDate.plusDays(3 - 1L)) // 3 day trip - Friday, Saturday, Sunday
                .datesMode(ExploreDateMode.EXACT_DATES)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onNextWeekendCardClicked(view: View) {
        ExploreTracking.onNextWeekendCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_NEXT_WEEKEND ,"nextweekend")
        // One week ahead, then moved to that week's Friday. For example, Wednesday the 10th becomes
        // Wednesday the 17th, and then Friday the 19th.
        val weekendDate = LocalDate.now().plusWeeks(1).with(DayOfWeek.FRIDAY)

        // with(DayOfWeek.FRIDAY) stays inside the ISO Monday-to-Sunday week and can move
        // backwards. For example, Saturday the 13th becomes Saturday the 20th and then Friday the
        // 19th, only six days ahead.
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .firstMonth(weekendDate)
                .lastMonth(weekendDate.plusDays(3 - 1L)) // 3 day trip - Friday, Saturday, Sunday
                .datesMode(ExploreDateMode.EXACT_DATES)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onThirdMonthCardClicked(view: View) {
        ExploreTracking.onThirdMonthCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_THIRD_MONTH ,"thirdmonth")
        // Two months ahead, clamped like the month names. The window covers that whole calendar
        // month in month mode.
        val afterNextMonth = YearMonth.from(LocalDate.now().plusMonths(2))
        val exploreParams = ExploreDeepLinkParams.Builder()
                .airportCode(exploreRepository.getHomeAirportCode())
                .firstMonth(afterNextMonth.atDay(1))
                .lastMonth(afterNextMonth.atEndOfMonth())
                .datesMode(ExploreDateMode.MONTHS)
                .build()
        view.context.startActivity(ExploreMapActivity.newIntent(view.context, exploreParams))
    }

    private fun onExploreTheWorldCardClicked(view: View) {
        ExploreTracking.onAnywhereCardClicked()
        vestigoTracker.trackExploreThemesClickAction(currentVertical.value.orEmpty(), POSITION_ANYWHERE ,"anywhere")
        // The map opens with no deep-link params, so no airport, dates or filters are passed.
        view.context.startActivity(Intent(view.context, ExploreMapActivity::class.java))
    }
}
