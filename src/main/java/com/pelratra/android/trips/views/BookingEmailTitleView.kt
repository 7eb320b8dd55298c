/*
 * Shows the heading of a booking email, with the sender and the received date, inflated into this
 * frame when it is built; initRow then writes both texts.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelratra.android.checkfelix.R

class BookingEmailTitleView : FrameLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        View.inflate(getContext(), R.layout.trips_booking_email_title_view, this)
    }

    fun initRow(from: String?, formattedDate: String) {
        // A null sender leaves this text empty.
        findViewById<TextView>(R.id.tvFrom).text = from
        // The date is shown exactly as the caller formatted it.
        findViewById<TextView>(R.id.tvReceivedDate).text = formattedDate
    }
}
