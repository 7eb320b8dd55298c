/*
 * Holds string resource ids for a disclaimer header's title and two lines, plus a path string. It
 * implements Parcelable by hand so it can be written into a Parcel and restored from one.
 */
package com.pelratra.android.streamingsearch.results.list

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes

/**
 * A header containing disclaimer info that's usually display at list headers
 */
data class DisclaimerHeaderViewModel(@StringRes val headerResId: Int,
                                     @StringRes val lineOneResId: Int,
                                     @StringRes val lineTwoResId: Int,
                                     val impressumPath: String) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the three ids and then the path. createFromParcel below must read them back in
     * exactly this order, or the fields would be swapped.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(headerResId)
        dest.writeInt(lineOneResId)
        dest.writeInt(lineTwoResId)
        dest.writeString(impressumPath)
    }

    companion object {
        @JvmField
        @Suppress("unused")
        val CREATOR: Parcelable.Creator<DisclaimerHeaderViewModel> = object : Parcelable.Creator<DisclaimerHeaderViewModel> {

            override fun createFromParcel(source: Parcel): DisclaimerHeaderViewModel {
                // Reads the ids in the order they were written. The path is read with !!, so a
                // Parcel holding a null string there throws a NullPointerException.
                return DisclaimerHeaderViewModel(source.readInt(), source.readInt(), source.readInt(), source.readString()!!)
            }

            override fun newArray(size: Int): Array<DisclaimerHeaderViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
