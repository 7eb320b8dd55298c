/*
 * Shows a hotel's check-in and check-out times and hides itself when either is missing.
 * readModularResponse formats both times from a successful HotelModularResponse's overview, and
 * reinitialize clears them. Both end in updateUi, which sets visibility from the two cached
 * strings. The strings and the visibility survive state saving through SavedState, which writes
 * and reads them in the same order after the superclass state.
 */
package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.pelratra.android.appbase.binding2.DateTimeUtils
import com.pelratra.android.checkfelix.R
import com.pelratra.android.streamingsearch.model.hotel.modular.HotelModularResponse

class HotelDetailsPoliciesView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val checkInTextView: TextView
    private val checkOutTextView: TextView

    /**
     * Cached formatted times; a null or empty value in either one hides the whole view.
     */
    private var checkInTime: String? = null
    private var checkOutTime: String? = null

    init {
        View.inflate(context, R.layout.streamingsearch_hotels_details_policies_view_layout, this)
        checkInTextView = findViewById(R.id.checkInText)
        checkOutTextView = findViewById(R.id.checkOutText)

        orientation = VERTICAL
    }

    /**
     * True only when the response is non-null, successful, and has both times, so formatting never
     * runs on a partial overview.
     */
    private fun areTimesPresent(modularResponse: HotelModularResponse?): Boolean {
        return modularResponse?.isSuccessful == true &&
                modularResponse.overview.checkInTime != null &&
                modularResponse.overview.checkOutTime != null
    }

    private fun updateUi() {
        // For example, check-in "14:00" with check-out null gives GONE, and the text views keep
        // whatever they showed before.
        if (checkInTime.isNullOrEmpty() || checkOutTime.isNullOrEmpty()) {
            visibility = GONE
            return
        }

        checkInTextView.text = checkInTime
        checkOutTextView.text = checkOutTime
        visibility = VISIBLE
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        if (state is SavedState) {
            super.onRestoreInstanceState(state.superState)
            checkInTime = state.checkInTime
            checkOutTime = state.checkOutTime
            // updateUi runs right after this and recomputes visibility from the restored strings,
            // so its result overrides the saved value.
            visibility = state.visibility
            updateUi()
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    override fun onSaveInstanceState(): Parcelable? {
        // The cast requires the superclass to return a non-null state.
        val superState = super.onSaveInstanceState() as Parcelable
        return SavedState(superState, this)
    }

    fun readModularResponse(response: HotelModularResponse?) {
        // When the times are absent, the earlier strings are kept as they were, and updateUi shows
        // or hides the view based on them; only reinitialize clears them.
        if (areTimesPresent(response)) {
            val context = context
            checkInTime = DateTimeUtils.formatTimeComponent(context, response?.overview?.checkInTime)
            checkOutTime = DateTimeUtils.formatTimeComponent(context, response?.overview?.checkOutTime)
        }
        updateUi()
    }

    fun reinitialize() {
        checkInTime = null
        checkOutTime = null
        updateUi()
    }

    private class SavedState : BaseSavedState {

        val checkInTime: String?
        val checkOutTime: String?
        val visibility: Int

        constructor(superState: Parcelable, widget: HotelDetailsPoliciesView) : super(superState) {
            checkInTime = widget.checkInTime
            checkOutTime = widget.checkOutTime
            visibility = widget.visibility
        }

        /**
         * Must read two strings and then an int, in the same order that writeToParcel writes them.
         */
        private constructor(parcel: Parcel) : super(parcel) {
            checkInTime = parcel.readString()
            checkOutTime = parcel.readString()
            visibility = parcel.readInt()
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            super.writeToParcel(dest, flags)
            dest.writeString(checkInTime)
            dest.writeString(checkOutTime)
            dest.writeInt(visibility)
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<SavedState> = object : Parcelable.Creator<SavedState> {
                override fun createFromParcel(source: Parcel): SavedState {
                    return SavedState(source)
                }

                override fun newArray(size: Int): Array<SavedState?> {
                    return arrayOfNulls(size)
                }
            }
        }
    }
}
