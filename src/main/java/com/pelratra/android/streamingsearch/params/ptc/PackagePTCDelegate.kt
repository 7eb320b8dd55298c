/*
 * Models a package search party: an adult count plus three fixed child slots, where an age of
 * NO_CHILD (0) marks an empty slot. Both the count and the age list are derived from which slots
 * are non-zero. incrementChildren fills the first empty slot and decrementChildren clears the last
 * filled one, so filled slots stay a leading prefix while only those two methods change them. The
 * object parcels as five ints in constructor order.
 */
package com.pelratra.android.streamingsearch.params.ptc

import android.os.Parcel
import android.os.Parcelable

data class PackagePTCDelegate(var adultsCount: Int,
                         var child1Age: Int,
                         var child2Age: Int,
                         var child3Age: Int,
                         val childMaxAge: Int) : Parcelable {

    /**
     * The count is worked out from the slots rather than stored; for example, ages 6, 0, 4 give 2.
     */
    val childrenCount: Int
        get() = (if (child1Age != NO_CHILD) 1 else 0) + (if (child2Age != NO_CHILD) 1 else 0) + if (child3Age != NO_CHILD) 1 else 0

    /**
     * Ages are listed in slot order and empty slots are skipped; for example, 6, 0, 4 gives [6,
     * 4].
     */
    val childAges: List<Int>
        get() {
            val ages = ArrayList<Int>()
            if (child1Age != NO_CHILD) ages.add(child1Age)
            if (child2Age != NO_CHILD) ages.add(child2Age)
            if (child3Age != NO_CHILD) ages.add(child3Age)
            return ages
        }

    fun decrementAdults() {
        if (adultsCount > MIN_ADULTS) {
            adultsCount--
        }
    }

    fun decrementChildren() {
        if (child3Age != NO_CHILD) {
            child3Age = NO_CHILD
        } else if (child2Age != NO_CHILD) {
            child2Age = NO_CHILD
        } else if (child1Age != NO_CHILD) {
            child1Age = NO_CHILD
        }
    }

    fun incrementAdults() {
        if (adultsCount < MAX_ADULTS) {
            adultsCount++
        }
    }

    /**
     * A new child starts at DEFAULT_CHILD_AGE (6); when all three slots are filled, nothing
     * changes.
     */
    fun incrementChildren() {
        if (child1Age == NO_CHILD) {
            child1Age = DEFAULT_CHILD_AGE
        } else if (child2Age == NO_CHILD) {
            child2Age = DEFAULT_CHILD_AGE
        } else if (child3Age == NO_CHILD) {
            child3Age = DEFAULT_CHILD_AGE
        }
    }

    /**
     * Child numbers other than 1 to 3 are ignored, and the age is not checked against
     * MIN_CHILD_AGE or childMaxAge. Passing NO_CHILD empties that slot, even a middle one.
     */
    fun setChildAge(childNumber: Int, childAge: Int) {
        when (childNumber) {
            1 -> child1Age = childAge
            2 -> child2Age = childAge
            3 -> child3Age = childAge
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultsCount)
        parcel.writeInt(child1Age)
        parcel.writeInt(child2Age)
        parcel.writeInt(child3Age)
        parcel.writeInt(childMaxAge)
    }

    companion object {

        const val MAX_ADULTS: Int = 4
        const val MAX_CHILDREN: Int = 3
        const val MAX_CHILD_AGE: Int = 17
        const val MIN_ADULTS: Int = 1
        const val MIN_CHILDREN: Int = 0
        const val MIN_CHILD_AGE: Int = 1
        const val DEFAULT_ADULTS: Int = 2
        const val DEFAULT_CHILDREN: Int = 0
        const val DEFAULT_CHILD_AGE: Int = 6
        const val NO_CHILD: Int = 0

        @JvmField
        val CREATOR: Parcelable.Creator<PackagePTCDelegate> = object : Parcelable.Creator<PackagePTCDelegate> {
            // The ints must be read in the same order writeToParcel writes them: adults, child 1,
            // child 2, child 3, then max age.
            override fun createFromParcel(parcel: Parcel) = PackagePTCDelegate(parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<PackagePTCDelegate?> = arrayOfNulls(size)
        }
    }
}
