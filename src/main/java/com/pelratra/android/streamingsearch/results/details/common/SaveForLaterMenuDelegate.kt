/*
 * Drives the toolbar save-for-later menu item on top of SaveForLaterDelegate. It tracks two flags:
 * whether the item takes clicks, and whether it is drawn as saved. prepareMenuItem redraws the
 * item from these flags, and it does nothing until setMenu has bound the item. handleMenuItemClick
 * disables the item, then emits a one-shot event, asks the activity to confirm an unsave, saves
 * directly, or sends a signed-out user to login. Each check, save and unsave callback calls
 * updateMenuItemState, which syncs the saved look with isSaved and enables the item again. Both
 * flags are kept across instance-state saves.
 */
package com.pelratra.android.streamingsearch.results.details.common

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.annotation.ColorRes
import androidx.core.view.MenuItemCompat
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.account.UserInfo as User
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.util.EqualityUtils
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.LoginSignupActivity
import com.pelratra.android.login.LoginSource
import com.pelratra.android.pricealerts.PriceAlertIcon
import com.pelratra.android.streamingsearch.results.details.hotel.ToolbarIconsTintListener
import com.pelratra.android.trips.network.responses.TripSummariesAndDetailsResponse
import org.koin.java.KoinJavaComponent
import java.util.Objects

class SaveForLaterMenuDelegate(
    activity: BaseDrawerActivity?,
    private val applicationSettings: AppConfig,
    private val appConfig: ExtendedAppConfig
) :
    SaveForLaterDelegate(activity) {

    private val onUnsaveWithSaveToTrips = OneShotLiveData<Unit>()
    private val onSaveWithSaveToTrips = OneShotLiveData<Unit>()
    private var menuColor = R.color.menuItemColor
    /**
     * Starts false, so clicks are dropped until the first callback, a login return or a restored
     * state enables the item.
     */
    private var isMenuItemEnabled = false
    private var isMenuItemMarkedAsSaved = false
    /**
     * Null until setMenu finds the saveForLater item.
     */
    private var menuItem: MenuItem? = null

    // Throws for the first of searchId, resultId and isSaved that is still null
    private fun checkPreconditions() {
        val missingField = when {
            searchId == null -> "searchId"
            resultId == null -> "resultId"
            isSaved == null -> "isSaved"
            else -> null
        }
        if (missingField != null) {
            throw NullPointerException(missingField + " must not be null")
        }
    }

    fun getOnSaveWithSaveToTrips(): OneShotLiveData<Unit>? {
        return onSaveWithSaveToTrips
    }

    fun getOnUnsaveWithSaveToTrips(): OneShotLiveData<Unit>? {
        return onUnsaveWithSaveToTrips
    }

    /**
     * A finished or failed saved-state check both resync the item with isSaved and make it
     * clickable.
     */
    override fun handleIsResultSavedError() {
        super.handleIsResultSavedError()
        updateMenuItemState()
    }

    override fun handleIsResultSavedResponse(response: SaveResultResponse) {
        super.handleIsResultSavedResponse(response)
        updateMenuItemState()
    }

    /**
     * A click while disabled is dropped. The flag is cleared for this handler and set again by
     * updateMenuItemState at its end, except after a direct save, and in every save, unsave and
     * check callback.
     */
    fun handleMenuItemClick(isSaveToTripsEnabled: Boolean) {
        if (isMenuItemEnabled) {
            isMenuItemEnabled = false
            checkPreconditions()
            // The current user is looked up in Koin on each click, so a sign-in made in between is
            // seen.
            val user: User? = KoinJavaComponent.get<LoginService>(LoginService::class.java).currentUser
            if (user != null && user.isSignedIn()) {
                // With save-to-trips on, saving and unsaving go to observers of the one-shot
                // events. Otherwise unsave asks the activity to confirm, which requires a
                // SaveForLaterResultDetailsActivity, and save runs here.
                if (isSaved == true && isSaveToTripsEnabled) {
                    trackEvent("delete-item")
                    onUnsaveWithSaveToTrips.call()
                } else if (isSaved != true && isSaveToTripsEnabled) {
                    trackEvent("save-item")
                    onSaveWithSaveToTrips.call()
                } else if (isSaved == true) {
                    (activity as SaveForLaterResultDetailsActivity).confirmDeleteAndUnsave()
                    trackEvent("delete-item")
                } else if (isSaved != true) {
                    saveResult()
                    trackEvent("save-item")
                    return
                }
            } else {
                // Marks a login in progress so that onActivityResult enables the item again when
                // the login screen returns.
                setLoggingInToSaveResult()
                LoginSignupActivity.showLoginSignup(activity, LoginSource.WATCH_LIST)
                trackEvent("save-item")
            }
            updateMenuItemState()
        }
    }

    override fun handleSaveResultError() {
        super.handleSaveResultError()
        updateMenuItemState()
    }

    override fun handleSaveResultResponse(
        response: TripSummariesAndDetailsResponse,
        resultId: String,
        resultPosition: Int?
    ) {
        super.handleSaveResultResponse(response, resultId, resultPosition)
        updateMenuItemState()
    }

    override fun handleUnsaveResultError() {
        super.handleUnsaveResultError()
        updateMenuItemState()
    }

    override fun handleUnsaveResultResponse(
        response: TripSummariesAndDetailsResponse,
        resultId: String,
        resultPosition: Int?
    ) {
        super.handleUnsaveResultResponse(response, resultId, resultPosition)
        updateMenuItemState()
    }

    /**
     * Unlike saveResult, this sets isSaved too, so a later updateMenuItemState keeps the item
     * drawn as saved.
     */
    fun markedSaved() {
        isMenuItemMarkedAsSaved = true
        isSaved = true
        prepareMenuItem()
    }

    fun markedUnsave() {
        isMenuItemMarkedAsSaved = false
        isSaved = false
        prepareMenuItem()
    }

    /**
     * Acts only when either id differs from the stored one. Resetting isSaved to null hides the
     * item until a new check answers, and the check is only started when networkFragment exists.
     * Example: the same ids as before leave everything untouched.
     */
    fun notifySflIdsChanged(searchId: String?, resultId: String?) {
        if (!EqualityUtils.eq(searchId, this.searchId) || !EqualityUtils.eq(resultId, this.resultId)) {
            this.searchId = searchId
            this.resultId = resultId
            isSaved = null
            prepareMenuItem()
            if (networkFragment != null) {
                checkIsResultSaved()
            }
        }
    }

    override fun onActivityResult() {
        // isLoggingInToSaveResult is read before super handles the result.
        if (isLoggingInToSaveResult) {
            updateMenuItemState()
        }
        super.onActivityResult()
    }

    /**
     * The item is hidden while isSaved is unknown, when price alerts are not allowed, or when the
     * cart setting is on. Otherwise its title and content description follow the saved look, not
     * isSaved. The toolbar tint is refreshed in every case.
     */
    fun prepareMenuItem() {
        menuItem?.let {
            if (isSaved == null || !applicationSettings.isPriceAlertsAllowed || applicationSettings.isPwCCartEnabled) {
                it.isVisible = false
            } else if (isMenuItemMarkedAsSaved) {
                it.title = StringUtils.replaceArgumentWithCenteredDrawable(
                    activity,
                    R.string.RESULT_DETAIL_SAVED_MENU_TEXT,
                    PriceAlertIcon.SAVED_SEARCH_DETAIL.icon,
                    menuColor,
                    true
                )
                MenuItemCompat.setContentDescription(
                    it,
                    activity?.getString(R.string.REMOVE_FROM_WATCH_LIST_BUTTON_MESSAGE) ?: ""
                )
                it.isVisible = true
            } else {
                it.title = StringUtils.replaceArgumentWithCenteredDrawable(
                    activity,
                    R.string.RESULT_DETAIL_SAVE_MENU_TEXT,
                    PriceAlertIcon.NOT_SAVED_SEARCH_DETAIL.icon,
                    menuColor,
                    true
                )
                MenuItemCompat.setContentDescription(
                    it,
                    activity?.getString(R.string.ADD_TO_WATCH_LIST_BUTTON_MESSAGE) ?: ""
                )
                it.isVisible = true
            }
            if (activity is ToolbarIconsTintListener) {
                (activity as ToolbarIconsTintListener).updateToolbarIconsTint()
            }
            // Checked last, so this flag hides the item even after a branch above made it visible.
            if (FeatureManager.get().Feature_Server_NoPersonalData()) {
                it.isVisible = false
            }
        }
    }

    /**
     * Without a Bundle both flags fall back to false, leaving the item unclickable until the next
     * callback.
     */
    protected override fun restoreInstanceState(savedInstanceState: Bundle?) {
        super.restoreInstanceState(savedInstanceState)
        isMenuItemMarkedAsSaved = savedInstanceState?.getBoolean(
            KEY_IS_MENU_ITEM_MARKED_AS_SAVED
        ) ?: false
        isMenuItemEnabled = savedInstanceState?.getBoolean(
            KEY_IS_MENU_ITEM_ENABLED
        ) ?: false
    }

    protected override fun saveInstanceState(outState: Bundle?) {
        super.saveInstanceState(outState)
        outState?.putBoolean(
            KEY_IS_MENU_ITEM_MARKED_AS_SAVED,
            isMenuItemMarkedAsSaved
        )
        outState?.putBoolean(
            KEY_IS_MENU_ITEM_ENABLED,
            isMenuItemEnabled
        )
    }

    /**
     * The item is drawn as saved before the response arrives. The save callbacks later resync it
     * with isSaved through updateMenuItemState.
     */
    override fun saveResult() {
        super.saveResult()
        isMenuItemMarkedAsSaved = true
        prepareMenuItem()
    }

    /**
     * The menu must contain the saveForLater item; otherwise requireNonNull throws a
     * NullPointerException with the given message.
     */
    fun setMenu(menu: Menu?) {
        Objects.requireNonNull(menu, "menu must not be null")
        menuItem = menu!!.findItem(R.id.saveForLater)
        Objects.requireNonNull(menuItem, "menu doesn't include a saveForLater item")
        prepareMenuItem()
    }

    /**
     * Does not redraw the item; the new color is used by the next prepareMenuItem.
     */
    fun setMenuColor(@ColorRes menuColor: Int) {
        this.menuColor = menuColor
    }

    /**
     * The item is drawn as unsaved before the response arrives, in the same way as saveResult.
     */
    override fun unsaveResult() {
        super.unsaveResult()
        isMenuItemMarkedAsSaved = false
        prepareMenuItem()
    }

    /**
     * Example: with isSaved null or false, the item is drawn as unsaved, and it becomes clickable
     * again either way.
     */
    fun updateMenuItemState() {
        isMenuItemMarkedAsSaved = isSaved == true
        isMenuItemEnabled = true
        prepareMenuItem()
    }

    companion object {
        private const val KEY_IS_MENU_ITEM_MARKED_AS_SAVED =
            "SaveForLaterDelegate.KEY_IS_MENU_ITEM_MARKED_AS_SAVED"
        private const val KEY_IS_MENU_ITEM_ENABLED =
            "SaveForLaterDelegate.KEY_IS_MENU_ITEM_ENABLED"
    }
}
