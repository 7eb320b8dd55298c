/*
 * Builds localized text for a hotel's or a room rate's free extras (cancellation, breakfast,
 * internet, parking) and its pay-later option. Each of the three public entry points reads the
 * selected server's isFlexibleCancellationLabelRequired flag through Koin. When that flag is set,
 * free cancellation moves out of the freebies group into its own HOTEL_ROOM_FLEXIBLE label.
 * HotelResult text is built from the result's badges, while rate text and the
 * StaysDetailsFreebyViewModel list are built from roomTypeData through the private generators.
 * Null pieces are skipped, and the rest are joined with the localized list separator.
 */
@file:JvmName("HotelRoomFreebies")

package com.pelratra.android.streamingsearch.results.details.hotel

import android.content.Context
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.common.servers.ServerSelectionStore
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.search.hotels.model.HotelResult
import com.pelratra.android.search.hotels.model.HotelRoomRate
import com.pelratra.android.search.hotels.model.badge.FreeBreakfastBadge
import com.pelratra.android.search.hotels.model.badge.FreeCancellationBadge
import com.pelratra.android.search.hotels.model.badge.FreeInternetBadge
import com.pelratra.android.search.hotels.model.badge.FreeParkingBadge
import org.koin.java.KoinJavaComponent

/**
 * Returns the HOTEL_ROOM_FLEXIBLE label wrapping the free-cancellation string, or null when
 * roomTypeData is null or the rate has no free cancellation.
 */
private fun generateFlexibleItems(rate: HotelRoomRate, context: Context) =
        rate.roomTypeData?.takeIf { it.isFreeCancellation }?.let {
            context.getString(
                    R.string.HOTEL_ROOM_FLEXIBLE, context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
            )
        }

/**
 * Collects the enabled freebies in the fixed order cancellation, breakfast, internet, parking,
 * joins them with the separator and wraps them in HOTEL_ROOM_FREEBIES. Returns null when
 * roomTypeData is null or no freebie applies. Cancellation is added only when
 * isFlexibleItemsIncluded is true, so a caller that already shows the flexible label does not get
 * it twice.
 */
private fun generateFreebieItems(rate: HotelRoomRate, isFlexibleItemsIncluded: Boolean, context: Context) =
        rate.roomTypeData?.let { roomTypeData ->
            mutableListOf<String>().apply {
                if (isFlexibleItemsIncluded && roomTypeData.isFreeCancellation) {
                    add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION))
                }
                if (roomTypeData.isFreeBreakfast) {
                    add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST))
                }
                if (roomTypeData.isFreeInternet) {
                    add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_INTERNET))
                }
                if (roomTypeData.isFreeParking) {
                    add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_PARKING))
                }
            }.takeIf { it.isNotEmpty() }?.let { freebieList ->
                context.getString(
                        R.string.HOTEL_ROOM_FREEBIES,
                        freebieList.joinToString(context.getString(R.string.HOTEL_FREEBIES_LIST_SEPARATOR))
                )
            }
        }

/**
 * Returns a pay-later string only for post-pay rates, otherwise null. The Feature_Stay_Renaming
 * flag picks the STAY_ or the HOTEL_ string set. The plain variant is used when the text stands
 * alone (no freebie or cancellation flag is set, or showAlone is passed), and the _LOWERCASE
 * variant is used when it follows other items.
 */
private fun generatePayLayer(rate: HotelRoomRate, context: Context, showAlone: Boolean = false) =
        rate.roomTypeData?.takeIf { it.isPostPay }?.let { roomTypeData ->
            val isStayRenamingFlagOn = KoinJavaComponent.get<ExtendedAppConfig>(ExtendedAppConfig::class.java).Feature_Stay_Renaming()
            // This checks the room data flags rather than what the caller actually shows, so a
            // rate whose only extra is free cancellation still gets the lowercase string.
            val areNoFreeBiesOrFlexible = !roomTypeData.isFreeBreakfast && !roomTypeData.isFreeParking &&
                    !roomTypeData.isFreeInternet && !roomTypeData.isFreeCancellation

            context.getString(
                    if (areNoFreeBiesOrFlexible || showAlone) {
                        if (isStayRenamingFlagOn) {
                            R.string.STAY_ROOM_FREEBIE_PAY_LATER
                        } else {
                            R.string.HOTEL_ROOM_FREEBIE_PAY_LATER
                        }
                    } else {
                        if (isStayRenamingFlagOn) {
                            R.string.STAY_ROOM_FREEBIE_PAY_LATER_LOWERCASE
                        } else {
                            R.string.HOTEL_ROOM_FREEBIE_PAY_LATER_LOWERCASE
                        }
                    }
            )
        }

/**
 * Builds one line from the badges: an optional flexible label, then the freebies group. Example:
 * with the flag off, badges [FreeCancellationBadge, FreeParkingBadge] give HOTEL_ROOM_FREEBIES
 * wrapping "cancellation<sep>parking". With the flag on, they give the flexible label, the
 * separator, then HOTEL_ROOM_FREEBIES wrapping parking alone. Unmatched badge types are ignored,
 * and no matching badges yields an empty string.
 */
fun HotelResult.getLocalisedFreebies(context: Context): CharSequence {
    val isFlexibleCancellationLabelRequired =
            KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.isFlexibleCancellationLabelRequired
    val separator = context.getString(R.string.HOTEL_FREEBIES_LIST_SEPARATOR)
    val flexibleItemText = if (isFlexibleCancellationLabelRequired && badges.contains(FreeCancellationBadge)) {
        context.getString(
                R.string.HOTEL_ROOM_FLEXIBLE,
                context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
        )
    } else {
        null
    }

    val freebieItems = mutableListOf<String>()

    // Freebies follow the order of the badges list, not a fixed order. FreeCancellationBadge is
    // skipped when the flag is on because the flexible label already covers it.
    badges.forEach { badge ->
        when (badge) {
            is FreeCancellationBadge -> if (!isFlexibleCancellationLabelRequired) freebieItems.add(
                    context.getString(
                            R.string.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION
                    )
            )
            is FreeBreakfastBadge -> freebieItems.add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST))
            is FreeInternetBadge -> freebieItems.add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_INTERNET))
            is FreeParkingBadge -> freebieItems.add(context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_PARKING))
        }
    }

    val freeBiesText = if (freebieItems.isEmpty()) {
        null
    } else {
        context.getString(
                R.string.HOTEL_ROOM_FREEBIES,
                freebieItems.joinToString(separator = separator)
        )
    }

    // A separator goes in only between two present parts, so the result never starts or ends with
    // one.
    return StringBuilder().apply {
        flexibleItemText?.let { append(it) }
        freeBiesText?.let {
            if (flexibleItemText != null) {
                append(separator)
            }
            append(it)
        }
    }.toString()
}

/**
 * Uses the same layout as the HotelResult version but reads roomTypeData, and appends a third
 * pay-later part when isPayLaterIncluded is true. Passing the negated flag to generateFreebieItems
 * keeps free cancellation in exactly one of the first two parts. Null roomTypeData makes every
 * part null, so the result is an empty string.
 */
fun HotelRoomRate.getLocalisedFreebiesWithFlexible(context: Context, isPayLaterIncluded: Boolean = true): CharSequence {
    val isFlexibleCancellationLabelRequired =
            KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.isFlexibleCancellationLabelRequired

    val flexibleItemText = if (isFlexibleCancellationLabelRequired) {
        generateFlexibleItems(this, context)
    } else {
        null
    }

    val freeBiesText = generateFreebieItems(this, !isFlexibleCancellationLabelRequired, context)
    val payLaterText = if (isPayLaterIncluded) generatePayLayer(this, context) else null

    val separator = context.getString(R.string.HOTEL_FREEBIES_LIST_SEPARATOR)
    return StringBuilder().apply {
        flexibleItemText?.let { append(it) }
        freeBiesText?.let {
            if (flexibleItemText != null) {
                append(separator)
            }
            append(it)
        }

        // Pay-later gets a leading separator only if the flexible label or the freebies were
        // written before it.
        payLaterText?.let {
            if (flexibleItemText != null || freeBiesText != null) {
                append(separator)
            }

            append(it)
        }
    }.toString()
}

/**
 * Returns one StaysDetailsFreebyViewModel per item instead of a joined string. It returns null
 * when roomTypeData is null, and an empty list when nothing applies. Each freebie is wrapped on
 * its own in HOTEL_ROOM_FREEBIES via LocalizedStrings. The flexible label comes after the freebies
 * and pay-later comes last. Every item receives !isRestricted as its second argument.
 */
fun getLocalisedFreebiesListWithFlexible(
        rate: HotelRoomRate,
        context: Context,
        isPayLaterIncluded: Boolean,
        isRestricted: Boolean
): ArrayList<StaysDetailsFreebyViewModel>? {
    val isFlexibleCancellationLabelRequired =
            KoinJavaComponent.get<ServerSelectionStore>(ServerSelectionStore::class.java).selectedServer.isFlexibleCancellationLabelRequired
    val localizedStrings = KoinJavaComponent.get<LocalizedStrings>(LocalizedStrings::class.java)

    return rate.roomTypeData?.let { rateData ->
        arrayListOf<StaysDetailsFreebyViewModel>().apply {
            if (!isFlexibleCancellationLabelRequired && rateData.isFreeCancellation) {
                add(StaysDetailsFreebyViewModel(
                        localizedStrings.getString(
                                R.string.HOTEL_ROOM_FREEBIES,
                                context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_CANCELLATION)
                        ),
                        !isRestricted
                ))
            }
            if (rateData.isFreeBreakfast) {
                add(StaysDetailsFreebyViewModel(
                        localizedStrings.getString(
                                R.string.HOTEL_ROOM_FREEBIES,
                                context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_BREAKFAST)
                        ),
                        !isRestricted
                ))
            }
            if (rateData.isFreeInternet) {
                add(StaysDetailsFreebyViewModel(
                        localizedStrings.getString(
                                R.string.HOTEL_ROOM_FREEBIES,
                                context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_INTERNET)
                        ),
                        !isRestricted
                ))
            }
            if (rateData.isFreeParking) {
                add(StaysDetailsFreebyViewModel(
                        localizedStrings.getString(
                                R.string.HOTEL_ROOM_FREEBIES,
                                context.getString(R.string.HOTEL_ROOM_FREEBIE_FREE_PARKING)
                        ),
                        !isRestricted
                ))
            }
            if (isFlexibleCancellationLabelRequired) {
                val flexLabel = generateFlexibleItems(rate, context)
                flexLabel?.let { add(StaysDetailsFreebyViewModel(it, !isRestricted)) }
            }
            if (isPayLaterIncluded) {
                // showAlone is forced to true because each item is shown by itself, so the plain
                // pay-later string is chosen even when freebies exist.
                val payLaterText = generatePayLayer(rate, context, true)
                payLaterText?.let { add(StaysDetailsFreebyViewModel(it, !isRestricted)) }
            }
        }
    }
}
