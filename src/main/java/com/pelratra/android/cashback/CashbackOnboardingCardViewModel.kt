/*
 * Holds one onboarding card, an image with a description. It is an AdapterItem so
 * ListBindingAdapter can bind it to the card layout. It is Parcelable so a list of cards can pass
 * through the fragment's argument bundle. The description is written with TextUtils, which keeps
 * it a CharSequence with supported spans instead of flattening it to a String.
 */
package com.pelratra.android.cashback

import android.os.Parcel
import android.os.Parcelable
import android.text.TextUtils
import androidx.annotation.DrawableRes
import com.pelratra.android.appbase.ui.adapter.AdapterItem
import com.pelratra.android.checkfelix.R

data class CashbackOnboardingCardViewModel(
    @DrawableRes val imageResId: Int,
    val description: CharSequence
) : AdapterItem, Parcelable {

    override fun getBindingGenerator(): AdapterItem.BindingGenerator {
        // 86 is the data binding variable id of the card layout
        return AdapterItem.BindingGenerator(R.layout.cashback_onboarding_card, 86)
    }

    /**
     * No file descriptors are written, so the flags are 0.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeInt(imageResId)
            TextUtils.writeToParcel(description, this, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<CashbackOnboardingCardViewModel> {
            // Fields must be read in the same order writeToParcel wrote them: the image id first,
            // then the description.
            override fun createFromParcel(source: Parcel): CashbackOnboardingCardViewModel {
                return CashbackOnboardingCardViewModel(
                    source.readInt(),
                    TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(source)
                )
            }

            // Framework code uses this to allocate arrays when unparcelling; the slots start null.
            override fun newArray(size: Int): Array<CashbackOnboardingCardViewModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
