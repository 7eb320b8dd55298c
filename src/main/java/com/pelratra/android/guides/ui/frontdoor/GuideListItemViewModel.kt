/*
 * Holds the text, image and like state for one guide row in a data-bound list. It is built either
 * from raw values or, through the secondary constructor, from a Guide model. Taps go to callbacks
 * the owner supplies: onClick sends an OpenGuideEvent, and onLikeIconClicked updates likedStatus
 * at once, notifies the binding, then hands over a GuideLikeAction. That action's updateIconStatus
 * lambda lets the receiver set the final icon state later. isLiked keeps the construction-time
 * state and is never reassigned here; likedStatus is the property reported to the binding.
 */
package com.pelratra.android.guides.ui.frontdoor

import android.content.Context
import android.graphics.Color
import android.view.View
import androidx.databinding.BaseObservable
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.core.image.transform.RoundedCornerTransformation
import com.pelratra.android.core.util.ProfilePictureTransformation
import com.pelratra.android.guides.GuideBindingIds
import com.pelratra.android.guides.GuideResources
import com.pelratra.android.guides.models.Guide
import com.pelratra.android.guides.models.GuideLikeAction
import com.pelratra.android.guides.ui.details.place.GuideDetailEvents.OpenGuideEvent

class GuideListItemViewModel(
    val key: String,
    val title: String,
    val subtitle: String,
    val creatorName: String,
    val creatorInitial: String,
    val creatorProfileUrl: String?,
    var imageUrl: String?,
    val creatorVisibility: Int,
    var isLiked: Boolean,
    val isLikeButtonVisible: Boolean,
    val likesCountVisible: Boolean,
    val likesCount: String,

    private val openGuideCallback: (OpenGuideEvent) -> Unit,
    private val likeGuideCallback: (GuideLikeAction) -> Unit,

    val transformation: RoundedCornerTransformation = RoundedCornerTransformation.createWithDP(Color.TRANSPARENT, ROUNDED_CORNER_RADIUS),
    val startMargin: Int = 0,
    val isRoadTrip: Boolean = false,
    val textColor: Int = GuideResources.Colors.text_black,

    ) : BaseObservable(), AdapterItem {

    /**
     * Derives every field from a Guide. The owner flag decides two things: owners see the likes
     * count and the creator row is hidden (View.GONE), while others see the creator row. The image
     * is the first location image URL, or null when there are none, and a count of 42 becomes
     * "42".
     */
    constructor(
        context: Context,
        guideBook: Guide,
        isLikeButtonVisible: Boolean,
        openGuideAction: (OpenGuideEvent) -> Unit,
        likeGuideAction: (GuideLikeAction) -> Unit,
        startMargin: Int = 0,
        textColor: Int = GuideResources.Colors.text_black
    ) : this(
        key = guideBook.guideKey,
        title = guideBook.title,
        subtitle = guideBook.location.name,
        creatorName = guideBook.creator.getName(context),
        creatorInitial = guideBook.creator.getInitial(context),
        creatorProfileUrl = guideBook.creatorDetails?.profileImageUrl,
        imageUrl = guideBook.location.images?.firstOrNull()?.url,
        creatorVisibility = if (guideBook.editPermissions.owner) View.GONE else View.VISIBLE,
        isLiked = guideBook.savedByCurrentUser,
        isLikeButtonVisible = isLikeButtonVisible,
        likesCountVisible = guideBook.editPermissions.owner,
        likesCount = guideBook.likesCount.toString(),
        openGuideAction,
        likeGuideAction,
        startMargin = startMargin,
        isRoadTrip = guideBook.isRoadTrip(),
        textColor = textColor
    )

    companion object {
        // Corner radius in dp, used by the default transformation through createWithDP.
        const val ROUNDED_CORNER_RADIUS = 12
    }

    val imagePlaceholderResId = GuideResources.Colors.brand_gray_light
    val isRoadTripBadgeVisible = isRoadTrip
    var profilePictureTransformation = ProfilePictureTransformation()
    var likedStatus: Boolean = isLiked
    /**
     * Pairs the list item layout with the viewModel binding variable, so the adapter can inflate
     * the row and bind this object.
     */
    override fun getBindingGenerator(): AdapterItem.BindingGenerator = AdapterItem.BindingGenerator(GuideResources.GuideLayouts.guides_list_item, GuideBindingIds.viewModel)

    fun onClick() {
        openGuideCallback.invoke(OpenGuideEvent(key, title, isRoadTrip))
    }

    @Suppress("unused")
    fun onLikeIconClicked() {
        // Shows the toggled state immediately, before the like request finishes; the receiver can
        // overwrite it through updateIconStatus.
        likedStatus = !isLiked
        notifyPropertyChanged(GuideBindingIds.likedStatus)
        // isLiked is sent as the state before the tap. The lambda updates likedStatus and notifies
        // the binding, so the icon can be corrected if the request fails.
        likeGuideCallback.invoke(GuideLikeAction(
            key,
            title,
            isLiked,
            isRoadTrip,
            updateIconStatus = { liked ->
                likedStatus = liked
                notifyPropertyChanged(GuideBindingIds.likedStatus)
            }
        ))
    }
}
