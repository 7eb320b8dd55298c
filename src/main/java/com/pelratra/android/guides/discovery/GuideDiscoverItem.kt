package com.pelratra.android.guides.discovery

import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources

/**
 * Generates the data needed for the {@link R.layout.front_door_guide_discovery_item}
 */
data class GuideDiscoverItem(
    /**
     * Position in the list
     */
    val position: Int,

    /**
     * Guide key
     */
    val guideKey: String,

    /**
     * Guide's title
     */
    val guideTitle: String,

    /**
     * City name of the guide
     */
    val guideCityName: String,

    /**
     * Url of the image for the city of the guide
     */
    val guideCityImage: String?,

    /**
     * href to use for the user profile photo
     */
    val guideAuthorUrl: String?,

    /**
     * Name of the author of the guide
     */
    val guideAuthorName: String,

    /**
     * Initial for auto photo generation using the user's name
     */
    val guideAuthorInitial: String,

    /** Whether the user has already liked the guide **/
    val isLiked: Boolean,

    /** If the like button is visible **/
    val isLikeButtonVisible: Boolean,

    /** Number of likes for the guide **/
    val likesCount: String,

    /** If the likes count is visible **/
    val isLikesCountVisible: Boolean,

    /** Whether the item is a road trip guide **/
    val isRoadTrip: Boolean,

    val likeGuideAction: (String, Boolean) -> Unit,

    val openGuideAction: (String, String, Int, Boolean) -> Unit
) : AdapterItem {

    val profilePictureTransformation: ProfilePictureTransformation = ProfilePictureTransformation()

    /**
     * Exactly one of photo and initial is visible: the photo when an author url is present, the
     * initial when it is null or empty.
     */
    val profilePictureVisibility: Boolean get() = !guideAuthorUrl.isNullOrEmpty()

    val profileInitialVisibility: Boolean get() = guideAuthorUrl.isNullOrEmpty()

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        return AdapterItem.BindingGenerator(GuideResources.GuideLayouts.front_door_guide_discovery_item,
                GuideBindingIds.viewModel)
    }

    fun onGuideClicked() {
        openGuideAction(guideKey, guideTitle, position, isRoadTrip)
    }

    fun onLikeIconClicked() {
        // Passes the like state from before any toggle.
        likeGuideAction(guideKey, isLiked)
    }

    /**
     * Toggle like status for a given guide
     */
    fun toggleLikeStatus(): GuideDiscoverItem {
        // likesCount is stored as a String and parsed here, so a non-numeric value throws
        // NumberFormatException. Liking "5" gives "6", unliking "5" gives "4".
        val updatedLikesCount = if (isLiked) {
            Integer.valueOf(likesCount) - 1
        } else {
            Integer.valueOf(likesCount) + 1
        }

        // Returns a new item with isLiked flipped instead of mutating this one; every other field
        // is carried over.
        return GuideDiscoverItem(
            position, guideKey, guideTitle, guideCityName, guideCityImage,
            guideAuthorUrl, guideAuthorName, guideAuthorInitial, !isLiked,
            isLikeButtonVisible, updatedLikesCount.toString(), isLikesCountVisible,
            isRoadTrip, likeGuideAction, openGuideAction)
    }
}
