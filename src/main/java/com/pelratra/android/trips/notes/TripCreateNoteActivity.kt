/*
 * Hosts the screen for writing a new trip note or editing an existing one, with attached links and
 * places and inline place mentions suggested in a popup. The note comes from saved state first,
 * then from an edit extra, and otherwise is created fresh. It is handed to TripNoteViewModel,
 * which holds the editing logic. The activity observes the view model's LiveData to fill the
 * attachment list, toolbar title and mention popup. It then acts on each TripNoteCreateUIStatus
 * event: it shows dialogs, launches place search, or returns the saved note as the activity
 * result. tripNote must be assigned before createViewModel runs, because the view model is built
 * from it.
 */
package com.pelratra.android.trips.notes

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.textfield.TextInputEditText
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.uicomponents.BaseAlertDialog
import com.pelratra.android.common.uicomponents.ProgressDialogFragment
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.placesearch.PlaceSearch.PlaceQueryService
import com.pelratra.android.placesearch.PlaceSearch.Prediction
import com.pelratra.android.placesearch.PlaceSearchActivity
import com.pelratra.android.placesearch.PlaceSearchRetrofitService
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.trips.OverrideBackActivity
import com.pelratra.android.trips.details.TripsRepository
import com.pelratra.android.trips.models.details.TripNote
import com.pelratra.android.trips.models.details.TripNotePlace
import com.pelratra.android.trips.notes.editor.TripNoteViewModel
import java.util.Locale
import java.util.UUID

class TripCreateNoteActivity : OverrideBackActivity() {

    /**
     * Read from the intent on every access. It yields Double.MAX_VALUE when the extra is absent,
     * and the value is passed to both the view model and the place query service.
     */
    private val destinationLat: Double
        get() = intent.getDoubleExtra(EXTRA_TRIP_DESTINATION_LAT, Double.MAX_VALUE)

    private val destinationLon: Double
        get() = intent.getDoubleExtra(EXTRA_TRIP_DESTINATION_LON, Double.MAX_VALUE)

    /**
     * Returns the user profile picture.
     * @return the user profile picture.
     */
    private val profilePicture: String?
        get() = intent.getStringExtra(EXTRA_PROFILE_PICTURE)

    /**
     * Returns the user display name.
     * @return the user display name.
     */
    private val displayName: String?
        get() = intent.getStringExtra(EXTRA_DISPLAY_NAME)

    /**
     * Returns the trip id.
     * @return the trip id.
     */
    private val tripId: String
        get() = intent.getStringExtra(EXTRA_TRIP_ID)!!

    /**
     * Built on first access, which happens inside createViewModel during onCreate.
     */
    private val controller: TripsRepository by lazy { TripsRepository.newInstance(this) }

    private lateinit var binding: ViewDataBinding

    /**
     * Restored in onCreate from the bundle written in onSaveInstanceState, so a recreated activity
     * resumes with this note rather than the intent's.
     */
    private lateinit var tripNote: TripNote

    private lateinit var viewModel: TripNoteViewModel

    /**
     * Its content is replaced wholesale each time attachmentsList emits.
     */
    private val contentAdapter: TripNotesAdapter = TripNotesAdapter()

    /**
     * Assigned only inside the pending action queued by showSavingNoteDialog; while it is null,
     * hideSavingNoteDialog does nothing.
     */
    private var saveNoteDialog: ProgressDialogFragment? = null

    /**
     * Kept in a field only so onDestroy can dismiss the popup.
     */
    private var placeMentionPopup: ListPopupWindow? = null


    /**
     * The editing flag depends only on whether the edit extra is present, not on the note's
     * contents.
     */
    private fun createViewModel(): TripNoteViewModel {
        val editing = intent.hasExtra(EXTRA_TRIP_NOTE_TO_EDIT)
        return TripNoteViewModel(
            controller,
            tripId,
            tripNote,
            editing,
            destinationLat,
            destinationLon,
            placeSearchRepository,
            application,
            i18NUtils
        )
    }

    /**
     * The session token is generated once per activity instance, so every place query made from
     * this screen shares it. Language and country are read when the service is first used.
     */
    private val placeSearchRepository: PlaceQueryService by lazy {
        val placeSearchRetrofitService = ServiceFactory.newService(
            PlaceSearchRetrofitService::class.java
        )
        val language = Locale.getDefault().language
        val countryCode = AppSettings.getCountryCode()
        val sessionToken = UUID.randomUUID().toString()
        PlaceQueryService(
            placeSearchRetrofitService,
            language,
            countryCode,
            destinationLat,
            destinationLon,
            sessionToken
        )
    }

    /**
     * Every exit through finish hides the keyboard first, including the closeScreen and saved-note
     * paths in updateUI.
     */
    override fun finish() {
        hideKeyboard(binding.root)
        super.finish()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result is used only if it is OK, has the place-search request code from the same
        // integer resource used in searchPlaces, and carries data.
        if (resultCode == RESULT_OK && requestCode == getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY)
            && data != null
        ) {
            val prediction = data.getParcelableExtra<Prediction>("com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION")!!
            viewModel.addPlace(prediction.toNotePlace())
        }
    }

    /**
     * Back is delegated to the view model, which answers through uiStatusLiveEvent by closing or
     * by asking for the save dialog. The real back navigation happens only in that dialog's
     * discard branch.
     */
    override fun onBackPressed() {
        viewModel.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The source is chosen in priority order: saved instance state, then the note to edit,
        // then a new note stamped with the profile picture and display name.
        tripNote =
            if ((savedInstanceState != null) && savedInstanceState.containsKey(KEY_TRIP_NOTE))
                savedInstanceState.getParcelable<TripNote>(KEY_TRIP_NOTE)!!
            else
                if (intent.hasExtra(EXTRA_TRIP_NOTE_TO_EDIT))
                    intent.getParcelableExtra<TripNote>(EXTRA_TRIP_NOTE_TO_EDIT)!!
                else
                    TripNote(this.profilePicture, account = this.displayName)
        // The pre-selected place is added only on first creation; after recreation the restored
        // note already contains it, so adding it again would duplicate it.
        if (savedInstanceState == null && intent.hasExtra(EXTRA_PRE_SELECTED_PLACE)) {
            tripNote.places.add(intent.getParcelableExtra<TripNotePlace>(EXTRA_PRE_SELECTED_PLACE)!!)
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.trip_details_create_note_activity, null, false)
        // Setting the lifecycle owner lets LiveData bound in the layout update the views.
        binding.setLifecycleOwner(this)
        setContentView(binding.root)

        viewModel = createViewModel()
        // 86 is the data binding variable id of the view model
        binding.setVariable(86, viewModel)
        viewModel.attachmentsList.observe(this) { linkAttachments ->
            contentAdapter.content = linkAttachments
        }
        viewModel.toolbarTitle.observe(this) { title ->
            toolbarWidget?.setTitle(title)
        }

        // The popup is anchored under the note text field and opened or closed only by
        // isPlaceMentionListVisible.
        val listPopupWindow = ListPopupWindow(this)
        placeMentionPopup = listPopupWindow
        listPopupWindow.anchorView = findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText)
        val predictionAdapter = PredictionAdapter(this)
        listPopupWindow.setAdapter(predictionAdapter)
        // The selected row's position is resolved against the same adapter that the results
        // observer fills.
        listPopupWindow.setOnItemClickListener { parent, view, position, id ->
            onListPopupWindowClicked(predictionAdapter, position)
        }
        viewModel.isPlaceMentionListVisible.observe(this) { visible ->
            onPlaceMentionVisibilityChange(listPopupWindow, visible)
        }
        // The observer asserts the emitted list is non-null before copying it into the adapter.
        viewModel.placeMentionResults.observe(this) { predictions ->
            onPlaceMentionResultsUpdate(predictionAdapter, predictions!!)
        }

        viewModel.uiStatusLiveEvent.observe(this) { uiStatus ->
            updateUI(uiStatus)
        }

        val contentRecyclerView = findViewById<RecyclerView>(AppStyleables.Ids.tripNoteAddLinksContainer)
        contentRecyclerView.adapter = contentAdapter

        // Focus is requested only on first launch, so recreation keeps whatever focus was
        // restored.
        if (savedInstanceState == null) {
            val editText = findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText)
            editText.requestFocus()
        }
    }

    override fun onDestroy() {
        placeMentionPopup?.dismiss()
        placeMentionPopup = null
        super.onDestroy()
    }

    private fun focusEditText() {
        val textInput = findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText)
        textInput?.requestFocus()

        TextViewUtils.showSoftKeyboard(findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText))
    }

    private fun hideSavingNoteDialog() {
        saveNoteDialog?.dismissAllowingStateLoss()
    }

    /**
     * The selected prediction replaces the mention being typed, located by the current cursor
     * position in the field's editable text.
     */
    private fun onListPopupWindowClicked(predictionAdapter: PredictionAdapter, position: Int) {
        val editable = findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText).text!!
        val prediction = predictionAdapter.getItem(position)!!
        viewModel.replaceMentionWithSelectedOption(
            editable,
            prediction,
            findViewById<TextInputEditText>(AppStyleables.Ids.tripNoteAddEditText).selectionStart
        )
    }

    /**
     * The adapter is cleared, refilled and then notified, so the popup shows exactly the latest
     * results.
     */
    private fun onPlaceMentionResultsUpdate(predictionAdapter: PredictionAdapter, predictions: List<Prediction>) {
        predictionAdapter.clear()
        predictionAdapter.addAll(predictions)
        predictionAdapter.notifyDataSetChanged()
    }

    private fun onPlaceMentionVisibilityChange(listPopupWindow: ListPopupWindow, visible: Boolean) {
        if (visible) {
            listPopupWindow.show()
        } else {
            listPopupWindow.dismiss()
        }
    }

    private fun onTripNoteSaveError() {
        showUnexpectedErrorDialog()
    }

    /**
     * The caller receives RESULT_OK with the saved note under EXTRA_SAVED_TRIP_NOTE before the
     * screen closes.
     */
    private fun onTripNoteSaved(tripNoteSaved: TripNote) {
        val intent = Intent()
        intent.putExtra(EXTRA_SAVED_TRIP_NOTE, tripNoteSaved)
        setResult(RESULT_OK, intent)

        finish()
    }

    /**
     * The toolbar Up button follows the same view model path as the back button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                viewModel.onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_TRIP_NOTE, tripNote)
    }

    private fun searchPlaces(latitude: Double, longitude: Double) {
        startActivityForResult(
            PlaceSearchActivity.createIntent(this@TripCreateNoteActivity, latitude, longitude),
            getIntResource(R.integer.REQUEST_FIND_PLACE_ACTIVITY)
        )
    }

    /**
     * Choosing save hands off to the view model. Discard clears the content-changed flag and calls
     * the superclass onBackPressed directly, skipping this class's override, which would otherwise
     * route back to the view model again.
     */
    private fun showSaveDialog() {
        BaseAlertDialog.TitleFormattingDialogBuilder(this)
            .setTitle(R.string.TRIPS_NOTES_SAVE_CHANGES_DIALOG_TITLE)
            .setMessage(R.string.TRIPS_NOTES_SAVE_CHANGES_DIALOG_MESSAGE)
            .setPositiveButton(R.string.TRIPS_NOTES_EDIT_BUTTON_LABEL) { v, which -> viewModel.saveNote() }
            .setNegativeButton(R.string.DISCARD) { v, which ->
                setContentChanged(false)
                super@TripCreateNoteActivity.onBackPressed()
            }.show()
    }

    private fun showSavingNoteDialog() {
        // Showing the progress dialog is queued through addPendingAction rather than done
        // immediately.
        addPendingAction {
            saveNoteDialog = ProgressDialogFragment.show(
                getString(R.string.TRIPS_NOTES_SAVE_DIALOG_MESSAGE),
                supportFragmentManager
            )
        }
    }

    /**
     * One status can trigger several actions, in this order. closeScreen wins and skips everything
     * else. For example, a status with savingNoteDialog false and a saved note first dismisses the
     * progress dialog, then sets the result and finishes.
     */
    private fun updateUI(uiStatus: TripNoteViewModel.TripNoteCreateUIStatus) {
        if (uiStatus.closeScreen) {
            finish()
            return
        }
        if (uiStatus.saveDialog) {
            showSaveDialog()
        }
        if (uiStatus.savingNoteDialog) {
            showSavingNoteDialog()
        } else {
            hideSavingNoteDialog()
        }
        if (uiStatus.tripNoteSaveError) {
            onTripNoteSaveError()
        }
        if (uiStatus.focusEditText) {
            focusEditText()
        }
        // Both coordinates of the pair are converted to Double before launching the search screen.
        uiStatus.searchPlaces?.let {
            searchPlaces(it.first.toDouble(), it.second.toDouble())
        }
        uiStatus.tripNoteSaved?.let {
            onTripNoteSaved(it)
        }
    }

    /**
     * Removes the link at the given position through the view model, which then republishes
     * attachmentsList.
     */
    fun removeLink(position: Int) {
        viewModel.removeLink(position)
    }

    fun removePlace(position: Int) {
        viewModel.removePlace(position)
    }

    /**
     * Each row shows the prediction's description in the platform's simple list item; a null item
     * leaves the row's text empty.
     */
    class PredictionAdapter(context: Context) :
        ArrayAdapter<Prediction?>(context, android.R.layout.simple_list_item_1) {
        override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
            val view = super.getView(position, convertView, parent)
            val prediction = getItem(position)
            val textView1: TextView = view.findViewById(android.R.id.text1)
            textView1.text = prediction?.description
            return view
        }
    }

    companion object {

        private const val EXTRA_PROFILE_PICTURE = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_PROFILE_PICTURE"
        private const val EXTRA_DISPLAY_NAME = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_DISPLAY_NAME"
        const val EXTRA_TRIP_DESTINATION_LAT = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_DESTINATION_LAT"
        const val EXTRA_TRIP_DESTINATION_LON = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_DESTINATION_LON"
        private const val EXTRA_TRIP_ID = "com.pelratra.android.trips.notes.TripCreateNoteActivity.EXTRA_TRIP_ID"
        private const val EXTRA_TRIP_NOTE_TO_EDIT = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_TRIP_NOTE_TO_EDIT"
        private const val EXTRA_PRE_SELECTED_PLACE = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_PRE_SELECTED_PLACE"
        private const val EXTRA_SAVED_TRIP_NOTE = "com.pelratra.android.trips.notes.TripsCreateNoteActivity.EXTRA_SAVED_TRIP_NOTE"
        private const val KEY_TRIP_NOTE = "com.pelratra.android.trips.notes.TripCreateNoteActivity.KEY_TRIP_NOTE"

        /**
         * Builds the base intent with display name, profile picture and trip id. The trip id is
         * required, since the tripId getter asserts it is present.
         */
        fun getIntent(
            context: Context,
            userDisplayName: String,
            profilePicture: String,
            tripId: String
        ): Intent {
            val intent = Intent(context, TripCreateNoteActivity::class.java)
            intent.putExtra(EXTRA_DISPLAY_NAME, userDisplayName)
            intent.putExtra(EXTRA_PROFILE_PICTURE, profilePicture)
            intent.putExtra(EXTRA_TRIP_ID, tripId)
            return intent
        }

        /**
         * Exposed as a static for Java callers. If the search result carries no prediction, the
         * intent has no pre-selected place and a plain new note is opened.
         */
        @JvmStatic
        fun getIntentBasedOnPlaceSearchResult(
            context: Context,
            dataResult: Intent,
            userDisplayName: String,
            profilePicture: String,
            tripId: String
        ): Intent {
            val intent = getIntent(context, userDisplayName, profilePicture, tripId)
            val prediction = dataResult.getParcelableExtra<Prediction>("com.pelratra.android.placesearch.PlaceSearchActivity.EXTRA_PLACE_PREDICTION")
            prediction?.toNotePlace()?.let {
                intent.putExtra(EXTRA_PRE_SELECTED_PLACE, it)
            }
            return intent
        }

        /**
         * Opens the screen in editing mode, because the presence of this extra sets the view
         * model's editing flag.
         */
        fun getIntent(
            context: Context,
            userDisplayName: String,
            profilePicture: String,
            tripId: String,
            note: TripNote
        ): Intent {
            val intent = getIntent(context, userDisplayName, profilePicture, tripId)
            intent.putExtra(EXTRA_TRIP_NOTE_TO_EDIT, note)
            return intent
        }

    }
}
