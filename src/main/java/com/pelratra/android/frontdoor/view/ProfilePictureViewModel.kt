/*
 * Works out what the profile picture view shows. The secondary constructor turns the login flag
 * into the logged-out flag and the matching accessibility string, and turns the name into its
 * initial. A placeholder drawable is used only on the hotelscombined flavor when the URL is null
 * or empty.
 */
package com.pelratra.android.frontdoor.view

import android.annotation.SuppressLint
import androidx.databinding.BaseObservable
import com.pelratra.android.FlavorChecker
import com.pelratra.android.checkfelix.R
import com.pelratra.android.core.util.ProfilePictureTransformation
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ProfilePictureViewModel
    constructor(
            val initial: String?,
            val profilePictureUrl: String?,
            val loggedOutStateVisible: Boolean,
            val contentDescription: Int,
            val profilePictureTransformation: ProfilePictureTransformation = ProfilePictureTransformation())
    : BaseObservable(), KoinComponent {


    val buildConfigHelper by inject<FlavorChecker>()

    // The initial is the upper-cased first character of name, or null when name is null. An empty
    // name gives a null initial.
    @SuppressLint("DefaultLocale")
    constructor(isLoggedIn: Boolean, name: String?, profilePictureUrl: String?) :
            this(name?.firstOrNull()?.toString()?.toUpperCase(),
                profilePictureUrl,
                !isLoggedIn,
                if (isLoggedIn) R.string.ACCESSIBILITY_FRONT_DOOR_PROFILE
                else R.string.ACCESSIBILITY_FRONT_DOOR_SIGN_IN)

    val profilePicturePlaceHolder: Int? = if (buildConfigHelper.isHotelscombined && (profilePictureUrl == null || profilePictureUrl.isEmpty())) R.drawable.profile_picture_placeholder else null

    // A URL of only spaces, such as "  ", is not empty, so it gets no placeholder; it is also
    // blank, so the picture is hidden.
    val profilePictureVisible = (profilePictureUrl != null && profilePictureUrl.isNotBlank()) || profilePicturePlaceHolder != null
}
