/*
 * Holds the display values for the promoted stay intro and picks its logo URL. getLogo takes the
 * dark-mode logo when dark mode is on and one is set, otherwise the regular logo, and passes it to
 * the injected resizer with the banner size. The class is Parcelable so the view can save it,
 * which means writeToParcel and CREATOR must keep the same field order. The injected services are
 * not parcelled; Koin resolves them lazily after the object is rebuilt.
 */
package com.pelratra.android.streamingsearch.results.details.hotel.preferred

import android.content.Context
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.lifecycle.DarkModeSource
import com.pelratra.android.core.util.ImageUrlResizer
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

/**
 * imagePlaceholderResId is nullable and defaults to a drawable. In the parcel its presence is
 * marked by a flag int.
 */
data class HotelDetailsPreferredIntroViewModel(
    val preferredIntroVisible: Boolean,
    val preferredIntroTitle: String?,
    val preferredIntroText: String?,
    val preferredIntroTitleVisible: Boolean,
    val preferredIntroTextVisible: Boolean,
    private val logo: String?,
    private val darkModeLogo: String?,
    @DrawableRes val imagePlaceholderResId: Int? = R.drawable.ic_kayak_miami_beach_logo,
) :
    Parcelable,
    KoinComponent {

    /**
     * Both delegates resolve through Koin on first use, so they also work on an instance created
     * from a parcel.
     */
    private val darkModeStateHolder: DarkModeSource by inject()
    private val resizeServlet: ImageUrlResizer by inject()

    fun getLogo(context: Context): String? {
        // Reads the sizes in pixels from resources, so the requested image size follows screen
        // density.
        val width = context.resources.getDimensionPixelSize(R.dimen.kayak_hotel_intro_banner_width)
        val height =
            context.resources.getDimensionPixelSize(R.dimen.kayak_hotel_intro_banner_height)

        // Dark mode on with darkModeLogo set gives darkModeLogo. A null darkModeLogo, or dark mode
        // off, gives logo, which may itself be null.
        return resizeServlet.getImageResizeUrl(
            darkModeLogo?.takeIf { darkModeStateHolder.isDarkMode } ?: logo,
            width,
            height,
            false,
        )
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            // Booleans are written as 1 or 0 and read back as not equal to 0.
            writeInt(if (preferredIntroVisible) 1 else 0)
            writeString(preferredIntroTitle)
            writeString(preferredIntroText)
            writeInt(if (preferredIntroTitleVisible) 1 else 0)
            writeInt(if (preferredIntroTextVisible) 1 else 0)
            writeString(logo)
            writeString(darkModeLogo)
            // Writes a flag, then the value. A null id takes one int and a set id takes two, and
            // createFromParcel checks the flag before reading the id.
            writeInt(if (imagePlaceholderResId == null) 0 else 1)
            imagePlaceholderResId?.let { writeInt(it) }
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<HotelDetailsPreferredIntroViewModel> =
            object : Parcelable.Creator<HotelDetailsPreferredIntroViewModel> {
                // Kotlin evaluates these arguments left to right, so the reads happen in exactly
                // the order writeToParcel wrote them.
                override fun createFromParcel(parcel: Parcel) =
                    HotelDetailsPreferredIntroViewModel(
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0,
                        parcel.readString(),
                        parcel.readString(),
                        if (parcel.readInt() == 0) null else parcel.readInt(),
                    )

                override fun newArray(size: Int) = arrayOfNulls<HotelDetailsPreferredIntroViewModel>(size)
            }
    }
}
