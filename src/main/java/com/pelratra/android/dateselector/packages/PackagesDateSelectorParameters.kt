/*
 * Carries the flex date style and the incoming package flex date strategy into the packages date
 * selector as a Parcelable, so they can travel in an Intent or Bundle. writeToParcel and the
 * hand-written CREATOR must stay in step, with the string first and the strategy second.
 */
package com.pelratra.android.dateselector.packages

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.streamingsearch.model.packages.calendar.PackageFlexDateStrategy

/**
 * Lint's ParcelCreator check is suppressed; the CREATOR is declared by hand in the companion
 * object.
 */
@SuppressLint("ParcelCreator")
data class PackagesDateSelectorParameters(
        val flexDateStyle: String,
        val packagesFlexDateStrategy: PackageFlexDateStrategy)
    : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flexDateStyle)
        // Written after the style string, and createFromParcel reads the fields back in this same
        // order.
        dest.writeParcelable(packagesFlexDateStrategy, flags)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PackagesDateSelectorParameters> =
                object : Parcelable.Creator<PackagesDateSelectorParameters> {
                    override fun createFromParcel(source: Parcel): PackagesDateSelectorParameters {
                        // Either read throws NullPointerException if the parcel held null; this
                        // class's loader is used to rebuild the strategy.
                        return PackagesDateSelectorParameters(
                                source.readString()!!,
                                source.readParcelable<PackageFlexDateStrategy>(PackagesDateSelectorParameters::class.java.classLoader)!!)
                    }

                    override fun newArray(size: Int): Array<PackagesDateSelectorParameters?> {
                        return arrayOfNulls(size)
                    }
                }
    }

}
