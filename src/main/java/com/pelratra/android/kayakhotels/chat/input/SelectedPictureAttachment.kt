/*
 * Wraps a picked picture's uri and mime type for the chat input, and forwards view and remove
 * clicks to callbacks from its creator, passing the uri when viewing.
 */
package com.pelratra.android.kayakhotels.chat.input

import android.graphics.Color
import android.net.Uri
import com.pelratra.android.core.transform.AddBarsTransformation
import com.pelratra.android.core.transform.AggregatorTransformation
import com.pelratra.android.core.image.transform.RoundedCornerTransformation as CornerTransformation
import com.pelratra.android.core.transform.MaxDimensionsTransformation
import com.squareup.picasso.Transformation

internal class SelectedPictureAttachment(
        override val pictureUri: Uri,
        override val mimeType: String,
        private val pictureRemoveAction: () -> Unit,
        private val openPictureAction: (Uri) -> Unit
) : PictureAttachment {

    override fun onViewImage() = openPictureAction.invoke(pictureUri)

    /**
     * Built once per attachment: max dimensions of 180 by 71 dp, then bars with a minimum width of
     * 53 and the same 71 dp height, then a 12 dp corner radius.
     */
    override val selectedPictureTransformation: Transformation = AggregatorTransformation(
            MaxDimensionsTransformation(PICTURE_MAX_WIDTH_IN_DP, PICTURE_MAX_HEIGHT_IN_DP),
            AddBarsTransformation(PICTURE_MIN_WIDTH_IN_DP, PICTURE_MAX_HEIGHT_IN_DP),
            CornerTransformation.createWithDP(
                    Color.TRANSPARENT,
                    PICTURE_RADIUS_IN_DP
            )
    )

    /**
     * ChatInputViewModel supplies a callback that sets its selected picture to null, which also
     * recomputes send enablement.
     */
    override fun onRemovePictureClicked() = pictureRemoveAction.invoke()
    companion object {
        private val PICTURE_RADIUS_IN_DP = 12
        private val PICTURE_MIN_WIDTH_IN_DP = 53
        private val PICTURE_MAX_WIDTH_IN_DP = 180
        private val PICTURE_MAX_HEIGHT_IN_DP = 71
    }
}
