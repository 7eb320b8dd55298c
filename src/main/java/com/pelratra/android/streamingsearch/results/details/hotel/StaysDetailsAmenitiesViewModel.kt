/*
 * Feeds the stays amenities dialog. setup turns the dialog arguments into view-model lists and
 * posts them. The same icon amenities feed both the plain-name top list and the icon list. A
 * visibility flag chooses which of those two sections shows. Categories without amenities are
 * dropped. Null arguments post false visibility and null lists. A one-shot event carries the close
 * click to the observer.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.pelratra.android.core.command.OneShotLiveData

internal class StaysDetailsAmenitiesViewModel : ViewModel() {

    val isIconsAmenitiesVisible: LiveData<Boolean> = MutableLiveData(true)
    /**
     * Always the inverse of the icon flag, so only one of the two sections is visible at a time.
     */
    val isTopAmenitiesVisible: LiveData<Boolean> = Transformations.map(isIconsAmenitiesVisible) {
        !it
    }
    val topAmenities: LiveData<List<StaysDetailsAmenitiesGroupedAmenityViewModel>> = MutableLiveData()
    val iconAmenities: LiveData<List<StaysDetailsAmenitiesSectionIconAmenityViewModel>> = MutableLiveData()
    val categories: LiveData<List<StaysDetailsAmenitiesCategoryViewModel>> = MutableLiveData()

    val closeListener = View.OnClickListener { onCloseClicked.call() }

    internal val onCloseClicked = OneShotLiveData<Unit>()

    internal fun setup(args: StaysDetailsAmenitiesDialogArguments?) {
        (isIconsAmenitiesVisible as MutableLiveData).postValue(args?.isPromoted == false)
        (topAmenities as MutableLiveData).postValue(
            args?.iconAmenities?.map {
                StaysDetailsAmenitiesGroupedAmenityViewModel(it.name)
            }
        )
        (iconAmenities as MutableLiveData).postValue(
            args?.iconAmenities?.map {
                StaysDetailsAmenitiesSectionIconAmenityViewModel(it.iconDrawable.icon, it.name)
            }
        )
        (categories as MutableLiveData).postValue(
            args?.categories?.filter {
                it.amenities.isNotEmpty()
            }?.map {
                StaysDetailsAmenitiesCategoryViewModel(it.name, it.amenities)
            }
        )
    }
}
