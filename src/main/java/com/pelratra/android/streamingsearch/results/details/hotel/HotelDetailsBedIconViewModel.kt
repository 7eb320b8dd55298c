/*
 * Adapter item that carries an optional bed icon resource id, is bound to the sleeping-bed icon
 * layout, and writes itself to a Parcel by hand.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

class HotelDetailsBedIconViewModel constructor(
    val icon: Int?,
): AdapterItem, Parcelable {

    // 86 is the data binding variable id of the view model
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(R.layout.hotel_details_sleeping_bed_icon, 86)

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // A leading flag marks null: icon 5 writes 1 then 5, while null writes only 0.
        if (icon == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(icon)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<HotelDetailsBedIconViewModel> = object : Parcelable.Creator<HotelDetailsBedIconViewModel> {
            // Reads the flag first and reads the id only when the flag is nonzero, matching the
            // order writeToParcel uses.
            override fun createFromParcel(source: Parcel) = HotelDetailsBedIconViewModel(if (source.readInt() == 0) null else source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<HotelDetailsBedIconViewModel>(size)
        }
    }
}
