/*
 * Holds the member-rate dialog's text and its click events. setup posts the title and description,
 * which are delivered later on the main thread and are null when the arguments are missing. The
 * layout's listeners fire one-shot events that the dialog observes to close or go to the site.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.pelratra.android.core.command.OneShotLiveData

class HotelDetailsMemberRateDialogViewModel : ViewModel() {

    val memberRateTitle: LiveData<String> = MutableLiveData()
    val memberRateDescription: LiveData<String> = MutableLiveData()

    val closeListener = View.OnClickListener { onCloseClicked.call() }
    /**
     * The clicked view is sent as the event value so the dialog can reach its context.
     */
    val goToSiteListener = View.OnClickListener { view -> onGoToSiteClicked.value = view }

    internal val onCloseClicked = OneShotLiveData<Unit>()
    internal val onGoToSiteClicked = OneShotLiveData<View>()

    internal fun setup(args: HotelDetailsMemberRateDialogArguments?) {
        (memberRateTitle as MutableLiveData).postValue(args?.title)
        (memberRateDescription as MutableLiveData).postValue(args?.description)
    }
}
