/*
 * Converts a guide into a discovery list item: takes the first image of its location, asks the
 * resizer for a square version as wide as the screen in pixels, and copies title, creator and like
 * data plus both click callbacks into the item.
 */
package com.pelratra.android.guides.discovery

import android.content.Context
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.util.ImageUrlResizer
import com.pelratra.android.guides.models.Guide

fun Guide.toDiscoveryItem(context: Context,
                          appConfig: ExtendedAppConfig,
                          resizeServlet: ImageUrlResizer,
                          position: Int,
                          likeGuideAction: (String, Boolean) -> Unit,
                          openGuideAction: (String, String, Int, Boolean) -> Unit
): GuideDiscoverItem {
    // Null if the location has no image list or the list is empty.
    val imageUrlOriginal = location.images?.elementAtOrNull(0)?.url
    // Convert points (screenSize) to pixels
    val imageSize = (context.resources.configuration.screenWidthDp * context.resources.displayMetrics.density).toInt()
    // For example, 360 dp at density 3.0 gives 1080 for both sizes.
    val imageUrlResized = resizeServlet.getImageResizeUrl(imageUrlOriginal, imageSize, imageSize, true)

    return GuideDiscoverItem(
            position,
            guideKey,
            title,
            location.name,
            imageUrlResized,
            creatorDetails?.profileImageUrl,
            creator.getName(context),
            creator.getInitial(context),
            savedByCurrentUser,
            !appConfig.Feature_Server_NoPersonalData(),
            likesCount.toString(),
            editPermissions.owner,
            isRoadTrip(),
            likeGuideAction,
            openGuideAction)
}
