/*
 * Shows one guide's details and turns the activity-scoped GuideDetailViewModel's LiveData output
 * into action bar titles, menu state, input dialogs, a bottom sheet and activity launches.
 * onCreateView inflates the data binding, onActivityCreated wires the model, observers, animation
 * and app bar in that order, and onResume loads the guide by the key and road-trip flag taken from
 * the host activity's intent. User answers come back through onActivityResult (login and tag
 * picker) and onPositiveDialogButtonClicked (input dialogs keyed by resource request codes), and
 * both hand them to the view model. The appBarExpanded flag is shared between the app bar offset
 * listener and onCreateOptionsMenu, where it decides whether the save item is visible.
 */
package com.pelratra.android.guides.ui.details

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.pelratra.android.appbase.IntentFactory
import com.pelratra.android.appbase.ui.collapsing.InvertColorsCollapsingToolbarDelegate
import com.pelratra.android.appbase.ui.component.R9Toolbar
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.uicomponents.dialog.DialogCallback
import com.pelratra.android.common.uicomponents.dialog.InputDialogBuilder
import com.pelratra.android.core.vestigo.service.ActivityMonitorState
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideBookTracker
import com.pelratra.android.guides.R
import com.pelratra.android.guides.binding.GuidesDetailFragmentBinding
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideTag
import com.pelratra.android.guides.tracking.PageViewTracker
import com.pelratra.android.guides.ui.details.place.EditablePlace
import com.pelratra.android.guides.ui.details.place.GuideBioModel
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents
import com.pelratra.android.guides.ui.details.place.GuideDetailViewModel
import com.pelratra.android.guides.ui.details.place.TitleRow
import com.pelratra.android.guides.ui.edit.GuideEditActivity
import com.pelratra.android.guides.ui.entries.notes.GuidesNoteActivity
import com.pelratra.android.guides.ui.entries.notes.edit.GuidesEditNoteActivity
import com.pelratra.android.guides.ui.entries.places.GuidesPlaceActivity
import com.pelratra.android.guides.ui.entries.places.edit.GuidesEditPlaceActivity
import com.pelratra.android.guides.ui.frontdoor.GuidesFrontDoorActivity
import com.pelratra.android.guides.ui.tags.GuideTagsActivity
import org.koin.androidx.viewmodel.ext.android.getActivityViewModel
import kotlin.math.abs
import org.koin.java.KoinJavaComponent
import org.koin.android.ext.android.getKoin

/**
 * A fragment to display the guide details.
 */
class GuideDetailsFragment : GuideDetailsBaseFragment(), DialogCallback {

    // region Binding properties
    private lateinit var binding: GuidesDetailFragmentBinding
    /**
     * Assigned only in setupAppBar and read in onPrepareOptionsMenu, so a menu preparation before
     * onActivityCreated has run would throw UninitializedPropertyAccessException.
     */
    private lateinit var toolbarDelegate: InvertColorsCollapsingToolbarDelegate
    // endregion

    // region Backing properties
    private val viewModel: GuideDetailViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // getActivityViewModel scopes the instance to the host activity rather than to this
        // fragment, so the activity and any other fragment asking the same way get the same model;
        // the lazy uses no locking.
        getActivityViewModel<GuideDetailViewModel>()
    }

    private val appConfig: ExtendedAppConfig by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ExtendedAppConfig>(ExtendedAppConfig::class, null, null)
    }

    /**
     * Resolved eagerly when the fragment object is constructed, unlike the lazy Koin lookups
     * around it, so Koin must already be started before this fragment is instantiated.
     */
    private val guidesLoginIntentBuilder: IntentFactory =
        KoinJavaComponent.get<IntentFactory>(IntentFactory::class.java)

    private val vestigoActivityMonitor: ActivityMonitorState by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ActivityMonitorState>(ActivityMonitorState::class, null, null)
    }

    private val vestigoGuidesTracker: PageViewTracker by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<PageViewTracker>(PageViewTracker::class, null, null)
    }
    // endregion

    // region Menu properties
    private var appBarExpanded = false
    // endregion

    // region Properties dependent on activity
    private val createSectionRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_DETAILS_CREATE_SECTION)

    /**
     * Like the other request-code getters, this reads resources on every access, so it needs the
     * fragment to be attached to a context.
     */
    private val editBioRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_EDIT_BIO)

    private val editPlaceDescriptionRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_EDIT_PLACE_DESCRIPTION)

    private val editSectionTitleRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_EDIT_SECTION_TITLE)

    private val intent: Intent
        get() = requireActivity().intent

    /**
     * The !! throws NullPointerException if the launching intent lacks this extra; it is read on
     * every onStart and onResume.
     */
    private val guideKey: String
        get() = intent.getStringExtra("com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_KEY")!!

    /**
     * A missing extra is treated as not a road trip.
     */
    private val isRoadTrip: Boolean
        get() = intent.getBooleanExtra("com.pelratra.android.guides.detail.EXTRA_GUIDE_BOOK_IS_ROAD_TRIP", false)

    private val loginActivityRequestCode: Int
        get() = resources.getInteger(R.integer.REQUEST_LOGIN_SIGNUP)
    // endregion

    // region Overridden
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The lifecycle owner is set before the model variable so binding expressions observe
        // LiveData against the view lifecycle from the first bind.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setVariable(GuideBindingIds.model, viewModel)
        // binding is already assigned here because onCreateView runs before onActivityCreated.
        viewModel.setLifeCycleOwner(this)
        setupObservers()
        setupAnimation()
        // Runs after the view exists because setupAppBar looks up the toolbar through view and
        // creates the toolbarDelegate used by onPrepareOptionsMenu.
        setupAppBar(savedInstanceState)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including a plain back press (RESULT_CANCELED), is
        // reported as a cancelled login.
        if (requestCode == loginActivityRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                // the user has logged in successfully
                viewModel.onLoginSuccessful()
            } else {
                viewModel.onLoginCancelled()
            }
        }
        // A tag is added only when the picker returns RESULT_OK with data; a result without the
        // GuideTag parcelable is ignored silently.
        if (resultCode == Activity.RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_SMARTY_GUIDES_TAGS) && data != null) {
            val tag: GuideTag? = data.getParcelableExtra(GuideTagsActivity.EXTRA_GUIDE_TAG)
            tag?.let { viewModel.addTag(it) }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.actionbar_guide_detail_menu, menu)
        menu.findItem(R.id.guideDetailShare)?.isVisible = true
        // Visibility is recomputed on each menu rebuild, which the mapEnabled observer and
        // invalidateOptionsMenu events trigger.
        menu.findItem(R.id.guideDetailMap)?.isVisible = viewModel.isMapMenuVisible()
        menu.findItem(R.id.guideDetailList)?.isVisible = false
        menu.findItem(R.id.edit)?.isVisible = viewModel.isEditable()
        // Example: a guide that is not editable, with Feature_Road_Trips_V1 on and
        // Feature_Server_NoPersonalData off, shows customise and hides edit and delete.
        menu.findItem(R.id.customise)?.isVisible =
            !viewModel.isEditable() && appConfig.Feature_Road_Trips_V1() && !appConfig.Feature_Server_NoPersonalData()
        menu.findItem(R.id.delete)?.isVisible = viewModel.isEditable()
        // Save also needs the app bar collapsed; with appBarExpanded true it is hidden even for a
        // non-editable guide, and the offset listener rebuilds the menu when that flag flips.
        menu.findItem(R.id.save)?.isVisible = !appBarExpanded && !viewModel.isEditable() && !appConfig.Feature_Server_NoPersonalData()
        // The icon resource comes from the view model, so a menu rebuild after saving picks up
        // whatever getSaveIcon now returns.
        menu.findItem(R.id.save)?.setIcon(context?.getDrawable(viewModel.getSaveIcon()))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.guides_detail_fragment, container, false
        )
        // The bubbles view is linked to the photos pager right after inflation, before the root is
        // handed to the fragment.
        binding.bubbles.attach(binding.photosViewPager)
        return binding.root
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Delete does not check connectivity here; the online check happens only after the
            // user confirms in showDeleteGuideDialog.
            R.id.delete -> viewModel.onDeleteGuide()
            R.id.guideDetailShare -> doIfOnline { viewModel.onShareGuide() }
            R.id.customise -> doIfOnline { viewModel.cloneGuide() }
            R.id.save -> doIfOnline { viewModel.saveGuide() }
            else -> return super.onOptionsItemSelected(item)
        }
        // Reached only for the four handled ids; others fall to super's result.
        return true
    }

    /**
     * dialogId is the request code handed to InputDialogBuilder. The codes come from
     * resources and must be distinct, because when takes the first match. Unknown ids are ignored.
     */
    override fun onPositiveDialogButtonClicked(dialogId: Int, result: String) {
        when (dialogId) {
            editSectionTitleRequestCode -> viewModel.onSectionTitleUpdated(result)
            editBioRequestCode -> viewModel.onBioUpdated(result)
            createSectionRequestCode -> viewModel.onSectionNameSubmitted(result)
            editPlaceDescriptionRequestCode -> viewModel.savePlaceDescription(result)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // This runs on every invalidateOptionsMenu, so the delegate recolors the icons freshly
        // inflated in onCreateOptionsMenu after each rebuild.
        toolbarDelegate.updateIconColor()
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume means changes made in the edit, place, note or tag activities
        // started from here appear when the user returns.
        viewModel.loadGuide(guideKey, isRoadTrip)
    }

    override fun onStart() {
        super.onStart()
        val currentActivityName: String? = activity?.javaClass?.name
        val lastPausedActivityName = vestigoActivityMonitor.lastPausedActivity

        // tracks the page view unless the current activity is the one that was paused last
        if (currentActivityName == null || lastPausedActivityName == null || currentActivityName != lastPausedActivityName) {
            vestigoGuidesTracker.trackGuideDetailsPageViewed(guideKey, isRoadTrip)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The !! throws if the layout lacks guideDetailSwipeRefresh; this.view is the same view
        // passed in.
        this.view?.findViewById<SwipeRefreshLayout>(R.id.guideDetailSwipeRefresh)!!
            .setColorSchemeColors(ContextCompat.getColor(requireContext(), R.color.swipeRefreshIconColor))
    }
    // endregion

    // region Helper methods
    /**
     * A wrapper on [androidx.lifecycle.LiveData.observe]
     */
    private fun <T> observe(liveData: LiveData<T>, observer: Observer<T>) = liveData.observe(viewLifecycleOwner, observer)

    /**
     * Helper method to start a GuideDetailsActivity to open an entire other guide.
     *
     * @param openGuideEvent event that describes the guide to be opened.
     */
    private fun openGuide(openGuideEvent: GuideDetailEvents.OpenGuideEvent) {
        // The current activity is finished before the new guide is started, so the new guide
        // replaces this screen instead of stacking on it; if detached, finish is skipped but
        // requireContext then throws.
        activity?.finish()

        startActivity(
            GuideDetailsActivity.getGuideDetailIntent(
                requireContext(),
                openGuideEvent.guideKey,
                openGuideEvent.title,
                openGuideEvent.isRoadTrip
            )
        )
    }

    /**
     * Helper method to open roadtrips discovery
     */
    private fun openRoadTrips() {
        // Shared with the road trips discovery model's openRoadTripsFDCommand.
        startActivity(GuidesFrontDoorActivity.getRoadTripsFrontDoor(requireActivity()))
    }

    /**
     * Helper method to trigger an ACTION_SEND intent in order to fire a share session for the app
     *
     * @param shareEvent The share event of this share action. It has needed data to fill share message and subject
     */
    private fun sendActionViewIntent(shareEvent: GuideDetailEvents.ShareGuideEvent) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // The guide title serves as both the subject extra and, below, the chooser title.
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareEvent.title)
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareEvent.message)
        startActivity(Intent.createChooser(sendIntent, shareEvent.title))
        // Tracked as soon as the chooser is shown, whether or not the user picks a target.
        GuideBookTracker.trackGuideShared()
    }

    /**
     * Helper method to set up the animations observer
     */
    private fun setupAnimation() {
        viewModel.animateActionButtons.observe(viewLifecycleOwner) {
            if (it) {
                // true shows the add bottom sheet and false dismisses it, both on
                // parentFragmentManager.
                GuideDetailsAddBottomSheet.show(parentFragmentManager)
            } else {
                GuideDetailsAddBottomSheet.dismiss(parentFragmentManager)
            }
        }
    }

    /**
     * The toolbar becomes the support action bar before the toolbar delegate is created.
     */
    private fun setupAppBar(savedInstanceState: Bundle?) {
        (activity as AppCompatActivity).setSupportActionBar(view?.findViewById<Toolbar>(R.id.toolbar))
        binding.appBar.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout: AppBarLayout, offset: Int ->
            val totalScrollDistance = abs(offset)
            // Expanded means less has been scrolled than the part of the app bar outside the
            // toolbar; with height 600 and toolbar 150, offset -400 gives 450 > 400 (expanded) and
            // offset -460 gives 450 > 460 false (collapsed).
            val appBarExpandedNow =
                appBarLayout.height - view?.findViewById<R9Toolbar>(R.id.toolbar)!!.height > totalScrollDistance

            // determines whether the app bar' state has changed.
            // -> if it has, invalidate the options menu.
            if (appBarExpandedNow != appBarExpanded) {
                appBarExpanded = appBarExpandedNow
                activity?.invalidateOptionsMenu()
            }
        })

        toolbarDelegate = InvertColorsCollapsingToolbarDelegate(
            requireActivity(),
            ContextCompat.getColor(requireContext(), R.color.text_black)
        )
        // initialize runs before restoreInstanceState so restored state is applied to a set-up
        // delegate; savedInstanceState is null on first creation.
        toolbarDelegate.initialize()
        toolbarDelegate.restoreInstanceState(savedInstanceState)
        toolbarDelegate.updateTitleColor()
    }

    /**
     * Helper method to setup all observers
     */
    private fun setupObservers() {
        // Null or empty titles are skipped, so the action bar keeps whatever title it already had.
        observe(viewModel.guideTitle) { title ->
            title?.let { name ->
                if (name.isNotEmpty()) {
                    supportActionBar.setTitle(name)
                }
            }
        }
        // The value is ignored; the change only forces isMapMenuVisible to be re-read in
        // onCreateOptionsMenu.
        observe(viewModel.mapEnabled) { requireActivity().invalidateOptionsMenu() }
        viewModel.liveEvents.let { liveEvents ->
            observe(liveEvents.updateBioLiveEvent) { updateBio(it) }
            observe(liveEvents.updateSectionTitleLiveEvent) { updateSectionTitle(it) }
            observe(liveEvents.updatePlaceDescriptionLiveEvent) { updatePlaceDescription(it) }
            observe(liveEvents.updatePlaceCategoryLiveEvent) { updatePlaceCategory(it) }
            observe(liveEvents.addTagLiveEvent) { startGuideTagsSmarty() }
            observe(liveEvents.openGuideLiveEvent) { openGuide(it) }
            observe(liveEvents.createSectionLiveEvent) { createSection() }
            observe(liveEvents.deleteGuideLiveEvent) { showDeleteGuideDialog() }
            observe(liveEvents.closeGuideLiveEvent) { requireActivity().finish() }
            observe(liveEvents.openPlaceLiveEvent) { startGuidesPlaceActivity(it) }
            observe(liveEvents.openNoteLiveEvent) { startGuidesNoteActivity(it) }
            observe(liveEvents.editGuideLiveEvent) { startGuideEditActivity(it) }
            observe(liveEvents.addNoteLiveEvent) { startGuideEditNoteActivity(it) }
            observe(liveEvents.addPlaceLiveEvent) { startGuideAddPlaceActivity(it) }
            observe(liveEvents.shareGuideLiveEvent) { sendActionViewIntent(it) }
            observe(liveEvents.invalidateOptionsMenuLiveEvent) { requireActivity().invalidateOptionsMenu() }
            observe(liveEvents.openLoginEvent) { startLoginActivity() }
            observe(liveEvents.openStayDetailsPageLiveEvent) { startHotelDetailsActivity(it) }
            // The snackbar is shown on this fragment's root view.
            observe(liveEvents.showSnackbarLiveEvent) { it.show(view) }
            observe(liveEvents.openGoogleMapLiveEvent) { startGoogleMaps(it) }
        }
        // The road trips discovery model reuses the same openGuide and login handlers as the main
        // event stream.
        viewModel.roadTripsDiscoveryViewModel.let { rtDiscoViewModel ->
            observe(rtDiscoViewModel.openGuideCommand) { openGuide(it) }
            observe(rtDiscoViewModel.loginCommand) { startLoginActivity() }
            observe(rtDiscoViewModel.openRoadTripsFDCommand) { openRoadTrips() }
        }
    }

    /**
     * A method to show a dialog to ask the user whether the guide should be deleted and to actually delete the guide if the user confirms this action.
     */
    private fun showDeleteGuideDialog() {
        // The delete request reaches the view model only if the user taps Delete and the
        // doIfOnline check passes; Cancel closes the dialog with no callback.
        addPendingAction {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.GUIDE_DETAIL_DELETE_TITLE)
                .setMessage(R.string.GUIDE_DETAIL_DELETE_MESSAGE)
                .setPositiveButton(R.string.DELETE) { _, _ ->
                    doIfOnline { viewModel.onDeleteGuideConfirmed() }
                }
                .setNegativeButton(R.string.CANCEL, null)
                .show()
        }
    }

    /**
     * Helper method to start a GuidesEditPlaceActivity in order to add a place to an existing guide.
     */
    private fun startGuideAddPlaceActivity(addPlaceEvent: GuideDetailEvents.AddPlaceEvent) {
        // isRoadTrip.value is passed as it stands, without a default, so it may be null if that
        // LiveData has no value yet.
        val intent = GuidesEditPlaceActivity.createNewPlaceIntent(
            requireContext(),
            addPlaceEvent.guideKey,
            addPlaceEvent.lat,
            addPlaceEvent.lon,
            addPlaceEvent.locationId,
            addPlaceEvent.locationType,
            viewModel.isRoadTrip.value
        )
        startActivity(intent)
    }
    /**
     * Helper method to start a GuideEditActivity in order to edit the guide book.
     */
    private fun startGuideEditActivity(guide : Guide) {
        // The road-trip flag comes from the Guide object here, not from the intent extra or the
        // view model.
        val intent = GuideEditActivity.createIntent(
            requireContext(),
            guide.guideKey,
            guide.isRoadTrip()
        )
        startActivity(intent)
    }

    /**
     * Helper method to start a GuidesEditNoteActivity in order to add a note.
     */
    private fun startGuideEditNoteActivity(guideKey : String) {
        val intent = GuidesEditNoteActivity.createIntent(
            requireContext(),
            guideKey
        )
        startActivity(intent)
    }

    private fun startGuideTagsSmarty(){
        // The chosen tag comes back in onActivityResult under the same REQUEST_SMARTY_GUIDES_TAGS
        // code.
        startActivityForResult(GuideTagsActivity.createIntent(requireContext()), getIntResource(R.integer.REQUEST_SMARTY_GUIDES_TAGS))
    }

    /**
     * Helper method to start a GuidesNoteActivity to display the note.
     */
    private fun startGuidesNoteActivity(guideKey : String) {
        // viewModel.guideKey!! throws if the view model has no key yet; the event value is passed
        // after it as the second key.
        val intent = GuidesNoteActivity.createIntent(
            requireContext(),
            viewModel.guideKey!!,
            guideKey
        )
        startActivity(intent)
    }

    /**
     * Helper method to start a GuidesPlaceActivity to display the place.
     *
     * @param guidePlaceKey The item key of the guide place that should be displayed.
     */
    private fun startGuidesPlaceActivity(guidePlaceKey: String) {
        // The editable flag and road-trip value are taken from the view model at launch time.
        val intent = GuidesPlaceActivity.createIntent(
            requireContext(),
            viewModel.guideKey!!,
            guidePlaceKey,
            viewModel.isEditable(),
            viewModel.isRoadTrip.value
        )
        startActivity(intent)
    }

    /**
     * Helper method to start the login or signup activity
     */
    private fun startLoginActivity() {
        // The result arrives in onActivityResult and is split into onLoginSuccessful or
        // onLoginCancelled.
        startActivityForResult(guidesLoginIntentBuilder.buildLoginIntent(requireContext()), loginActivityRequestCode)
    }

    /**
     * Helper method to show the bio edit dialog.
     */
    private fun updateBio(guideBioModel: GuideBioModel) {
        // allowEmptySubmit(true) lets the user clear the bio; the text returns through
        // onPositiveDialogButtonClicked with editBioRequestCode and goes to onBioUpdated.
        InputDialogBuilder(this, editBioRequestCode)
            .content(guideBioModel.previousBio)
            .allowEmptySubmit(true)
            .title(R.string.GUIDE_DETAIL_BIO_EDIT_DIALOG_TITLE)
            .hint(R.string.GUIDE_DETAIL_BIO_EDIT_DIALOG_HINT)
            .showWithPendingAction()

    }

    /**
     * Helper method to save the place type of the given place
     *
     * @param guidePlaceViewModel The place view model with data about the place
     */
    private fun updatePlaceCategory(guidePlaceViewModel: EditablePlace) {
        // initPlaceEditing comes first so the save below applies to this place; no dialog is
        // shown, and a null placeType saves nothing.
        viewModel.initPlaceEditing(guidePlaceViewModel)
        guidePlaceViewModel.placeType?.let { type ->  viewModel.savePlaceType(type) }

    }

    /**
     * Helper method to display a dialog to change the place description
     *
     * @param guidePlaceViewModel The place view model with data about the place
     */
    private fun updatePlaceDescription(guidePlaceViewModel: EditablePlace) {
        // Editing is initialised before the dialog opens because savePlaceDescription, called
        // later from onPositiveDialogButtonClicked, carries no place of its own; a null
        // description shows an empty field.
        viewModel.initPlaceEditing(guidePlaceViewModel)
        InputDialogBuilder(this, editPlaceDescriptionRequestCode)
            .content(guidePlaceViewModel.description.value ?: "")
            .title(R.string.GUIDE_DETAIL_SECTION_PLACE_DESCRIPTION_EDIT_DIALOG_TITLE)
            .hint(R.string.GUIDE_CREATE_PLACE_DESCRIPTION_HINT)
            .showWithPendingAction()
    }

    /**
     * Helper for showing the section title edit dialog.
     */
    private fun updateSectionTitle(sectionTitleViewModel: TitleRow) {
        // The !! throws if the row's title LiveData has no value when the dialog opens.
        InputDialogBuilder(this, editSectionTitleRequestCode)
            .content(sectionTitleViewModel.title.value!!)
            .title(R.string.GUIDE_DETAIL_SECTION_TITLE_EDIT_DIALOG_TITLE)
            .hint(R.string.GUIDE_CREATE_SECTION_HINT)
            .showWithPendingAction()
    }

    /**
     * Helper method to show a add section dialog.
     */
    private fun createSection() {
        // No content is set, so the field opens empty; the submitted name goes to
        // onSectionNameSubmitted.
        InputDialogBuilder(this, createSectionRequestCode)
            .title(R.string.GUIDE_CREATE_SECTION_DIALOG_TITLE)
            .hint(R.string.GUIDE_CREATE_SECTION_HINT)
            .showWithPendingAction()
    }

    companion object {
        const val TAG = "com.pelratra.android.guides.detail.GuideDetailsFragment.TAG"
    }
    // endregion
}
