/*
 * A banner asking the user to refresh an expired or expiring inbox connection. At inflation it
 * sets the icons and applies one of three themes read from an XML attribute, which decide whether
 * the dismiss button shows and which colours are used. setListener must then be called with the
 * subscription: it chooses the pre- or post-expiration wording and wires the dismiss and refresh
 * buttons to the caller's Listener.
 */
package com.pelratra.android.trips.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.pelratra.android.trips.models.preferences.InboxSubscription
import com.pelratra.android.trips.preferences.ExpiredEmailPopupPreferences
import com.pelratra.android.tripsbase.R

class TripsRefreshEmailConnectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Callbacks fired by the two buttons wired in setListener.
     */
    interface Listener {
        fun onDismissPressed()
        fun onRefreshConnectionPressed()
    }

    /**
     * These values are matched against the refreshEmailConnectionTheme XML attribute.
     */
    companion object {
        const val THEME_SETTING = 0
        const val THEME_TIMELINE = 1
        const val THEME_TRIPS = 2
    }

    init {
        View.inflate(context, R.layout.trips_refresh_email_connection_view, this)
        findViewById<TextView>(R.id.tvRefreshEmailSyncTitle).setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.drawable.ic_warning_circle_brand_red),
            null,
            null,
            null
        )
        findViewById<TextView>(R.id.tvRefreshConnection).setCompoundDrawablesWithIntrinsicBounds(
            AppCompatResources.getDrawable(context, R.drawable.ic_sync_brand_white),
            null,
            null,
            null
        )
        // With no attributes (creation in code), no theme method runs and the layout defaults
        // stay.
        attrs?.let {
            context.theme.obtainStyledAttributes(it, R.styleable.RefreshEmailConnectionView, 0, 0).apply {
                try {
                    // When attrs exist but the attribute is missing, 0 selects the settings theme;
                    // for example, a value of 2 selects setTripsTheme, and unknown values leave
                    // the defaults.
                    val type = getInteger(R.styleable.RefreshEmailConnectionView_refreshEmailConnectionTheme, 0)
                    when (type) {
                        THEME_SETTING -> setSettingsTheme()
                        THEME_TIMELINE -> setTimelineTheme()
                        THEME_TRIPS -> setTripsTheme()
                        else -> {
                            // Do nothing
                        }
                    }
                } finally {
                    // Recycling in finally releases the TypedArray even if a theme method throws.
                    recycle()
                }
            }
        }
    }

    private fun setSettingsTheme() {
        // GONE removes the dismiss button from the layout, so the banner cannot be dismissed in
        // settings.
        findViewById<FrameLayout>(R.id.dismissButtonLayout).visibility = View.GONE
    }

    private fun setTimelineTheme() {
        findViewById<FrameLayout>(R.id.dismissButtonLayout).visibility = View.VISIBLE
    }

    /**
     * Besides showing dismiss, switches the three texts to black and replaces the container
     * background and refresh button drawable.
     */
    private fun setTripsTheme() {
        findViewById<FrameLayout>(R.id.dismissButtonLayout).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvRefreshEmailSyncExplanation).setTextColor(ContextCompat.getColor(context, R.color.cheddar_text_black))
        findViewById<TextView>(R.id.tvRefreshEmailSyncTitle).setTextColor(ContextCompat.getColor(context, R.color.cheddar_text_black))
        findViewById<TextView>(R.id.tvRefreshConnection).setTextColor(ContextCompat.getColor(context, R.color.cheddar_text_black))
        findViewById<ConstraintLayout>(R.id.refreshEmailConnectionViewsContainer).setBackgroundColor(ContextCompat.getColor(context, R.color.cheddar_front_door_bg))
        findViewById<FrameLayout>(R.id.btnRefreshEmailConnection).background = AppCompatResources.getDrawable(
            context,
            R.drawable.trips_refresh_rounded_rectangle_button
        )
    }

    private fun setupPostExpirationCTA(email: String) {
        findViewById<TextView>(R.id.tvRefreshEmailSyncTitle).text = context.getString(R.string.TRIPS_EMAIL_CONNECTION_LOST_TITLE)
        findViewById<TextView>(R.id.tvRefreshEmailSyncExplanation).text = context.getString(R.string.TRIPS_EMAIL_CONNECTION_LOST_EXPLANATION, context.getString(R.string.BRAND_NAME), email)
    }

    private fun setupPreExpirationCTA(email: String) {
        findViewById<TextView>(R.id.tvRefreshEmailSyncTitle).text = context.getString(R.string.TRIPS_EMAIL_SYNC_REFRESH_CONNECTION_TITLE)
        findViewById<TextView>(R.id.tvRefreshEmailSyncExplanation).text = context.getString(R.string.TRIPS_EMAIL_SYNC_REFRESH_CONNECTION_EXPLANATION, context.getString(R.string.BRAND_NAME), email)
    }

    /**
     * When both CTAs are active, the pre-expiration one wins. When neither is, the texts stay as
     * inflated and name stays empty.
     */
    fun setListener(expiredSubscription: InboxSubscription, listener: Listener) {
        val postExpirationCTA = expiredSubscription.getActivePostExpirationCTA()
        val preExpirationCTA = expiredSubscription.getActivePreExpirationCTA()
        var name = ""
        if (preExpirationCTA != null) {
            name = preExpirationCTA.name
            setupPreExpirationCTA(expiredSubscription.email)
        } else if (postExpirationCTA != null) {
            name = postExpirationCTA.name
            setupPostExpirationCTA(expiredSubscription.email)
        }

        // The CTA name is passed to the preferences before the listener runs. Repeated setListener
        // calls replace both click listeners.
        findViewById<FrameLayout>(R.id.dismissButtonLayout).setOnClickListener {
            ExpiredEmailPopupPreferences.hideExpiredEmailConnectionPopup(context, name)
            listener.onDismissPressed()
        }

        findViewById<FrameLayout>(R.id.btnRefreshEmailConnection).setOnClickListener {
            listener.onRefreshConnectionPressed()
        }
    }
}
