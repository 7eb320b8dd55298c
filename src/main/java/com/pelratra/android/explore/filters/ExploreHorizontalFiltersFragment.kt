/*
 * Runs the horizontal row of explore filters (price, dates, distance, themes and a covid switch)
 * from an ExploreFiltersViewModel that is shared through the hosting activity, and passes filter
 * changes on to ExploreMapActivity. onCreate must run before onCreateView, because onCreateView
 * binds the view model into the layout and registers the observers on its LiveData. Value
 * observers either call a matching activity callback or launch the date picker, and visibility
 * observers slide filter panels in or out through hideFilterView and showFilterView. Several
 * Boolean observers act only on true and then post false back to the same LiveData, so each event
 * is handled once.
 */
package com.pelratra.android.explore.filters

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.databinding.ExploreHorizontalFiltersFragmentBinding
import com.pelratra.android.explore.ExploreMapActivity
import com.pelratra.android.explore.datefilter.ExploreFiltersViewModel

class ExploreHorizontalFiltersFragment : BaseFragment() {

    companion object {
        const val TAG = "ExploreHorizontalFiltersFragment.TAG"

        /**
         * Delay in milliseconds before the fade in hideFilterView starts, so the panel begins
         * sliding before it fades.
         */
        const val ALPHA_ANIM_DELAY = 100L
    }

    private lateinit var binding: ExploreHorizontalFiltersFragmentBinding

    private lateinit var viewModel: ExploreFiltersViewModel

    /**
     * Lazy because resources can only be read once the fragment is attached; this platform
     * duration drives both slide animations.
     */
    private val mediumAnimTime by lazy {
        resources.getInteger(android.R.integer.config_mediumAnimTime).toLong()
    }

    /**
     * Platform short duration, used only for the fade-out when hiding a panel.
     */
    private val shortAnimTime by lazy {
        resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    }

    @Suppress("RemoveExplicitTypeArguments")
    private val flightStopsFilterObserver =
        Observer<Boolean?> {
            // Null and false are ignored, so posting false on the next line wakes this observer
            // again without repeating the action.
            if (it == true) {
                viewModel.distanceFilterModel.isDistanceFilterApplied.postValue(false)
                (requireActivity() as ExploreMapActivity).onStopsFilterChanged()
            }
        }

    private val flightDurationFilterObserver =
        Observer<Int> {
            (requireActivity() as ExploreMapActivity).onDurationFilterChanged()
        }

    private val maxPriceFilterObserver =
        Observer<Int> {
            (requireActivity() as ExploreMapActivity).onMaxPriceFilterChanged()
        }

    @Suppress("RemoveExplicitTypeArguments")
    private val datesFilterObserver = Observer<Boolean?> { newDateFilterApplied ->
        if (newDateFilterApplied == true) {
            viewModel.datesFilterModel.isDatesFilterApplied.postValue(false)
            // The activity is told only when the dates model has an exploreState; otherwise the
            // flag is still cleared and nothing else happens.
            viewModel.datesFilterModel.exploreState?.let { (requireActivity() as ExploreMapActivity).onDatesFilterChanged(it) }
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private val exactDatesFilterObserver = Observer<Boolean?> {
        if (it == true) {
            // Clears the click event first so that a later re-emission does not open a second
            // picker.
            viewModel.datesFilterModel.onExactDatesLayoutClicked.postValue(false)
            viewModel.datesFilterModel
                .createDatePickerIntent(requireActivity())
                .apply {
                    // The request code comes from an integer resource, and startActivityForResult
                    // is called on the activity, so the result is delivered to the activity rather
                    // than to this fragment.
                    val requestDatePicker = getIntResource(R.integer.REQUEST_DATE_PICKER)
                    // REORDER_TO_FRONT brings a running picker activity back to the front instead
                    // of stacking a new one.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    requireActivity().startActivityForResult(this, requestDatePicker)
                }
        }
    }

    @Suppress("RemoveExplicitTypeArguments")
    private val themesFilterObserver = Observer<List<ThemeItem>?> { _adapterItems ->
        _adapterItems?.let { adapterItems ->
            view!!.findViewById<RecyclerView>(AppStyleables.Ids.rvThemesList).run {
                val adapter = ThemesAdapter(adapterItems, object : ThemesAdapter.ThemeClickListener {
                    override fun onThemeClicked() {
                        handleThemesAdapterItemClick()
                    }
                })
                this.adapter = adapter
            }
        }
    }

    private val priceFilterVisibilityObserver = Observer<Int?> { viewVisibility ->
        if (viewVisibility == null || viewVisibility != View.VISIBLE) {
            hideFilterView(view!!.findViewById(AppStyleables.Ids.priceFilterView), viewModel.shouldRunClosedAnim())
        } else {
            showFilterView(view!!.findViewById(AppStyleables.Ids.priceFilterView), viewModel.shouldRunOpenAnim())
        }
    }

    private val datesFilterVisibilityObserver = Observer<Int?> { viewVisibility ->
        if (viewVisibility == null || viewVisibility != View.VISIBLE) {
            hideFilterView(view!!.findViewById(AppStyleables.Ids.datesFilterView), viewModel.shouldRunClosedAnim())
        } else {
            showFilterView(view!!.findViewById(AppStyleables.Ids.datesFilterView), viewModel.shouldRunOpenAnim())
        }
    }

    private val distanceFilterVisibilityObserver = Observer<Int?> { viewVisibility ->
        if (viewVisibility == null || viewVisibility != View.VISIBLE) {
            hideFilterView(view!!.findViewById(AppStyleables.Ids.distanceFilterView), viewModel.shouldRunClosedAnim())
        } else {
            showFilterView(view!!.findViewById(AppStyleables.Ids.distanceFilterView), viewModel.shouldRunOpenAnim())
        }
    }

    private val themesFilterVisibilityObserver = Observer<Int?> { viewVisibility ->
        if (viewVisibility == null || viewVisibility != View.VISIBLE) {
            hideFilterView(view!!.findViewById(AppStyleables.Ids.themesFilterView), viewModel.shouldRunClosedAnim())
        } else {
            showFilterView(view!!.findViewById(AppStyleables.Ids.themesFilterView), viewModel.shouldRunOpenAnim())
        }
    }

    private val covidSwitchStateObserver = Observer<Boolean> { isChecked ->
        viewModel.distanceFilterModel.apply {
            // The switch state is stored on the distance model before the activity is notified.
            covidModeEnabled = isChecked
        }

        (requireActivity() as ExploreMapActivity).onCovidSwitchChange(isChecked)
    }

    private val covidInfoClickObserver = Observer<Unit> {
        (requireActivity() as ExploreMapActivity).onCovidInfoClick()
    }

    private fun handleThemesAdapterItemClick() {
        // The view model records the selection before the activity is told the themes filter
        // changed.
        viewModel.themesFilterModel.onNewThemeSelected()
        (requireActivity() as ExploreMapActivity).onThemesFilterChanged()
    }

    /**
     * Hides the filter view, sliding it up and fading it out when [shouldRunAnim] is set.
     */
    private fun hideFilterView(view: View, shouldRunAnim: Boolean) {
        if (shouldRunAnim) {
            // The shadow is hidden when the animation starts; on the other branch it is left as it
            // is.
            viewModel.hideBottomShadow()
            // Slides from its resting place up by its own height, for example from 0 to -120 px
            // for a 120 px panel, while the fade runs from 100 ms to 100 ms plus the short
            // duration.
            val upAnim = ObjectAnimator
                    .ofFloat(view, View.TRANSLATION_Y, 0f, -view.measuredHeight.toFloat())
                    .setDuration(mediumAnimTime)
            upAnim.interpolator = DecelerateInterpolator()

            val alphaAnim = ObjectAnimator.ofFloat(view, View.ALPHA, 1.0f, 0.0f)
                    .setDuration(shortAnimTime)
            alphaAnim.startDelay = ALPHA_ANIM_DELAY
            alphaAnim.interpolator = LinearInterpolator()

            val animatorSet = AnimatorSet()
            animatorSet.playTogether(upAnim, alphaAnim)
            // The listener sets GONE and puts alpha back to 1 when the set ends, so the next show
            // starts opaque.
            animatorSet.addListener(HideFilterAnimListener(view))
            animatorSet.start()
        } else {
            // Without animation the offset is cleared so that a later show begins from the resting
            // position.
            view.translationY = 0f
            view.visibility = View.GONE
        }
    }

    /**
     * Shows the filter view, sliding it down from above when [shouldRunAnim] is set.
     */
    private fun showFilterView(view: View, shouldRunAnim: Boolean) {
        // Resets opacity on both paths, whatever a previous hide left behind.
        view.alpha = 1f
        if (shouldRunAnim) {
            // Measured here because a hidden panel has no up-to-date height, and that height is
            // needed to place it just above its slot.
            view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
            view.translationY = -view.measuredHeight.toFloat()
            // The view is made VISIBLE by ShowFilterAnimListener when the slide starts, and the
            // shadow appears only when it ends.
            view.animate()
                    .translationY(0f)
                    .setDuration(mediumAnimTime)
                    .setInterpolator(DecelerateInterpolator())
                    .setListener(ShowFilterAnimListener(view, this))
                    .start()
        } else {
            view.translationY = 0f
            view.visibility = View.VISIBLE
            viewModel.showBottomShadow()
        }
    }

    /**
     * onAnimationEnd also runs after a cancel, so a cancelled hide still ends GONE and opaque.
     */
    private class HideFilterAnimListener(private val view: View) : AnimatorListenerAdapter() {

        override fun onAnimationEnd(animation: Animator) {
            view.visibility = View.GONE
            view.alpha = 1.0f
        }
    }

    /**
     * Keeps the fragment so that it can reach its view model once the slide ends.
     */
    private class ShowFilterAnimListener(private val view: View,
                                         private val fragment: ExploreHorizontalFiltersFragment)
        : AnimatorListenerAdapter() {

        /**
         * The panel is still GONE at this point, so it has to be shown here or the slide would not
         * be seen.
         */
        override fun onAnimationStart(animation: Animator) {
            view.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {
            fragment.viewModel.showBottomShadow()
        }
    }

    /**
     * Registered against viewLifecycleOwner, so the observers are removed when the view is
     * destroyed; the observer objects are fields and are reused when the view is created again.
     */
    private fun subscribeOnFiltersViewsUpdates() {
        with(viewModel) {
            distanceFilterModel.selectedMaxFlightDuration.observe(viewLifecycleOwner, flightDurationFilterObserver)
            distanceFilterModel.isDistanceFilterApplied.observe(viewLifecycleOwner, flightStopsFilterObserver)
            priceFilterModel.selectedMaxFlightPrice.observe(viewLifecycleOwner, maxPriceFilterObserver)

            datesFilterModel.isDatesFilterApplied.observe(viewLifecycleOwner, datesFilterObserver)
            datesFilterModel.onExactDatesLayoutClicked.observe(viewLifecycleOwner, exactDatesFilterObserver)
            themesFilterModel.themesAdapterItems.observe(viewLifecycleOwner, themesFilterObserver)

            // UI visibility
            priceFilterModel.priceFilterLayoutVisibility.observe(viewLifecycleOwner, priceFilterVisibilityObserver)
            datesFilterModel.datesFilterVisibility.observe(viewLifecycleOwner, datesFilterVisibilityObserver)
            distanceFilterModel.distanceFilterVisibility.observe(viewLifecycleOwner, distanceFilterVisibilityObserver)
            themesFilterModel.themesFilterVisibility.observe(viewLifecycleOwner, themesFilterVisibilityObserver)
            covidSwitchChecked.observe(viewLifecycleOwner, covidSwitchStateObserver)
            covidInfoClickEvent.observe(viewLifecycleOwner, covidInfoClickObserver)
        }
    }

    fun handleDatePickerResult(resultCode: Int, data: Intent?) {
        viewModel.datesFilterModel.handleDatePickerResult(resultCode, data)
    }

    fun hideExpendedFilterView() {
        viewModel.hideExpendedFilterView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Scoped to the activity, so this fragment shares one ExploreFiltersViewModel instance
        // with anything else that asks the same activity for it.
        viewModel = ViewModelProviders.of(requireActivity())[ExploreFiltersViewModel::class.java]
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached; the fragment framework adds the returned root
        // to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.explore_horizontal_filters_fragment, null, false)

        binding.apply {
            // Gives the binding a lifecycle, so LiveData used in layout expressions updates the
            // views.
            lifecycleOwner = this@ExploreHorizontalFiltersFragment
            // data-binding variable id of the view model
            setVariable(86, this@ExploreHorizontalFiltersFragment.viewModel)
        }
        // Must follow the viewModel assignment in onCreate, since every registration goes through
        // viewModel.
        subscribeOnFiltersViewsUpdates()

        return binding.root
    }

    fun onMapTouched() {
        viewModel.onMapTouched()
    }
}
