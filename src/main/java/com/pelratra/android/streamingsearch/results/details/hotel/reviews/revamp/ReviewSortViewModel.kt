package com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp

import android.app.Application
import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.appbase.tracking.HotelDetailsTracker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.command.OneShotLiveData
import com.pelratra.android.core.config.RtlProvider
import org.koin.core.component.inject

class ReviewSortViewModel(
    app: Application,
    configurationSettings: RtlProvider
) : BaseViewModel(app) {

    /**
     * Close the dialog.
     */
    val closeDialogCommand = OneShotLiveData<Unit>()

    /**
     * Close the dialog with the selected sort option
     */
    val closeDialogWithSelectedSortTypeCommand = OneShotLiveData<StayResultDetailsReviewSortType>()

    /**
     * The last selected sort type.
     */
    val checkedSortType = MutableLiveData(R.id.recent)

    /**
     * This is the direction radio buttons should be aligned in the options.
     */
    val radioButtonsDirection =
        MutableLiveData(if (configurationSettings.isRTL) 0 else 1)

    /**
     * This is a reference of the hotel sort options that we can display.
     */
    lateinit var optionsList: List<StayResultDetailsReviewSortOption>

    /**
     * False on a new view model, until populateOptionsList has run.
     */
    val isOptionsListSet: Boolean
        get() = ::optionsList.isInitialized

    /**
     * The localized names of the [StayResultDetailsReviewSortType] values, indexed by ordinal
     */
    val labelArray = Array<CharSequence>(REVIEW_SORT_OPTION_SIZE) {
        ""
    }

    val onCancelButtonClicked = View.OnClickListener {
        closeDialogCommand.call()
    }

    private val vestigoStaysDetailPageTracker by inject<HotelDetailsTracker>()

    val onSortTypeClicked = View.OnClickListener { view ->
        this.checkedSortType.value = view.id
        // Ids other than the four radio buttons fall back to RECENT, while checkedSortType keeps
        // the unmatched id.
        val sortType = when (view.id) {
            R.id.recent -> StayResultDetailsReviewSortType.RECENT
            R.id.oldest -> StayResultDetailsReviewSortType.OLDEST
            R.id.highest -> StayResultDetailsReviewSortType.HIGHEST
            R.id.lowest -> StayResultDetailsReviewSortType.LOWEST
            else -> StayResultDetailsReviewSortType.RECENT
        }
        this.closeDialogWithSelectedSortTypeCommand.value = sortType
        // Tracking uses the enum's code, not the view id.
        vestigoStaysDetailPageTracker.trackReviewSortUpdated(sortType.code)
    }

    /**
     * We need to iterate for all the available [StayResultDetailsReviewSortType]
     * in order to get the localized names
     */
    fun populateOptionsList(sortOptions: List<StayResultDetailsReviewSortOption>?) {
        // A null list becomes empty, so optionsList is always initialised after this call.
        optionsList = if (sortOptions.isNullOrEmpty()) emptyList() else sortOptions
        StayResultDetailsReviewSortType.values().forEach {
            // Indexed by ordinal, so labelArray needs one slot per enum value.
            labelArray[it.ordinal] = it.getLocalizedName(optionsList)
        }
    }

    /**
     * This method will also set the [View.getId] from [R.id] which is used to selected the correct radio button.
     */
    fun setSortType(sortType: StayResultDetailsReviewSortType) {
        // Exhaustive over the enum; keep in step with the reverse mapping in onSortTypeClicked.
        checkedSortType.value = when (sortType) {
            StayResultDetailsReviewSortType.RECENT -> R.id.recent
            StayResultDetailsReviewSortType.OLDEST -> R.id.oldest
            StayResultDetailsReviewSortType.HIGHEST -> R.id.highest
            StayResultDetailsReviewSortType.LOWEST -> R.id.lowest
        }
    }

    companion object {
        /**
         * Must equal the number of StayResultDetailsReviewSortType values, four here, or
         * populateOptionsList indexes out of bounds.
         */
        private const val REVIEW_SORT_OPTION_SIZE = 4
    }
}
