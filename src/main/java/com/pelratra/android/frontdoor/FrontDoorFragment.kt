/*
 * Runs the front door screen: it inflates a data-bound layout, binds FrontDoorViewModel to it, and
 * turns the view model's command LiveData streams into activity launches, dialogs and animations.
 * Once the host activity exists, onActivityCreated links the binding to the view lifecycle and
 * applies any vertical requested by the launching intent. It then restores saved tab and search
 * field offsets after the tabs are laid out, and finally calls setupCommands and then
 * setupAppBarBehaviour. The app bar offset listener maps collapse progress to tab icon alpha and
 * to tab and search field translation, and onSaveInstanceState writes those same values back so
 * they survive recreation. While the fragment is resumed, a local broadcast receiver asks the view
 * model to refresh, and so do several public callbacks.
 */
package com.pelratra.android.frontdoor

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelStoreOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import com.android.kayak.arbaggage.ArBaggageActivity
import com.android.kayak.arbaggage.BaggageTrackingLogger
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.account.history.AccountHistoryActivity
import com.pelratra.android.appbase.IntentFactory
import com.pelratra.android.appbase.binding2.executeWhenLaidOut
import com.pelratra.android.cashback.CashbackOnboardingViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog.TitleFormattingDialogBuilder
import com.pelratra.android.common.view.BaseActivity
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.util.DisplayUtils.dpToPx
import com.pelratra.android.core.vestigo.service.ActivityMonitorState
import com.pelratra.android.core.vestigo.service.VestigoActivityInfoExtractor
import com.pelratra.android.databinding.FrontDoorFragmentBinding
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.frontdoor.searchforms.car.CarSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.flight.FlightSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.groundtransfer.GroundTransferSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.hotel.HotelSearchFormActivity
import com.pelratra.android.frontdoor.searchforms.packages.PackageSearchFormActivity
import com.pelratra.android.guides.feedback.GuideSnackbar
import com.pelratra.android.guides.ui.details.GuideDetailsActivity
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity
import com.pelratra.android.kayakhotels.banner.HotelBanner
import com.pelratra.android.kayakhotels.manageyourstay.banner.FrontDoorBannerViewModel
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.newflighttracker.FlightTrackerSearchActivity
import com.pelratra.android.preferences.serverpreferences.ServerPreferenceFlag
import com.pelratra.android.pricefreeze.PriceFreezeLookupDialog
import com.pelratra.android.prompts.UserPrompts
import com.pelratra.android.profile.ProfileActivity
import com.pelratra.android.search.hotels.model.StaysSearchRequest
import com.pelratra.android.searchui.PriceFreezeOnboardingFragment
import com.pelratra.android.serverproperties.CarClassType
import com.pelratra.android.streamingsearch.model.groundtransfer.GroundTransferSearchParams
import com.pelratra.android.streamingsearch.model.packages.PackageSearchOriginParams
import com.pelratra.android.streamingsearch.params.HotelSearchNavigator
import com.pelratra.android.streamingsearch.params.SearchFormIntentHelper
import com.pelratra.android.streamingsearch.params.SearchRequestHandler
import com.pelratra.android.tracking.analytics.TrackingManager
import com.pelratra.android.web.PriceFreezeWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent
import java.util.ArrayList

/**
 * Its view-model properties are resolved through Koin's getViewModel on first access, not at
 * construction.
 */
class FrontDoorFragment : BaseFragment() {

    companion object {
        /**
         * Bundle keys written in onSaveInstanceState and read in onActivityCreated. Only the first
         * tab's icon alphas are saved, and on restore they are applied to every tab.
         */
        const val KEY_TABS_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_ICONS_ALPHA"
        const val KEY_TABS_COLLAPSED_ICONS_ALPHA = "FrontDoorFragment.KEY_TABS_COLLAPSED_ICONS_ALPHA"
        const val KEY_TABS_TRANSLATION_PROGRESS = "FrontDoorFragment.KEY_TABS_TRANSLATION_PROGRESS"
        const val SEARCH_FIELD_TRANSLATION_PROGRESS = "FrontDoorFragment.SEARCH_FIELD_TRANSLATION_PROGRESS"

        /**
         * Multipliers applied to the scroll factor. Collapsed icons reach full opacity at a factor
         * of 1/6, and expanded icons are gone at 1/3. At a factor of 0.2, expanded icons sit at
         * alpha 0.4 and collapsed icons at min(1.2, 1) = 1.
         */
        const val TABS_FADE_OUT_FACTOR = 3f
        const val TABS_FADE_IN_FACTOR = 6f

        /**
         * Durations in milliseconds. The fade-in in animateTabsSwitch is delayed by the fade-out
         * duration, so new content appears only after the old content has faded out and the switch
         * has run.
         */
        const val FADE_OUT_ANIMATION_DURATION = 150L
        const val FADE_IN_ANIMATION_DURATION = 300L
        /**
         * Target values for the search field pulse: it shrinks to 98% size and half opacity, then
         * reverses.
         */
        const val SEARCH_FIELD_ANIMATION_SCALE = .98f
        const val SEARCH_FIELD_ANIMATION_MIN_ALPHA = .5f

        /**
         * An offset in dp, converted with dpToPx, from which the new list content slides up to
         * zero.
         */
        const val CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y = 20
    }

    /**
     * Assigned in onCreateView. Every method that reads it, including the observers and the offset
     * listener, must run after the view is created.
     */
    private lateinit var binding: FrontDoorFragmentBinding

    /**
     * The lazy delegate takes no lock. Here it is read only from lifecycle methods and LiveData
     * observers, which are dispatched on the main thread.
     */
    private val viewModel: FrontDoorViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<FrontDoorViewModel>() }
    /**
     * Receives every activity result and the cashback opt-in callback. Its doWithActivity stream
     * hands over functions that need the host activity.
     */
    private val cashbackOnboardingManager: CashbackOnboardingViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<CashbackOnboardingViewModel>() }
    private val manageYourStayViewModel: FrontDoorBannerViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getViewModel<FrontDoorBannerViewModel>() }

    /**
     * A single instance is registered in onResume and unregistered in onPause, so the
     * registrations stay paired.
     */
    private val accountPreferencesReceiver = AccountPreferencesReceiver()
    private val vestigoActivityInfoExtractor by inject<VestigoActivityInfoExtractor>()
    /**
     * Lazy because requireActivity needs an attached fragment. The host activity is cast to
     * BaseActivity.
     */
    private val nearbyHotelsDelegate by lazy { HotelSearchNavigator(requireActivity() as BaseActivity, vestigoActivityInfoExtractor) }

    /**
     * Read in onStart to compare the last paused activity with the current host.
     */
    private val vestigoActivityMonitor: ActivityMonitorState by inject()

    /**
     * Kept so that setupAppBarBehaviour can remove the previous listener before adding a new one.
     * That method runs again on sign in or out, and without the removal, listeners would stack up
     * and run twice per scroll.
     */
    private var offSetListener: AppBarLayout.OnOffsetChangedListener? = null

    private val staysSearchParamsManager: SearchRequestHandler by inject()

    /**
     * Shared by the road trips and guides discovery view models, so opening a guide behaves the
     * same from either source.
     */
    private val openGuideCommandObserver = Observer<GuideDetailEvents.OpenGuideEvent> { openGuide ->
        startActivity(GuideDetailsActivity.getGuideDetailIntent(requireContext(), openGuide.guideKey, openGuide.title, openGuide.isRoadTrip))
    }

    /**
     * Shared by both "liked" tab commands.
     */
    private val openGuideFDLikedTabObserver = Observer<Unit> {
        startActivity(GuidesFrontDoorActivity.getGuideFrontDoorWithLikedTabSelected(requireContext()))
    }

    /**
     * Shown on the fragment's root view. Because the observer is bound to viewLifecycleOwner, it
     * fires only while that view exists.
     */
    private val guideSnackbarActionObserver = Observer<GuideSnackbar> { guideSnackbar ->
        guideSnackbar.show(view)
    }

    /**
     * Started for a result so that onActivityResult can recognise the login request code and
     * notify the discovery view models.
     */
    private val loginCommandObserver = Observer<Unit> {
        startActivityForResult(KoinJavaComponent.get<IntentFactory>(IntentFactory::class.java).buildLoginIntent(requireContext()), loginActivityRequestCode)
    }

    /**
     * Read from resources on every access, both here and in the onActivityResult comparison, so
     * the two always agree.
     */
    private val loginActivityRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP)

    /**
     * The distance the tabs travel per unit of scroll factor. The four regionalized cases are
     * tested most specific first. For example, a regionalized header without vertical text but
     * with a celebrity image matches the first branch before the broader second one. A
     * non-regionalized header falls back to the tabs' bottom padding.
     */
    private val maxTranslation: Float
        get() = getDimensionPixels(when {
            viewModel.isRegionalizedHeader && !viewModel.useVerticalText && viewModel.useCelebrityImage -> R.dimen.front_door_regionalized_icons_max_translation_celebrity
            viewModel.isRegionalizedHeader && !viewModel.useVerticalText -> R.dimen.front_door_regionalized_icons_max_translation
            viewModel.isRegionalizedHeader && viewModel.useCelebrityImage -> R.dimen.front_door_regionalized_max_translation_celebrity
            viewModel.isRegionalizedHeader -> R.dimen.front_door_regionalized_max_translation
            else -> R.dimen.front_door_tabs_bottom_padding
        }).toFloat()

    /**
     * Starts three animators at once: a search field pulse, a list fade-out whose end runs
     * switchVertical, and a delayed fade-in. The vertical is therefore swapped while the list is
     * invisible. The lambda comes from switchTabCommand.
     */
    private fun animateTabsSwitch(switchVertical: () -> Unit) = with(binding) {

        // Scale
        val searchField = root.findViewById<LinearLayout>(com.pelratra.android.R.id.searchField)
        // With a single value per property, the animator starts from the view's current values and
        // moves to these targets.
        ObjectAnimator.ofPropertyValuesHolder(
                searchField,
                PropertyValuesHolder.ofFloat(View.SCALE_X, SEARCH_FIELD_ANIMATION_SCALE),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, SEARCH_FIELD_ANIMATION_SCALE),
                PropertyValuesHolder.ofFloat(View.ALPHA, SEARCH_FIELD_ANIMATION_MIN_ALPHA)
        ).apply {
            // One reversed repeat plays the pulse forward and back over 300 ms in total, returning
            // the field to its starting values.
            repeatCount = 1
            repeatMode = ValueAnimator.REVERSE
            duration = FADE_OUT_ANIMATION_DURATION
            interpolator = AccelerateDecelerateInterpolator()
        }.start()

        // Tab contents
        val list = root.findViewById<RecyclerView>(com.pelratra.android.R.id.list)
        // Fades the list to fully transparent over 150 ms.
        ObjectAnimator.ofFloat(list, View.ALPHA, .0f).apply {
            duration = FADE_OUT_ANIMATION_DURATION
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs the view model's switch only once the old content is hidden.
                    switchVertical()
                }
            })
        }.start()

        // Fade on switch
        ObjectAnimator.ofPropertyValuesHolder(
                list,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, dpToPx(CONTENT_APPEARANCE_ANIMATION_TRANSLATION_Y), 0f),
                PropertyValuesHolder.ofFloat(View.ALPHA, .0f, 1.0f)
        ).apply {
            // Starts exactly when the fade-out ends. Explicit start values make the new content
            // begin transparent and 20 dp lower, whatever state the fade-out left.
            startDelay = FADE_OUT_ANIMATION_DURATION
            duration = FADE_IN_ANIMATION_DURATION
            interpolator = DecelerateInterpolator()
        }.start()
    }

    /**
     * For a regionalized header without vertical text, the search field travels less than the tabs
     * by the tabs' bottom padding. For example, 100 px minus 16 px of padding gives 84 px. In
     * every other case it matches the tabs.
     */
    private fun getSearchFieldMaxTranslation(maxTranslation: Float): Float {
        return when {
            viewModel.isRegionalizedHeader && !viewModel.useVerticalText -> maxTranslation - getDimensionPixels(R.dimen.front_door_tabs_bottom_padding)
            else -> maxTranslation
        }
    }

    private fun openPriceFreezeRedemptionWebView(redemptionUrl: String) {
        startActivity(PriceFreezeWebViewActivity.getIntent(requireContext(), redemptionUrl))
    }

    /**
     * Deferred until the app bar is laid out, so the measured heights used by the listener are
     * real values.
     */
    private fun setupAppBarBehaviour() {
        binding.appBar.executeWhenLaidOut {
            if (offSetListener != null) {
                binding.appBar.removeOnOffsetChangedListener(offSetListener)
            }
            offSetListener = AppBarLayout.OnOffsetChangedListener { _, scrollY ->
                if (isAdded) {
                    val tabsHeight = binding.tabs.measuredHeight
                    val containerHeight = binding.appBar.measuredHeight
                    // The scroll range left after the tabs' own height: the app bar height minus
                    // the toolbar stub and the tabs.
                    val delta = containerHeight - binding.stubToolbar.measuredHeight - tabsHeight
                    // The first tabsHeight pixels of scroll leave everything in its expanded
                    // state.
                    if (Math.abs(scrollY) > tabsHeight) {
                        val maxTranslation = maxTranslation
                        // Example: tabs 100, app bar 500, toolbar stub 100 gives a delta of 300. A
                        // scrollY of -250 gives (250 - 100) / 300 = 0.5, so the icon factor is
                        // min(1.5, 1) = 1 and the tabs shift by half of maxTranslation. Only the
                        // alpha factors are capped at 1; the translation is not.
                        val scrollFactor = (Math.abs(scrollY) - tabsHeight).toFloat() / delta.toFloat()
                        val iconsAlphaFactor = Math.min(scrollFactor * TABS_FADE_OUT_FACTOR, 1.0f)
                        val collapsedIconsAlphaFactor = Math.min(scrollFactor * TABS_FADE_IN_FACTOR, 1.0f)
                        for (tab in binding.tabs.tabViews) {
                            tab.icon?.alpha = (1.0f - iconsAlphaFactor).toFloat()
                            tab.collapsedIcon?.alpha = collapsedIconsAlphaFactor.toFloat()
                        }
                        binding.tabs.translationY = scrollFactor * maxTranslation
                        // Only the regionalized header moves the search field and fades the hero
                        // image, in step with the expanded tab icons.
                        if (viewModel.isRegionalizedHeader) {
                            binding.searchField?.translationY = scrollFactor * getSearchFieldMaxTranslation(maxTranslation)
                            binding.heroImageWrapper?.heroImage?.alpha = 1.0f - iconsAlphaFactor
                        }
                    } else {
                        // Resets to the fully expanded state, so a fast fling back to the top does
                        // not leave values partway through.
                        for (flightTab in binding.tabs.tabViews) {
                            flightTab.icon?.alpha = 1.0f
                            flightTab.collapsedIcon?.alpha = 0f
                        }
                        binding.tabs.translationY = 0f
                        if (viewModel.isRegionalizedHeader) {
                            binding.searchField?.translationY = 0f
                            binding.heroImageWrapper?.heroImage?.alpha = 1.0f
                        }
                    }
                }
            }
            binding.appBar.addOnOffsetChangedListener(offSetListener)
        }
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so it is dropped when the view is destroyed.
     * This method runs once per onActivityCreated.
     */
    private fun setupCommands() {
        // Opens login in sign-up mode, passing the view model's vestigo page details with it.
        viewModel.openLoginScreenCommand.observe(viewLifecycleOwner, Observer<Unit> {
            val info = viewModel.vestigoActivityInfo
            startActivity(LoginSignupActivity.newIntent(
                    requireContext(),
                    LoginSource.SIGN_UP,
                    info.verticalName,
                    info.pageType,
                    info.pageSubtype,
                    info.uri
            ))
        })
        viewModel.openProfileScreenCommand.observe(viewLifecycleOwner, Observer<Unit> {
            startActivity(Intent(context, ProfileActivity::class.java))
        })
        viewModel.openDrawerCommand.observe(viewLifecycleOwner, Observer<Unit> {
            (activity as BaseActivity).openDrawer()
        })
        viewModel.openExploreCommand.observe(viewLifecycleOwner, Observer<Unit> {
            ExploreMapActivity.launch(context)
        })
        viewModel.openFlightTrackerCommand.observe(viewLifecycleOwner, Observer<Unit> {
            // Starts the whole stack built by buildTaskStack, rather than a single activity.
            FlightTrackerSearchActivity.buildTaskStack(context).startActivities()
        })
        viewModel.openBagScannerCommand.observe(viewLifecycleOwner, Observer<Unit> {
            // Logs the launch before starting the scanner. The second argument combines two
            // buildConfigHelper flags.
            BaggageTrackingLogger(KoinJavaComponent.get(TrackingManager::class.java))
                    .trackLaunched()
            ArBaggageActivity.start(requireContext(),
                    buildConfigHelper.isKayak || buildConfigHelper.isCheckfelix,
                    false)
        })
        // Both hotel promo events persist the request before navigating, so the opened screen and
        // later searches see the same parameters. The emitted request must not be null, because of
        // the non-null assertion.
        viewModel.nearbyHotelsPromo.findMoreHotelsLiveEvent.observe(viewLifecycleOwner, Observer { request: StaysSearchRequest? ->
            staysSearchParamsManager.persistStaysRequest(requireContext(),
                    request!!.location,
                    request.dates,
                    request.ptc,
                    request.deepLinkFilterState,
                    request.target,
                    request.pinnedResultId,
                    request.pageType,
                    null)
            nearbyHotelsDelegate.startResultsActivity(request)
        })
        viewModel.nearbyHotelsPromo.navigateToHotelDetailsLiveEvent.observe(viewLifecycleOwner, Observer { request: StaysSearchRequest? ->
            staysSearchParamsManager.persistStaysRequest(requireContext(),
                    request!!.location,
                    request.dates,
                    request.ptc,
                    request.deepLinkFilterState,
                    request.target,
                    request.pinnedResultId,
                    request.pageType,
                    null)
            nearbyHotelsDelegate.openHotelDetails(request)
        })
        viewModel.nearbyHotelsPromo.showNoInternetDialogCommand.observe(viewLifecycleOwner, Observer<Unit> {
            nearbyHotelsDelegate.showNoInternetDialog()
        })
        // The pair carries the clicked view, whose context builds the intent, and the property
        // type placed in the extra.
        viewModel.searchByPropertyTypePromo.itemClickEvent.observe(viewLifecycleOwner, Observer { propertyTypePair ->
            val view = propertyTypePair.first
            val intent = SearchFormIntentHelper.getHotelSearchFormIntentWithRequest(view.context, null, null)
            intent.putExtra("FrontDoorActivityHelper.EXTRA_STAYS_PROPERTY_TYPE", propertyTypePair.second)
            startActivity(intent)
        })
        // A single car type click and "see all" build the same intent; only the list of class
        // types differs.
        viewModel.searchByCarTypePromo.itemClickEvent.observe(viewLifecycleOwner, Observer { carPair ->
            val view = carPair.first
            val intent = SearchFormIntentHelper.getCarSearchFormIntentWithRequest(view.context, null, null)
            intent.putParcelableArrayListExtra("FrontDoorActivityHelper.EXTRA_CARS_CLASS_TYPE", carPair.second.toArrayList())
            startActivity(intent)
        })
        viewModel.searchByCarTypePromo.seeAllClickEvent.observe(viewLifecycleOwner, Observer { carPair ->
            val (view, carClassTypes) = carPair
            val intent = SearchFormIntentHelper.getCarSearchFormIntentWithRequest(view.context, null, null)
            intent.putParcelableArrayListExtra("FrontDoorActivityHelper.EXTRA_CARS_CLASS_TYPE", carClassTypes.toArrayList())
            startActivity(intent)
        })
        // Recent searches reopen the matching form prefilled with the clicked request. "See all"
        // opens the account history.
        viewModel.recentSearchesViewModel.recentFlightSearchItemClickedCommand.observe(viewLifecycleOwner, Observer { startActivity(FlightSearchFormActivity.createIntentWithRequest(requireContext(), it)) })
        viewModel.recentSearchesViewModel.recentHotelSearchItemClickedCommand.observe(viewLifecycleOwner, Observer { startActivity(HotelSearchFormActivity.createIntentWithRequest(requireContext(), it)) })
        viewModel.recentSearchesViewModel.recentCarSearchItemClickedCommand.observe(viewLifecycleOwner, Observer { startActivity(CarSearchFormActivity.createIntentWithRequest(requireContext(), it)) })
        viewModel.recentSearchesViewModel.recentSearchSeeAllCommand.observe(viewLifecycleOwner, Observer { startActivity(Intent(requireContext(), AccountHistoryActivity::class.java)) })

        // Flights, packages and ground transfer are seeded with the view model's flight origin.
        // Packages and ground transfer convert it first and pass null when there is no origin. Any
        // other vertical throws IllegalArgumentException.
        viewModel.openSearchFormCommand.observe(viewLifecycleOwner, Observer {
            when (it) {
                SearchVertical.FLIGHTS -> startActivity(FlightSearchFormActivity.createIntentForFrontDoor(requireContext(), viewModel.flightOrigin))
                SearchVertical.HOTELS -> startActivity(HotelSearchFormActivity.createIntentForFrontDoor(requireContext()))
                SearchVertical.CARS -> startActivity(CarSearchFormActivity.createIntentForFrontDoor(requireContext()))
                SearchVertical.PACKAGES -> startActivity(PackageSearchFormActivity.createIntentForFrontDoor(requireContext(),
                        viewModel.flightOrigin?.let { PackageSearchOriginParams.from(it) }))
                SearchVertical.GROUND_TRANSPORTATION -> startActivity(GroundTransferSearchFormActivity.createIntentForFrontDoor(requireContext(),
                        viewModel.flightOrigin?.let { GroundTransferSearchParams.from(it) }))
                else -> throw IllegalArgumentException("Unsupported search vertical: $it")
            }
        })

        // The emitted lambda is the vertical switch that animateTabsSwitch runs once the list has
        // faded out.
        viewModel.switchTabCommand.observe(viewLifecycleOwner, Observer { animateTabsSwitch(it) })

        viewModel.flightDealsViewModel.showTermsAndConditionsDialogCommand.observe(viewLifecycleOwner, Observer<Unit> {
            showFlightDealsTermsAndConditionsDialog()
        })

        viewModel.roadTripsDiscoveryViewModel.openGuideCommand.observe(viewLifecycleOwner, openGuideCommandObserver)
        viewModel.guidesDiscoveryViewModel.openGuideCommand.observe(viewLifecycleOwner, openGuideCommandObserver)

        viewModel.roadTripsDiscoveryViewModel.openRoadTripsFDCommand.observe(viewLifecycleOwner, Observer<Unit> {
            startActivity(GuidesFrontDoorActivity.getRoadTripsFrontDoor(requireActivity()))
        })
        viewModel.roadTripsDiscoveryViewModel.openRoadTripsFDLikedTabCommand.observe(viewLifecycleOwner, openGuideFDLikedTabObserver)

        viewModel.guidesDiscoveryViewModel.openGuideFDCommand.observe(viewLifecycleOwner, Observer<Unit> {
            startActivity(Intent(requireContext(), GuidesFrontDoorActivity::class.java))
        })
        viewModel.guidesDiscoveryViewModel.openGuideFDLikedTabCommand.observe(viewLifecycleOwner, openGuideFDLikedTabObserver)

        viewModel.roadTripsDiscoveryViewModel.roadTripSnackbarActionCommand.observe(viewLifecycleOwner, guideSnackbarActionObserver)
        viewModel.guidesDiscoveryViewModel.guideSnackbarActionCommand.observe(viewLifecycleOwner, guideSnackbarActionObserver)

        // Both login commands use startActivityForResult, and onActivityResult reports the outcome
        // to both view models.
        viewModel.roadTripsDiscoveryViewModel.loginCommand.observe(viewLifecycleOwner, loginCommandObserver)
        viewModel.guidesDiscoveryViewModel.loginCommand.observe(viewLifecycleOwner, loginCommandObserver)

        // Passes true here, while onNoUserPromptsShown calls the same method without an argument.
        viewModel.showCashbackOnboardingCommand.observe(viewLifecycleOwner, Observer<Unit> {
            cashbackOnboardingManager.showCashbackOnboardingIfAppropriate(true)
        })
        // Runs each emitted function with the host activity.
        cashbackOnboardingManager.doWithActivity.observe(viewLifecycleOwner, Observer { l -> l.invoke(requireActivity()) })

        // Only a regionalized header reacts. maxTranslation depends on view model flags, so after
        // a forced update the listener is rebuilt, and the removal in setupAppBarBehaviour
        // prevents duplicates.
        viewModel.signInOrOutCommand.observe(viewLifecycleOwner, Observer {
            if (viewModel.isRegionalizedHeader) {
                viewModel.update(true)
                setupAppBarBehaviour()
            }
        })

        // Any emission of the server preference flag forces a view model update.
        KoinJavaComponent.get<ServerPreferenceFlag>(ServerPreferenceFlag::class.java).observe(viewLifecycleOwner, Observer<Boolean> {
            viewModel.update(true)
        })
        // Price Freeze
        viewModel.openPriceFreezeLookupCommand.observe(viewLifecycleOwner, Observer<Unit> {
            // Both price freeze dialogs are shown through parentFragmentManager.
            PriceFreezeLookupDialog.show(parentFragmentManager)
        })
        viewModel.showPriceFreezeOnboardingCommand.observe(viewLifecycleOwner, Observer<Unit> {
            PriceFreezeOnboardingFragment.show(parentFragmentManager)
        })
        viewModel.redeemPriceFreezeCommand.observe(viewLifecycleOwner, Observer { redemptionUrl: String -> openPriceFreezeRedemptionWebView(redemptionUrl) })

        viewModel.kayakHotelsFrontDoorViewModel.kayakHotelsFDBanner.observe(viewLifecycleOwner, Observer { showManageYourStayBanner(it) })
    }

    private fun showFlightDealsTermsAndConditionsDialog() {
        TitleFormattingDialogBuilder(requireActivity())
                .setTitle(R.string.FRONT_DOOR_FLIGHT_DEALS_TERMS_AND_CONDITIONS_TITLE)
                .setMessage(getString(R.string.FRONT_DOOR_FLIGHT_DEALS_TERMS_AND_CONDITIONS_EXPLANATION, getString(R.string.BRAND_NAME)))
                .setPositiveButton(R.string.OK, null)
                .create()
                .show()
    }

    private fun showManageYourStayBanner(fdBanner: HotelBanner?) {
        UserPrompts.showManageYourStayBannerIfNeeded(activity as BaseActivity, fdBanner, manageYourStayViewModel)
    }

    /**
     * A one-element list is copied into a new ArrayList. Any other list is cast, so at runtime it
     * must already be an ArrayList.
     */
    private fun List<CarClassType>.toArrayList(): ArrayList<CarClassType> = if (this.size == 1) {
        ArrayList(this)
    } else {
        this as ArrayList<CarClassType>
    }

    //region Fragment lifecycle methods
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Lets LiveData expressions in the layout follow the view lifecycle.
        binding.lifecycleOwner = viewLifecycleOwner
        viewModel.setLifecycleOwner(viewLifecycleOwner)
        // 86 is the data binding id of the layout variable holding the view model
        binding.setVariable(86, viewModel)

        // Selecting a different vertical through an intent
        activity?.intent?.let { intent ->
            intent.getSerializableExtra("FrontDoorActivityHelper.EXTRA_SEARCH_VERTICAL")?.let {
                // A vertical passed by the host's intent is applied before the observers are
                // wired.
                viewModel.setSelectedVertical(it as SearchVertical)
            }
        }

        // Restoring waits for the tab layout. A missing key makes getFloat return 0f, and the icon
        // keys are absent when the first tab had no icon.
        savedInstanceState?.let { bundle ->
            binding.tabs.executeWhenLaidOut {
                // Set tab icons alpha on restore
                for (tab in binding.tabs.tabViews) {
                    tab.icon?.alpha = bundle.getFloat(KEY_TABS_ICONS_ALPHA)
                    tab.collapsedIcon?.alpha = bundle.getFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA)
                }
                binding.tabs.translationY = bundle.getFloat(KEY_TABS_TRANSLATION_PROGRESS)
                // If we're on regionalized UI we need to translate the search field to its correct Y
                if (viewModel.isRegionalizedHeader) {
                    binding.searchField?.translationY = bundle.getFloat(SEARCH_FIELD_TRANSLATION_PROGRESS)
                }
            }
        }

        // Commands are wired before the app bar listener, and both after the binding and view
        // model are linked.
        setupCommands()
        setupAppBarBehaviour()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // For a login result, road trips learns success or failure, and guides is told of sign-in
        // whatever the result. A home airport change is handled only with RESULT_OK, and the
        // cashback manager receives every result.
        if (requestCode == loginActivityRequestCode) {
            if (resultCode == Activity.RESULT_OK) viewModel.roadTripsDiscoveryViewModel.onLoginSuccessful()
            else viewModel.roadTripsDiscoveryViewModel.onLoginUnsuccessful()

            viewModel.guidesDiscoveryViewModel.onUserSignedIn()
        } else if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_HOME_AIRPORT_CHANGED)) {
            viewModel.explorePromo.handleHomeAirportChange(data)
        }
        cashbackOnboardingManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Public entry points that forward cashback opt-in events to the two view models.
     */
    fun onCashbackOptinSelected() {
        cashbackOnboardingManager.onCashbackOptinSelected()
    }

    fun onCashbackOptinSuccessful() {
        viewModel.updateCashbackPromo()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false, and the returned root becomes the fragment's view.
        binding = DataBindingUtil.inflate(inflater, R.layout.front_door_fragment, container, false)
        // Below API 23 the content fits the system windows
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) { binding.root.fitsSystemWindows = true }

        return binding.root
    }

    /**
     * Forces a view model update, as the broadcast receiver and sign-in changes do.
     */
    fun onLogout() {
        viewModel.update(true)
    }

    fun onNoUserPromptsShown() {
        cashbackOnboardingManager.showCashbackOnboardingIfAppropriate()
    }

    override fun onPause() {
        super.onPause()
        // Paired with the registration in onResume, so broadcasts are handled only while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(accountPreferencesReceiver)
    }

    override fun onResume() {
        super.onResume()
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(accountPreferencesReceiver, IntentFilter("AccountPreferencesService.ACTION_ACCOUNT_PREFERENCES_BROADCAST"))
        // Passes false, where every other refresh trigger in this class passes true.
        viewModel.update(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // first() requires at least one tab view. Only that tab's icon alphas are stored.
        binding.tabs.tabViews.first().icon?.let {
            outState.putFloat(KEY_TABS_ICONS_ALPHA, it.alpha)
        }
        binding.tabs.tabViews.first().collapsedIcon?.let {
            outState.putFloat(KEY_TABS_COLLAPSED_ICONS_ALPHA, it.alpha)
        }
        outState.putFloat(KEY_TABS_TRANSLATION_PROGRESS, binding.tabs.translationY)
        // Stores 0f when the layout has no search field.
        outState.putFloat(SEARCH_FIELD_TRANSLATION_PROGRESS, binding.searchField?.translationY ?: 0f)
    }

    override fun onStart() {
        super.onStart()
        val currActivityName = activity?.javaClass?.name
        val lastSeenActivityName = vestigoActivityMonitor.lastPausedActivity
        // Tracks a view event unless both names are known and equal, that is, unless the host
        // activity is itself the last paused activity.
        if (currActivityName == null || lastSeenActivityName == null || currActivityName != lastSeenActivityName) {
            viewModel.trackVerticalViewEvent()
        }
    }
    //endregion

    inner class AccountPreferencesReceiver : BroadcastReceiver() {
        /**
         * Any broadcast with the account preferences action registered in onResume forces a view
         * model update.
         */
        override fun onReceive(context: Context, intent: Intent) {
            viewModel.update(true)
        }
    }
}
