/*
 * Hosts the guides front door: it inflates a data-bound layout, gives it the FrontDoorViewModel
 * and turns the view model's LiveData commands into screen launches, tab changes, login and
 * snackbars. Tab selections and page starts are reported to PageViewTracker. Callers may request
 * the liked or road-trip tab beforehand; those flags go to the view model on each onResume, before
 * loadGuides. Login is started for a result, and the outcome is passed back to the view model.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.pelratra.android.appbase.IntentFactory
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.base.BaseFragment
import com.pelratra.android.core.vestigo.service.ActivityMonitorState
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.binding.FrontDoorFragmentBinding
import com.pelratra.android.guides.tracking.PageViewTracker
import com.pelratra.android.guides.ui.details.GuideDetailsActivity
import com.pelratra.android.guides.ui.edit.GuideEditActivity
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.java.KoinJavaComponent

class GuidesFrontDoorFragment : BaseFragment() {

    /**
     * Read from resources on each access, and the same value both starts login and matches its
     * result in onActivityResult.
     */
    private val loginActivityRequestCode: Int
        get() = resources.getInteger(GuideResources.Integers.REQUEST_LOGIN_SIGNUP)

    /**
     * Created on first use, and NONE skips locking, which relies on the lifecycle callbacks
     * reading it from one thread.
     */
    private val viewModel: FrontDoorViewModel by lazy(LazyThreadSafetyMode.NONE) {
        viewModel<FrontDoorViewModel>().value
    }

    private val appConfig: ExtendedAppConfig by inject()
    private val vestigoGuidesTracker: PageViewTracker by inject()
    private val vestigoActivityMonitor: ActivityMonitorState by inject()

    /**
     * Nothing here sets these back to false, so once requested, the tab focus is sent again on
     * every later onResume.
     */
    private var shouldFocusLikedGuidesTabOnLoad: Boolean = false
    private var shouldFocusRoadTripsTabOnLoad: Boolean = false

    private lateinit var binding: FrontDoorFragmentBinding

    fun setSelectLikedTabOnLoad() {
        shouldFocusLikedGuidesTabOnLoad = true
    }

    fun focusRoadTripsTab() {
        shouldFocusRoadTripsTabOnLoad = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, GuideResources.GuideLayouts.guides_front_door_fragment, null, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.lifecycleOwner = this
        binding.setVariable(GuideBindingIds.viewModel, viewModel)

        // Only selection is tracked, and the tab's view id chooses the page view; a tab with any
        // other id records nothing.
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                when {
                    tab.view.id == GuideResources.GuideIds.guideFrontDoorTab_Discover -> {
                        vestigoGuidesTracker.trackDiscoverPageViewed()
                    }
                    tab.view.id == GuideResources.GuideIds.guideFrontDoorTab_OwnGuides -> {
                        vestigoGuidesTracker.trackYourGuidesPageViewed()
                    }
                    tab.view.id == GuideResources.GuideIds.guideFrontDoorTab_RoadTrips -> {
                        vestigoGuidesTracker.trackRoadTripsPageViewed()
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Tying observers to viewLifecycleOwner ends them when the view is destroyed.
        viewModel.openGuideCommand.observe(viewLifecycleOwner) {
            startActivity(
                GuideDetailsActivity.getGuideDetailIntent(
                    requireContext(),
                    it.guideKey,
                    it.title,
                    it.isRoadTrip
                )
            )
        }
        viewModel.createGuideCallback.observe(viewLifecycleOwner) {
            startActivity(GuideEditActivity.createIntent(requireContext()))
        }
        // The value is a page index, and if no view pager is found the command does nothing.
        viewModel.focusTabCommand.observe(viewLifecycleOwner) {
            (findViewById(GuideResources.GuideIds.viewPager) as ViewPager2?)?.currentItem = it
        }
        // IntentFactory is looked up from Koin each time a login command arrives.
        viewModel.loginCommand.observe(viewLifecycleOwner) {
            val intentFactory: IntentFactory = KoinJavaComponent.get(IntentFactory::class.java)
            startActivityForResult(intentFactory.buildLoginIntent(requireContext()), loginActivityRequestCode)
        }
        viewModel.guideSnackbarActionCommand.observe(viewLifecycleOwner) {
            it.show(view)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(GuideResources.MenuResources.actionbar_guides_front_door_menu, menu)
        // Hides the create action while the no-personal-data server feature is on.
        menu.findItem(GuideResources.GuideIds.createGuide)?.isVisible = !appConfig.Feature_Server_NoPersonalData()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = if (item.itemId == GuideResources.GuideIds.createGuide) {
        viewModel.onCreateGuideClick()
        true
    } else {
        super.onOptionsItemSelected(item)
    }

    /**
     * Other request codes are ignored without calling super, and every result code except
     * RESULT_OK, a cancel included, counts as an unsuccessful login.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == loginActivityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                viewModel.onLoginSuccessful()
            } else {
                viewModel.onLoginUnsuccessful()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both flags are passed on every resume, false included, before the guides are loaded.
        viewModel.focusLikedGuideTab(shouldFocusLikedGuidesTabOnLoad)
        viewModel.focusRoadTripsTab(shouldFocusRoadTripsTabOnLoad)
        viewModel.loadGuides()
    }

    override fun onStart() {
        super.onStart()
        // Skip the page view when returning from the same activity that was last paused.
        val name = activity?.let { it.javaClass.name }
        val lastPausedActivity = vestigoActivityMonitor.lastPausedActivity
        // For example, coming back to the same activity class gives equal names and no page view,
        // while a start with no recorded pause records the Discover view.
        if (name == null || lastPausedActivity == null || name != lastPausedActivity) {
            vestigoGuidesTracker.trackDiscoverPageViewed()
        }
    }
}
