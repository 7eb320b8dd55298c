/*
 * Drives a trip-sharing dialog by exposing LiveData for visibility, texts, icons and list items,
 * plus one-shot commands the host view observes, while the view's click and switch callbacks
 * change that state. Server actions go through TripSharingService as Rx streams subscribed on the
 * io scheduler and observed on main, and every subscription is added to the injected
 * CompositeDisposable, which onCleared disposes. tripDetails and trackingLabel must be set before
 * onDialogCreated, which seeds the link state, picks the editor or view-only layout, loads
 * suggestions and builds the shared-with list. Successful changes fire updateTripDetailsCommand so
 * the host can reload the trip, and failures go through handleTripShareError.
 */
package com.pelratra.android.trips.share

import android.app.Application
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.SpannableString
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.CompoundButton
import androidx.lifecycle.MutableLiveData
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.ui.adapter.ItemAdapter
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.core.util.TextViewUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.trips.models.details.TripDetails
import com.pelratra.android.trips.models.share.TripSharingRecipient
import com.pelratra.android.trips.share.service.TripShareUtils
import com.pelratra.android.trips.share.service.TripSharingService
import com.pelratra.android.trips.tracking.TripEventTracking
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.Locale
import java.util.concurrent.TimeUnit

class TripShareViewModel(
    app: Application,
    private val disposables: CompositeDisposable,
    private val schedulersProvider: SchedulerProvider,
    private val tripShareController: TripSharingService,
    private val loginController: LoginService
) : ObservableAppViewModel(app) {

    /**
     * Read by almost every handler; many of them do nothing while it is null because they run
     * inside tripDetails?.let.
     */
    var tripDetails: TripDetails? = null
    /**
     * Passed unchanged to every TripEventTracking call in this class.
     */
    var trackingLabel: String? = null

    /**
     * Switches between the TRIP_SHARE_VIEW and TRIP_SHARE_EDIT strings as the user picks a mode.
     */
    val viewEditText: MutableLiveData<String?> = MutableLiveData(getString(R.string.TRIP_SHARE_VIEW))
    val linkSharingOn: MutableLiveData<Boolean?> = MutableLiveData(false)
    val tripShareLink: MutableLiveData<String?> = MutableLiveData()
    val sharedWithViewsVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    val editViewDialogMenuVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    val viewModeViewVisibility: MutableLiveData<Boolean> = MutableLiveData(true)
    val sharedWithListVisibility: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Holds a View visibility constant, not a Boolean; onEmailViewClicked and
     * showLetSomeoneEditViews set it opposite to the container below.
     */
    val shareLinkByEmailViewVisibility: MutableLiveData<Int> = MutableLiveData(View.GONE)
    val letSomeoneViewOrEditViewsContainerVisibility: MutableLiveData<Int> = MutableLiveData(View.VISIBLE)
    /**
     * One-shot commands fire a single event for the observer instead of holding state that would
     * replay.
     */
    val closeDialogCommand: OneShotLiveData<Unit> = OneShotLiveData()
    val showToastCommand: OneShotLiveData<String> = OneShotLiveData()
    val sharedWithUser: MutableLiveData<SpannableString?> = MutableLiveData(SpannableString(""))
    val sharedWithLeftIcon: MutableLiveData<Drawable?> = MutableLiveData(getDrawable(R.drawable.ic_chevron_down_small))
    val letSomeoneViewRightIcon: MutableLiveData<Drawable?> = MutableLiveData(getDrawable(R.drawable.ic_chevron_down_small))
    val letSomeoneViewEnabled: MutableLiveData<Boolean> = MutableLiveData(true)
    val suggestionsAdapter: ItemAdapter<ShareSuggestionItemViewModel> = ItemAdapter(mutableListOf())
    val sharedWithUsersAdapter: ItemAdapter<SharedUserItemViewModel> = ItemAdapter(mutableListOf())
    /**
     * Backing list for suggestionsAdapter; whenever it changes, updateShareSuggestionsAdapter must
     * run to rebuild the adapter items.
     */
    val shareSuggestions: MutableList<TripSharingRecipient> = mutableListOf()
    var linkSharingSwitcherVisibility: MutableLiveData<Boolean?> = MutableLiveData(true)
    val updateTripDetailsCommand: OneShotLiveData<Unit> = OneShotLiveData()
    /**
     * Written only by emailEditTextTextWatcher and read by onShareLinkClicked, so it holds
     * whatever text the field last had.
     */
    private var email: String = ""
    /**
     * Decides whether the share button auto-shares new trips with the email or shares only this
     * trip.
     */
    val autoShareNewTrip: MutableLiveData<Boolean> = MutableLiveData(false)
    /**
     * Turned off while a share request runs and back on by handleShareResponse or
     * handleTripShareError.
     */
    val shareLinkButtonEnabled: MutableLiveData<Boolean?> = MutableLiveData(true)
    val letSomeoneEditViewsVisibility: MutableLiveData<Boolean> = MutableLiveData(true)

    val emailEditTextTextWatcher: SearchTextWatcher = object : SearchTextWatcher() {
        override fun afterTextChanged(editable: Editable) {
            // Stored as typed, without trimming; validation happens only when the share button is
            // pressed.
            email = editable.toString()
        }
    }

    /**
     * Toggles the visibility of the view/edit dialog menu.
     */
    fun onViewEditTextClicked() {
        // The value is seeded with false, so the !! always has a Boolean to invert.
        editViewDialogMenuVisibility.postValue(editViewDialogMenuVisibility.value!!.not())
    }

    fun onRootViewClicked() {
        // Taps outside the menu only close it and leave the chosen mode as it is.
        editViewDialogMenuVisibility.postValue(false)
    }

    /**
     * Closes the dialog and shares the trip link using [TripShareUtils.shareTrip].
     */
    fun onTripShareLinkClicked(view: View) {
        val c2 = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)
        TripEventTracking.onShareTripViewOnlyPressed(trackingLabel)
        editViewDialogMenuVisibility.postValue(false)
        // The dialog is closed before the system share flow starts, using the trip name and share
        // URL, which may be null.
        closeDialogCommand.call()
        TripShareUtils.shareTrip(c2, tripDetails?.tripName, tripDetails?.shareUrl)
    }

    /**
     * Method to configure the dialog to edit.
     */
    fun onEditModelClicked() {
        // Edit mode hides the link switcher and the view-mode views; onViewModelClicked posts the
        // opposite values.
        linkSharingSwitcherVisibility.postValue(false)
        viewModeViewVisibility.postValue(false)
        editViewDialogMenuVisibility.postValue(false)
        viewEditText.postValue(getString(R.string.TRIP_SHARE_EDIT))
    }

    /**
     * Callback method after clicking on the close button, it sends a command using [closeDialogCommand].
     */
    fun onCloseButtonClicked() {
        editViewDialogMenuVisibility.postValue(false)
        closeDialogCommand.call()
    }

    /**
     * Method to configure the dialog to view.
     */
    fun onViewModelClicked() {
        linkSharingSwitcherVisibility.postValue(true)
        viewModeViewVisibility.postValue(true)
        editViewDialogMenuVisibility.postValue(false)
        viewEditText.postValue(getString(R.string.TRIP_SHARE_VIEW))
    }

    /**
     * Callback method to handle clicks in a text view containing shared users with trips.
     */
    fun onSharedWithTextClicked() {
        // The chevron shows the state the list is about to enter: a hidden list (false) gets the
        // up arrow because it is being expanded.
        if (sharedWithListVisibility.value == false) {
            sharedWithLeftIcon.postValue(getDrawable(R.drawable.ic_chevron_up_small))
        } else {
            sharedWithLeftIcon.postValue(getDrawable(R.drawable.ic_chevron_down_small))
        }
        sharedWithListVisibility.postValue(sharedWithListVisibility.value!!.not())
    }

    /**
     * Shows the share-by-email view in place of the let someone views.
     */
    fun onEmailViewClicked() {
        TripEventTracking.onShareTripEditPressed(trackingLabel)
        // Swaps the options container out for the email form; showLetSomeoneEditViews swaps them
        // back.
        shareLinkByEmailViewVisibility.postValue(View.VISIBLE)
        letSomeoneViewOrEditViewsContainerVisibility.postValue(View.GONE)
    }

    /**
     * Updates the trip's public access when the user toggles the link sharing switcher, then updates
     * the link sharing state and asks the details screen to refresh.
     */
    fun onLinkSharingOnSwitcherCheckedChanged(isChecked: Boolean, compoundButton: CompoundButton) {
        // Only touches on the switch count; programmatic changes, such as the switch being bound
        // to linkSharingOn, leave isPressed false and are ignored.
        if (compoundButton.isPressed) {
            tripDetails?.let {
                disposables.add(tripShareController.setPublicAccess(it, isChecked)
                        .subscribeOn(schedulersProvider.io())
                        .observeOn(schedulersProvider.main())
                        .subscribe({
                            // The local flag changes only after the server accepts the change, so
                            // a failed request leaves the switch state as it was.
                            tripDetails?.publicAccess = isChecked
                            linkSharingOn.postValue(tripDetails?.publicAccess)
                            if (tripDetails?.publicAccess == true) {
                                TripEventTracking.onTripLinkSharingOn(trackingLabel)
                            } else {
                                TripEventTracking.onTripLinkSharingOff(trackingLabel)
                            }
                            updateTripDetailsCommand.call()
                        }, this::handleTripShareError))
            }
        }
    }

    /**
     * Stores the auto-share switcher state when the user toggles it.
     */
    fun onAutoShareSwitcherStateChanged(isChecked: Boolean, compoundButton: CompoundButton) {
        TripEventTracking.onTripsAutoSharePressed(trackingLabel)
        if (compoundButton.isPressed) {
            autoShareNewTrip.postValue(isChecked)
        }
    }

    /**
     * Callback method to the share link button. It validates the entered email, then either auto-shares
     * new trips with it when the auto-share switcher is on, or shares this trip with editor permission.
     */
    fun onShareLinkClicked() {
        // An empty string or text that does not match the platform email pattern, e.g. "anna" with
        // no @, shows the toast and sends nothing.
        if (TextUtils.isEmpty(email) || !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            showToastCommand.postValue(getString(R.string.LOGIN_SCREEN_MESSAGE_VALIED_EMAIL))
            return
        }
        tripDetails?.let { details ->
            shareLinkButtonEnabled.postValue(false)
            // A null value counts as off and takes the single-trip path.
            if (autoShareNewTrip.value == true) {
                autoShareNewTrips(email)
            } else {
                shareTrip(email, details.encodedTripId)
            }
        }
    }

    /**
     * Method to share a trip with the given email, granting edit permission.
     */
    private fun shareTrip(email: String, encodedTripId: String) {
        TripEventTracking.onShareTripEditSubmitted(trackingLabel)
        // Grants the email editor rights on this one trip, identified by its encoded id.
        disposables.add(tripShareController.shareTripWithEditorPermission(encodedTripId, email)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ handleShareResponse(email) }, this::handleTripShareError))
    }

    /**
     * Method to auto share new trips using the email.
     */
    private fun autoShareNewTrips(email: String) {
        TripEventTracking.onTripsAutoShareSubmitted(true, trackingLabel)
        // The true flag turns on auto-sharing of new trips with this email; the current trip's
        // details are not sent.
        disposables.add(tripShareController.autoShareTrips(email, true)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe({ handleShareResponse(email) }, this::handleTripShareError))
    }

    /**
     * Called every time the trip is shared to someone: refreshes the trip details, shows a confirmation
     * toast and closes the dialog after a short delay.
     */
    private fun handleShareResponse(email: String) {
        // Asks the host to reload the trip so the new sharee appears in its details.
        updateTripDetailsCommand.call()
        showToastCommand.postValue(getString(R.string.TRIP_SHARE_TRIP_SHARED_WITH, email))
        shareLinkButtonEnabled.postValue(true)
        // The timer runs on the main scheduler and closes the dialog after CLOSE_DIALOG_DELAY (500
        // ms); because it is in disposables, clearing the view model before then cancels the
        // close.
        disposables.add(Completable.timer(CLOSE_DIALOG_DELAY, TimeUnit.MILLISECONDS, schedulersProvider.main())
                .subscribe(
                        { closeDialogCommand.call() },
                        this::handleTripShareError))
    }

    /**
     * Logs the error to Crashlytics, enables the share link button again and shows the unexpected
     * error dialog through [showUnexpectedErrorDialogCommand].
     *
     * @param throwable the error or exception to log.
     */
    private fun handleTripShareError(throwable: Throwable) {
        KayakLogger.crashlytics(throwable)
        // Re-enabling the button lets the user retry after any failed request.
        shareLinkButtonEnabled.postValue(true)
        showUnexpectedErrorDialogCommand.call()
    }

    /**
     * Method to check if we are logged in or not, to display or disable the let someone views or edit views.
     */
    fun onDialogCreated() {
        // The link state and link URL are posted before the mode checks, so the view-only layout
        // shows them too.
        linkSharingOn.postValue(tripDetails?.publicAccess)
        tripShareLink.postValue(AppSettings.getKayakUrl(tripDetails?.shareUrl))

        // check if we are logged in or not, to display or disable the views
        if (loginController.currentUser?.isSignedIn == true) {
            tripDetails?.let { details ->
                if (details.permissions?.isEditor == false && details.permissions?.isOwner == false) {
                    hideLetSomeoneEditViews()
                } else {
                    showLetSomeoneEditViews()
                    // Suggestions are loaded only for users allowed to add sharees.
                    fetchShareSuggestions(details)
                }
            }
        } else {
            closeDialogCommand.call()
        }
        updateSharedWithAdapter()
    }

    /**
     * Method to display the let someone edit views and the link sharing switcher.
     */
    private fun showLetSomeoneEditViews() {
        letSomeoneViewOrEditViewsContainerVisibility.postValue(View.VISIBLE)
        shareLinkByEmailViewVisibility.postValue(View.GONE)
        letSomeoneEditViewsVisibility.postValue(true)
        letSomeoneViewRightIcon.postValue(getDrawable(R.drawable.ic_chevron_down_small))
        letSomeoneViewEnabled.postValue(true)
        linkSharingSwitcherVisibility.postValue(true)
    }

    /**
     * Method to hide the let someones views.
     */
    private fun hideLetSomeoneEditViews() {
        shareLinkByEmailViewVisibility.postValue(View.GONE)
        letSomeoneEditViewsVisibility.postValue(false)
        sharedWithViewsVisibility.postValue(false)
        letSomeoneViewRightIcon.postValue(null)
        letSomeoneViewEnabled.postValue(false)
        linkSharingSwitcherVisibility.postValue(false)
    }

    // share based on trip share suggestions

    /**
     * Loads the sharing recipients and keeps those that are suggestions for this trip.
     */
    private fun fetchShareSuggestions(tripDetails: TripDetails) {
        // The service filters the recipients against the trip's current shares, and the result
        // replaces the whole suggestion list.
        val disposeSharedRecipients = tripShareController.getSharingRecipients()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        { recipients: List<TripSharingRecipient> ->
                            shareSuggestions.clear()
                            shareSuggestions.addAll(tripShareController.filterTripSharingSuggestions(tripDetails.tripShares, recipients))
                            updateShareSuggestionsAdapter()
                        }, Rx3Utils.rx3LogExceptions()
                )
        disposables.add(disposeSharedRecipients)
    }

    /**
     * Rebuilds the suggestion items from shareSuggestions, one per recipient, with a tap on an
     * item routed back to onSuggestionClicked; exactly one of showInitials and showProfilePic is
     * true, depending on whether profileUrl is null or blank.
     */
    private fun updateShareSuggestionsAdapter() {
        val newSuggestionsAdapter = mutableListOf<ShareSuggestionItemViewModel>()
        for (recipient in shareSuggestions) {
            val displayName = recipient.displayName
            // The first character uppercased with the device locale, e.g. "anna" gives "A".
            val headerInitial = displayName.substring(0, 1).uppercase(Locale.getDefault())
            val showInitials = recipient.profileUrl.isNullOrBlank()
            val showProfilePic = recipient.profileUrl.isNullOrBlank().not()
            newSuggestionsAdapter.add(
                    ShareSuggestionItemViewModel(recipient, displayName, headerInitial, showInitials, showProfilePic) {
                        onSuggestionClicked(it)
                    }
            )
        }
        suggestionsAdapter.updateItems(newSuggestionsAdapter)
    }

    /**
     * Removes the tapped recipient from the suggestions before the request is sent, so the list
     * updates at once, then shares the trip with that user's uid and, on success, takes the
     * server's updated trip and rebuilds the shared-with list.
     */
    private fun onSuggestionClicked(sharingRecipient: TripSharingRecipient) {
        TripEventTracking.onTripShareSuggestionTapped(trackingLabel)
        val remainingSuggestions = shareSuggestions
                .filter { sharingRecipient.encodedUid != it.encodedUid }
        shareSuggestions.clear()
        shareSuggestions.addAll(remainingSuggestions)
        updateShareSuggestionsAdapter()
        val disposeShareTrip = tripShareController.shareTripByUserId(tripDetails?.encodedTripId, sharingRecipient.encodedUid)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        {
                            updateTripDetailsCommand.call()
                            tripDetails = it.updatedTrip
                            // setValue must run on the main thread, which the observeOn(main)
                            // above ensures.
                            showToastCommand.setValue(getString(R.string.TRIP_SHARE_TRIP_SHARED_WITH, sharingRecipient.displayName))
                            updateSharedWithAdapter()
                        }, this::handleTripShareError
                )
        disposables.add(disposeShareTrip)
    }

    // Updating the adapter and the view model.
    private fun updateSharedWithAdapter() {
        tripDetails?.let { details ->
            val owner = details.tripShares.firstOrNull { !it.isCurrentUser && !it.isOwner }
            if (owner != null) {
                // An owner sees that sharee's name, while other users see a count: shares of
                // [current user, owner, X, Y] give 2.
                val sharedWithUserText = if (details.isOwner()) {
                    getString(R.string.TRIP_SHARED_WITH,
                            owner.displayName)
                } else {
                    val sharees = details.tripShares.filter { !it.isCurrentUser && !it.isOwner }.size
                    getString(R.string.TRIP_SHARED_WITH_YOU, sharees)
                }
                sharedWithUser.postValue(TextViewUtils.makeSubstringBold(sharedWithUserText))
            }
            // Editors and owners may manage other sharees; null permissions give false.
            val isPermissionOwner = details.permissions != null && (details.permissions!!.isEditor || details.permissions!!.isOwner)
            val sharedWithUsersAdapterItems = details.tripShares
                    .filter { !it.isCurrentUser && !it.isOwner }
                    .map { tripSharee ->
                        SharedUserItemViewModel(tripSharee, isPermissionOwner, ::onUserSharePermissionChanged, ::onUserSharePermissionRemove)
                    }
            sharedWithUsersAdapter.updateItems(sharedWithUsersAdapterItems)
            // The shared-with section hides when no other sharees remain, e.g. after removing the
            // last one.
            sharedWithViewsVisibility.postValue(sharedWithUsersAdapterItems.isNotEmpty())
        }
    }

    /**
     * Changes one sharee's editor flag on the server, and on success copies only the returned
     * trip's shares into tripDetails before rebuilding the list, so other local fields stay as
     * they were.
     */
    private fun onUserSharePermissionChanged(editor: Boolean, encodedUid: String) {
        val disposeEditPermission = tripShareController.updateTripEditPermission(tripDetails?.encodedTripId, encodedUid, editor)
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.main())
                .subscribe(
                        {
                            tripDetails?.tripShares = it.updatedTrip.tripShares
                            updateSharedWithAdapter()
                        }, this::handleTripShareError
                )
        disposables.add(disposeEditPermission)
    }

    override fun onCleared() {
        // Disposing cancels in-flight requests and a pending close timer; a disposed
        // CompositeDisposable also disposes anything added later.
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Removes a sharee from the trip: the local shares and list change before the server replies,
     * and the host is asked to reload only after the delete succeeds.
     */
    private fun onUserSharePermissionRemove(encodedUid: String) {
        tripDetails?.let { trip ->
            // the user is removed from the local list as soon as the request is subscribed
            val removeSharePermission =
                    tripShareController.deleteUserFromSharedList(trip, encodedUid)
                            .subscribeOn(schedulersProvider.io())
                            .observeOn(schedulersProvider.main())
                            .doOnSubscribe {
                                // Every share with the given uid is removed, and the filtered list
                                // replaces the trip's shares in place.
                                val newTripShares = trip.tripShares.filter { share -> share.encodedUid != encodedUid }
                                trip.tripShares = newTripShares
                                updateSharedWithAdapter()
                                TripEventTracking.onUserFromSharedTripRemoved(trackingLabel)
                            }
                            // the trip is stored without the user once the server has removed them: only then
                            // does the details screen reload it
                            .subscribe({ updateTripDetailsCommand.call() }, this::handleTripShareError)
            // Tracked in disposables like the other requests, so clearing the view model also
            // cancels a pending delete.
            disposables.add(removeSharePermission)
        }
    }

    companion object {
        /**
         * Milliseconds between a successful share and the automatic dialog close in
         * handleShareResponse.
         */
        private const val CLOSE_DIALOG_DELAY = 500L
    }
}
