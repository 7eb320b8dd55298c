/*
 * Read-only contract for the observable state of one explore card: text, price, image,
 * availability and scrim values arrive as LiveData for the view to observe, while the image
 * placeholder and image transformation are plain values read once.
 */
package com.pelratra.android.explore

import android.graphics.drawable.Drawable
import androidx.lifecycle.LiveData
import com.squareup.picasso.Transformation

interface ExploreCardState {

    val cityName: LiveData<String?>

    val dates: LiveData<String?>

    val price: LiveData<String?>

    val priceVisibility: LiveData<Int>

    val cardTextColor: LiveData<Int>

    val imageUrl: LiveData<String?>

    val imagePlaceHolder: Int?

    val imageVisibility: LiveData<Int>

    val imageTransformation: Transformation?

    val availabilityColor: LiveData<Int?>

    val availabilityLabel: LiveData<String?>

    val availabilityVisible: LiveData<Boolean>

    val scrimVisibility: LiveData<Int>

    val scrimDrawable: LiveData<Drawable?>
}
