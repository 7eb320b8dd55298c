/*
 * Picasso transformation that returns the bitmap unchanged, under a fixed cache key.
 */
package com.pelratra.android.streamingsearch.results.list.hotel

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class NoChangeTransformation : Transformation {
    override fun transform(bitmap: Bitmap) = bitmap

    override fun key() = "No change"
}
