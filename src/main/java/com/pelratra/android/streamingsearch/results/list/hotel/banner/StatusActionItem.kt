package com.pelratra.android.streamingsearch.results.list.hotel.banner

import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R

/**
 * Represents a status (text + icon) and an action (clickable text) to display to
 * the user. Each value is allowed to be undefined; if any value of the status or of the action is
 * undefined, that part will not be rendered and its visibility state will be set to View.GONE.
 */
class StatusActionItem private constructor(
        val statusText: CharSequence,
        @DrawableRes val statusIcon: Int,
        @ColorRes val statusColor: Int,
        val statusVisibility: Int,
        val actionText: CharSequence,
        @ColorRes val actionColor: Int,
        actionClick: (View) -> Unit,
        val actionVisibility: Int
) {

    /**
     * A missing click gives a no-op lambda, so the listener is never null.
     */
    val actionClickListener: View.OnClickListener = View.OnClickListener(actionClick)

    /**
     * Null inputs are replaced by defaults, so bindings never receive null. A part is VISIBLE only
     * when all of its inputs are non-null. An empty non-null statusText still counts as visible.
     */
    constructor(statusText: CharSequence?, @DrawableRes statusIcon: Int?, @ColorRes statusColor: Int?,
                actionText: CharSequence?, @ColorRes actionColor: Int?, actionClick: ((View) -> Unit)?) : this(
            statusText ?: "",
            statusIcon ?: R.drawable.ic_travel_policy_out_of_policy,
            statusColor ?: R.color.text_black,
            (statusText != null && statusIcon != null && statusColor != null).toVisibility(),
            actionText ?: "",
            actionColor ?: R.color.k4bColorActive,
            actionClick ?: { },
            (actionText != null && actionColor != null && actionClick != null).toVisibility())
}
