/*
 * Chains Picasso transformations into one, feeding each output into the next in argument order.
 */
package com.pelratra.android.core.transform

import android.graphics.Bitmap
import com.squareup.picasso.Transformation

class AggregatorTransformation(private vararg val transformations: Transformation) : Transformation {
    override fun key(): String {
        return if (transformations.isEmpty()) {
            "Aggregator"
        } else {
            // Joins child keys with commas, so the cache key changes with any child or its order.
            transformations.joinToString { it.key() }
        }
    }

    override fun transform(source: Bitmap): Bitmap {
        var result = source
        transformations.forEach { result = it.transform(result) }

        return result
    }
}
