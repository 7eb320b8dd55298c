/*
 * Holds the top amenities carousel state. Only the constructor values (visibility, items and
 * result id) are parcelled. The snap helper and scroll listener are created again for each
 * instance. When a scroll settles, the listener asks the snap helper which item is snapped, and
 * reports a scroll to the tracker if that item is past the first one.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.os.Parcelable
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.pelratra.android.appbase.tracking.StayResultTracker
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlinx.android.parcel.IgnoredOnParcel
import kotlinx.android.parcel.Parcelize

@Parcelize
data class HotelDetailsTopAmenitiesViewModel(val visible: Boolean,
                                             val topAmenitiesItems: List<TopAmenityListItemViewModel>?,
                                             val resultId: String?) : Parcelable, KoinComponent {

    /**
     * PagerSnapHelper settles on one item at a time. findSnapView is given the layout manager
     * directly, so it can locate the snapped child.
     */
    @IgnoredOnParcel
    val listSnapHelper: SnapHelper = PagerSnapHelper()

    val onScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // This is null when the layout has no child to snap to, and then nothing is tracked.
            listSnapHelper.findSnapView(recyclerView.layoutManager)?.let {
                // A snap view was just found through this layout manager, so it is non-null here.
                val position = recyclerView.layoutManager!!.getPosition(it)
                // Example: settling on the second item (position 1) is tracked, while settling
                // back on position 0 is not. Every idle settle past the first item is tracked
                // again.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && position > 0) {
                    vestigoPromotedStayTracker.trackTopAmenitiesScrolled(resultId)
                }
            }
        }
    }

    /**
     * Injected lazily, so it is only resolved when the listener first fires, after construction.
     */
    private val vestigoPromotedStayTracker: StayResultTracker by inject()

}
