/*
 * Holds one top-amenities carousel item and supplies the layout used to bind it. A click on the
 * item reports its resultId to an injected tracker. The item passes through a Parcel, so
 * writeToParcel and CREATOR must keep the same field order, with the nullable placeholder id
 * framed by a presence flag.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.pelratra.android.appbase.tracking.StayResultTracker
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

data class TopAmenityListItemViewModel(
    val imageUrl: String?,
    val title: String?,
    val description: String?,
    val imagePlaceholderResId: Int? = R.drawable.no_hotel_placeholder,
    val resultId: String?
) : AdapterItem, Parcelable, KoinComponent {

    /**
     * Koin resolves this lazily on first use. As a body property it is left out of the data class
     * equals, hashCode and copy, and it is not written to the Parcel.
     */
    private val vestigoPromotedStayTracker: StayResultTracker by inject()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(
            R.layout.streamingsearch_hotels_details_top_features_carousel_item,
            86
        )

    val onItemClicked: View.OnClickListener =
        View.OnClickListener { vestigoPromotedStayTracker.trackTopAmenitiesClicked(resultId) }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        // Null is written as a single 0, and a value as 1 followed by the id, so the reader knows
        // whether a second int follows.
        if (imagePlaceholderResId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(imagePlaceholderResId)
        }
        parcel.writeString(resultId)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TopAmenityListItemViewModel> =
            object : Parcelable.Creator<TopAmenityListItemViewModel> {

                override fun createFromParcel(parcel: Parcel): TopAmenityListItemViewModel {
                    return TopAmenityListItemViewModel(
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                        parcel.readString()
                    )
                }

                override fun newArray(size: Int): Array<TopAmenityListItemViewModel?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
