/*
 * A timeline card that inflates the booking-emails layout and lets callers append rows to a single
 * container: attachment rows with a paper-clip icon, email rows with a mail icon, and title rows
 * carrying a sender and a date. Rows appear in the order the add methods are called, and these
 * methods only append.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.pelratra.android.AppStyleables
import com.pelratra.android.checkfelix.R
import com.pelratra.android.trips.common.TripTimelineCardView

/**
 * The constructor takes a non-null AttributeSet, so this view cannot be built from a Context
 * alone.
 */
class TripsEventBookingEmailsView(context: Context, attrs: AttributeSet) : TripTimelineCardView(context, attrs) {

    init {
        View.inflate(context, R.layout.trips_event_booking_emails_view, this)
    }

    /**
     * isLastRow is forwarded to the row unchanged; callers must set it true only on the final row
     * they add.
     */
    fun addAttachmentRow(fileName: String?, isLastRow: Boolean, clickListener: View.OnClickListener) {
        val rowView = AttachmentRowView(context).apply {
            initRow(R.drawable.ic_paper_clip, fileName, isLastRow)
        }
        // The container is looked up on every call, so all three add methods target the same
        // LinearLayout and stack rows in call order.
        findViewById<LinearLayout>(AppStyleables.Ids.emailsAndAttachmentsContainer).addView(rowView)
        rowView.setOnClickListener(clickListener)
    }

    fun addEmailRow(email: String?, isLastRow: Boolean, clickListener: View.OnClickListener) {
        val rowView = AttachmentRowView(context).apply {
            initRow(R.drawable.ic_mail, email, isLastRow)
        }
        findViewById<LinearLayout>(AppStyleables.Ids.emailsAndAttachmentsContainer).addView(rowView)
        rowView.setOnClickListener(clickListener)
    }

    /**
     * Title rows get no click listener, unlike attachment and email rows.
     */
    fun addEmailTitleRow(from: String?, formattedDate: String) {
        val rowView = BookingEmailTitleView(context).apply {
            initRow(from, formattedDate)
        }
        findViewById<LinearLayout>(AppStyleables.Ids.emailsAndAttachmentsContainer).addView(rowView)
    }
}
