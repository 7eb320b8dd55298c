/*
 * Presents a guide's header row. The creator's name, initial and avatar are resolved at
 * construction, and road trip summaries show only when present. A bio click hands the bio text to
 * the given callback.
 */
package com.pelratra.android.guides.ui.details.place

import android.content.Context
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.Guide

class GuideOwnerModel(context: Context,
                      item: Guide,
                      val guideSubtitle: String,
                      val saveButtonVisibility: Int,
                      val guideOwnerBio: String,
                      val guideHeaderClickableState: Boolean,
                      val isBioInvisible: Boolean,
                      val bioClickAction: (String) -> Unit,
                      val roadTripPlacesSummary: String?,
                      val roadTripDurationSummary: String?,
                      val roadTripDistanceSummary: String?,
                      val isRoadTrip: Boolean) : DetailRow<Guide>(item) {

    val guideOwner = item.creator.getName(context)
    val guideOwnerInitial = item.creator.getInitial(context)
    /**
     * Empty string when the creator has no details or no profile image URL.
     */
    val guideOwnerAvatarUrl = item.creatorDetails?.profileImageUrl ?: ""
    val avatarTransformation = ProfilePictureTransformation()
    val isGuideDetailSubtitle = !isRoadTrip

    /**
     * Each summary shows only on road trips with a non-empty value; for example, a road trip with
     * a null distance hides the distance.
     */
    val isRoadTripDistanceVisible = isRoadTrip && !roadTripDistanceSummary.isNullOrEmpty()
    val isRoadTripDurationVisible = isRoadTrip && !roadTripDurationSummary.isNullOrEmpty()
    val isRoadTripPlaceVisible = isRoadTrip && !roadTripPlacesSummary.isNullOrEmpty()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(GuideResources.Layouts.guides_detail_header, GuideBindingIds.model)

    /**
     * Always the empty string, so every instance reports the same id.
     */
    override val id: String
        get() = ""

    fun onBioClicked() {
        bioClickAction(guideOwnerBio)
    }
}
