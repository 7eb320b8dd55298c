/*
 * Defines what a car result card binds to: mostly mutable display properties, many of them paired
 * with an Int visibility value. It also holds two LiveData values for the save badge, and handlers
 * for save, disclaimer and card clicks. Only carCardDisclaimerVisible and resultId are read-only.
 */
package com.pelratra.android.streamingsearch.results.list.car.card

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.pelratra.android.tripapprovals.PolicyBadgeViewModel
import com.pelratra.android.streamingsearch.model.common.SearchResultPersonalizedRanking

/**
 * A view model for the car result card in the car list.
 */
interface CarResultViewModel {

    var thumbnailVisibility: Int
    var resultBackground: Int
    var carCardSubtitleText: String
    var carCardSubtitleVisibility: Int
    var carCardTitle: String
    var thumbnailUrl: String?
    var externalImageVisibility: Int
    var priceDisplayText: String
    var priceDisplayTextColor: Int
    var priceSubtitleText: String
    var isStrikeThroughText: Boolean
    var strikethroughPriceText: String
    var strikethroughPriceVisibility: Int
    var priceSubtitleTextColor: Int
    var priceSubtitleVisibility: Int
    var agencyScoreVisibility: Int
    var agencyScore: String
    /**
     * All badge flags travel as one BadgesVisibility value, so changing a single badge means
     * replacing or copying the whole value.
     */
    var badges: BadgesVisibility
    var agencyLogoVisibility: Int
    var agencyLogoPathUrl: String?
    var agencyLogoDescription: String?
    var pickupLocationModel: CarLocationModel?
    var dropoffLocationModel: CarLocationModel?
    var dropoffContainerVisibility: Int
    var doorsVisibility: Int
    var doorsText: String
    var passengersVisibility: Int
    var passengersText: String
    var bagsVisibility: Int
    var bagsText: String
    var fuelPolicyVisibility: Int
    var fuelPolicyText: String?
    var freeCancellationVisibility: Int
    var distanceVisibility: Int
    var distanceText: String
    var hybridBadgeVisibility: Int
    var specialRate: CarSpecialRateModel?
    var goodOfferBadgeEUVisibility: Int
    var goodOfferBadgeEUText: String?
    var goodOfferBadgeEUCarScore: String?
    var enhancedCleaningBadgeVisibility: Int
    var savedBadgeVisibility: Int
    var adapterPosition: Int
    val carCardDisclaimerVisible: Boolean
    var previouslyBookedDataVisibility: Int
    var previouslyBookedData: SearchResultPersonalizedRanking?
    var savedTextBadgeVisibility: Int
    /**
     * Unlike the plain properties, the save badge text and icon are observable, so later updates
     * reach anything observing them.
     */
    var savedBadgeDescription: MutableLiveData<String>
    var savedBadgeIcon: MutableLiveData<Int>
    /**
     * Read-only, so the result's identity stays fixed while the display properties change.
     */
    val resultId: String
    var businessTripBadgeViewModel: PolicyBadgeViewModel?

    fun setSaveBadgeStatus(isSaved: Boolean)

    fun onDisclaimerIconClicked(view: View)

    /**
     * Takes no View, unlike the three click handlers around it.
     */
    fun onSaveItemCancelled()

    fun onSaveBadgeClicked(view: View)

    fun onCardClicked(view: View)
}
