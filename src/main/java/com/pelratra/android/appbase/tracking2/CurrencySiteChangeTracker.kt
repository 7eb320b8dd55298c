/*
 * Builds and sends an analytics event when the user confirms a currency or a site choice,
 * recording the prefilled value, the selected value, whether the two differ, and the device's
 * default locale. Each method builds a payload, wraps it in a VestigoEvent whose context takes the
 * domain from AppConfig and the client from the EventTracker, stamps it with the current time and
 * hands it to that same tracker. The currency event reads its vertical and page details from the
 * optional activity info and falls back to the preferences vertical and the "any" page type. The
 * site event always uses those fallbacks. No state is kept between calls.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.tracking.CurrencySiteTracker
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.tracking.EventTracker
import com.pelratra.android.core.vestigo.model.VestigoEvent
import com.pelratra.android.core.vestigo.model.VestigoEventContext
import com.pelratra.android.core.vestigo.model.VestigoEventReference
import com.pelratra.android.core.vestigo.model.VestigoEventType
import com.pelratra.android.core.vestigo.model.payload.DeviceLocaleTrackingData
import com.pelratra.android.core.vestigo.model.payload.SiteTrackingData
import com.pelratra.android.core.vestigo.model.payload.VestigoCurrencyChangePayload
import com.pelratra.android.core.vestigo.model.payload.VestigoSiteChangePayload
import com.pelratra.android.core.vestigo.service.VestigoActivityInfo
import java.time.ZonedDateTime
import java.util.Locale

class CurrencySiteChangeTracker(
    private val tracker: EventTracker,
    private val applicationSettings: AppConfig
)
    : CurrencySiteTracker {

    override fun trackCurrencySelection(
        currencySelected: String?,
        previousCurrency: String,
        vestigoActivityInfo: VestigoActivityInfo?,
    ) {
        // The locale is read on each call, so the event reports the device locale at the time of
        // selection rather than at construction.
        val systemLocale = Locale.getDefault()

        val deviceLocaleTrackingData = DeviceLocaleTrackingData(
            country = systemLocale.country,
            language = systemLocale.language
        )

        // hasChanged is true only for a non-blank selection that differs from the prefilled value.
        // With previous "EUR": "USD" gives true, while null, "  " or "EUR" give false. The
        // comparison is case-sensitive, so "eur" counts as a change.
        val payload = VestigoCurrencyChangePayload(
            preFilled = previousCurrency,
            selected = currencySelected,
            hasChanged = !currencySelected.isNullOrBlank() && currencySelected != previousCurrency,
            deviceLocale = deviceLocaleTrackingData
        )


        // Without activity info, the vertical and page type fall back to fixed values, and
        // subPageType and viewUri stay null.
        val event = VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = EVENT_NAME_CURRENCY_CHANGE,
            payload = payload,
            context = VestigoEventContext(
                eventReference = VestigoEventReference(
                    vertical = vestigoActivityInfo?.verticalName ?: Vertical.PREFERENCES.trackingName,
                    pageType = vestigoActivityInfo?.pageType ?: PAGE_TYPE_ANY,
                    subPageType = vestigoActivityInfo?.pageSubtype,
                    viewUri = vestigoActivityInfo?.uri,
                ),
                domain = applicationSettings.domain,
                client = tracker.createContextClient()
            ),
            timeStamp = ZonedDateTime.now()
        )

        tracker.trackEvent(event)
    }

    override fun trackSiteSelection(siteSelected: String?, previousSite: String) {
        val systemLocale = Locale.getDefault()

        val oldSite = SiteTrackingData(site = previousSite)
        // A null selection leaves the payload's selected field null. A blank string still produces
        // a SiteTrackingData, but hasChanged stays false for it.
        val newSite = siteSelected?.let {
            SiteTrackingData(site = siteSelected)
        }

        val deviceLocaleTrackingData = DeviceLocaleTrackingData(
            country = systemLocale.country,
            language = systemLocale.language
        )

        val payload = VestigoSiteChangePayload(
            preFilled = oldSite,
            selected = newSite,
            hasChanged = !siteSelected.isNullOrBlank() && siteSelected != oldSite.site,
            deviceLocale = deviceLocaleTrackingData
        )

        // This method takes no activity info, so the reference always carries the preferences
        // vertical and the "any" page type, with no subtype or URI.
        val event = VestigoEvent(
            eventType = VestigoEventType.EVENT,
            eventName = EVENT_NAME_SITE_CHANGE,
            payload = payload,
            context = VestigoEventContext(
                eventReference = VestigoEventReference(
                    vertical = Vertical.PREFERENCES.trackingName,
                    pageType = PAGE_TYPE_ANY,
                ),
                domain = applicationSettings.domain,
                client = tracker.createContextClient()
            ),
            timeStamp = ZonedDateTime.now()
        )

        tracker.trackEvent(event)
    }

    companion object {
        private const val PAGE_TYPE_ANY = "any"

        private const val EVENT_NAME_CURRENCY_CHANGE = "currencypicker"

        private const val EVENT_NAME_SITE_CHANGE = "sitepicker"
    }
}
