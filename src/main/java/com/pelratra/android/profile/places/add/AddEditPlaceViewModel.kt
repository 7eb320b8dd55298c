/*
 * Base view model for a screen that adds or edits a saved place. It holds the LiveData the layout
 * binds to, opens the place search screen, and turns errors into dialogs. A tap on the address
 * field starts the search activity for a result under the REQUEST_SEARCH_FOR_PLACE code. When the
 * host forwards onActivityResult, the chosen item and the typed query go to the subclass's
 * onNewSmartyPlaceSelected, and name edits reach onPlaceNameChanged through placeNameTextWatcher.
 * Failures sent to onError go to the no-internet, duplicate-place or unexpected-error path.
 */
package com.pelratra.android.profile.places.add

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.ObservableAppViewModel
import com.pelratra.android.appbase.vestigo.VestigoIntent
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.view.BaseDrawerActivity
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.decorations.SearchTextWatcher
import com.pelratra.android.core.user.models.PlaceType
import com.pelratra.android.core.user.models.PreferenceErrorsResponse
import com.pelratra.android.core.util.ContextUtils
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.smarty.CurrentLocationConfig
import com.pelratra.android.smarty.SmartyIntentBuilder
import com.pelratra.android.smarty.SmartyResultIntents
import com.pelratra.android.smarty.SmartyVertical
import com.pelratra.android.smarty.model.SmartyResultBase
import retrofit2.HttpException
import org.koin.java.KoinJavaComponent

abstract class AddEditPlaceViewModel(
    app: Application,
    protected val disposables: io.reactivex.rxjava3.disposables.CompositeDisposable,
    protected val schedulersProvider: app.rx.SchedulerProvider,
    protected val userRepository: ProfileRepository,
) : ObservableAppViewModel(app) {

    /**
     * Holds a string resource id rather than text, starting with the add-a-place title.
     */
    val pageTitle = MutableLiveData(R.string.ADD_A_PLACE)
    val finishActivityWithResultOkCommand = OneShotLiveData<Unit>()
    var selectedPlaceType: PlaceType? = null
    val placeAddressText = MutableLiveData("")
    val placeAddressEditTextEnabled = MutableLiveData(true)
    val placeNameText = MutableLiveData("")
    val actionButtonText = MutableLiveData("")
    /**
     * Starts false, so the action button stays disabled until a subclass enables it.
     */
    val actionButtonEnabled = MutableLiveData(false)
    val loadingViewVisibility = MutableLiveData(false)

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)

        // A result with no intent is ignored whatever its codes are.
        if (data != null) {
            when {
                // Only an OK result for the place-search request code is handled; any other result
                // does nothing here beyond the super call.
                resultCode == Activity.RESULT_OK && requestCode == getInteger(R.integer.REQUEST_SEARCH_FOR_PLACE) -> {
                    val placeSelection: SmartyResultBase? = SmartyResultIntents.getSmartyItem(data)
                    val userSearchRequest: String? = SmartyResultIntents.getReturnUserSearchRequest(data)
                    // Both extras must be in the result intent; if either is missing, the !!
                    // assertion throws.
                    onNewSmartyPlaceSelected(userSearchRequest!!, placeSelection!!)
                }
            }
        }
    }

    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }

    /**
     * Both branches check for no connection first, so any failure while offline shows the
     * no-internet dialog. When online, HTTP errors are inspected further and every other error is
     * logged and reported as unexpected.
     */
    override fun onError(throwable: Throwable) {
        when (throwable) {
            is HttpException -> {
                if (deviceIsOffline()) {
                    showNoInternetDialogCommand.call()
                } else {
                    handleHttpException(throwable)
                }
            }

            else -> {
                if (deviceIsOffline()) {
                    showNoInternetDialogCommand.call()
                } else {
                    KayakLogger.crashlytics(throwable)
                    showUnexpectedErrorDialogCommand.call()
                }
            }
        }
    }

    /**
     * Parses the error body into PreferenceErrorsResponse. If any error carries the
     * duplicate-place code, the subclass's onFailedToAddOrEditPlace handles it. Otherwise,
     * including when there is no response, the error is logged and the unexpected-error dialog is
     * shown.
     */
    private fun handleHttpException(throwable: HttpException?) {
        val errorBody = throwable?.response()
        val preferencesErrorResponse = errorBody?.let { PreferenceErrorsResponse.fromResponse(it) }
        when {
            // Comparing with true turns a null response or a null error list into false, which
            // sends it to the else branch.
            preferencesErrorResponse?.errors?.any {
                it.code == ERROR_DUPLICATE_PLACE
            } == true -> {
                onFailedToAddOrEditPlace()
            }

            else -> {
                KayakLogger.crashlytics(throwable)
                showUnexpectedErrorDialogCommand.call()
            }
        }
    }

    abstract fun onNewSmartyPlaceSelected(userRequest: String, smartyResult: SmartyResultBase)

    fun placeAddressSearchViewClick(view: View) {
        // If the cast yields null, the safe call below skips starting the activity.
        val baseActivity = ContextUtils.castContextTo(view.context, BaseDrawerActivity::class.java)

        SmartyIntentBuilder(baseActivity)
            .setSmartyKind(SmartyVertical.PLACES)
            .setCurrentLocationConfig(CurrentLocationConfig.HIDDEN)
            .setVestigoDataBundle(KoinJavaComponent.get<VestigoIntent>(VestigoIntent::class.java).fromProfileOrigin())
            .setReturnUserSearchRequest(true)
            .build()
            .let {
                // Uses the same request code that onActivityResult matches, so the selection only
                // arrives if the host forwards its result here.
                baseActivity?.startActivityForResult(it, getInteger(R.integer.REQUEST_SEARCH_FOR_PLACE))
            }
    }

    abstract fun onPlaceNameChanged(updatedName: String)

    abstract fun actionButtonClick()

    abstract fun updateUI(args: Bundle?)

    abstract fun onFailedToAddOrEditPlace()

    /**
     * Only afterTextChanged acts: each edit passes the whole current text to onPlaceNameChanged. A
     * null Editable arrives as the string "null".
     */
    val placeNameTextWatcher: SearchTextWatcher = object : SearchTextWatcher() {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            onPlaceNameChanged(s.toString())
        }
    }

    companion object {
        /**
         * Matched against each parsed error's code to detect a duplicate place.
         */
        private const val ERROR_DUPLICATE_PLACE = "FAILED_TO_ADD_PLACE"
    }
}
