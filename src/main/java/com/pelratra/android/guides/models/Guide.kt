/*
 * Models one guide as read from JSON, where each @SerializedName key maps a JSON field onto a
 * property; some keys differ from the property names, such as "key", "viewCount" and
 * "savedByLoadingUser". Nested classes hold the creator, location, save state and edit
 * permissions. Creator turns an empty name into a localized anonymous label and initial. The
 * no-argument constructor builds an empty guide whose type is DESTINATION. isDestination and
 * isRoadTrip read the type field.
 */
package com.pelratra.android.guides.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.pelratra.android.guides.R
import java.util.Locale

/**
 * A representation of the entire guide.
 */
open class Guide internal constructor(
    @SerializedName("key")
    open var guideKey: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("creationTimestamp")
    var creationTimestamp: Long,

    @SerializedName("modificationTimestamp")
    var modificationTimestamp: Long,

    @SerializedName("creator")
    var creator: Creator,

    @SerializedName("creatorDetails")
    var creatorDetails: CreatorDetails?,

    @SerializedName("editPermissions")
    var editPermissions: EditPermissions,

    @SerializedName("location")
    var location: Location,

    @SerializedName("publishable")
    var publishable: Boolean,

    @SerializedName("sections")
    var sections: List<GuideBookSection>?,

    @SerializedName("shareUrl")
    var shareUrl: String,

    @SerializedName("saveState")
    var saveState: SavedState,

    @SerializedName("userBio")
    var userBio: String?,

    @SerializedName("likesCount")
    var likesCount: Int,

    @SerializedName("viewCount")
    var viewsCount: Int,

    @SerializedName("savedByLoadingUser")
    var savedByCurrentUser: Boolean,

    @SerializedName("type")
    var type: GuideType,

    @SerializedName("tags")
    var tags: List<GuideTag>?
) {

    /**
     * Pair of flags for saving: savable is whether the guide may be saved, and saved is its
     * current state.
     */
    data class SavedState internal constructor(
        @SerializedName("savable")
        var savable: Boolean,

        @SerializedName("saved")
        var saved: Boolean
    )

    /**
     * owner is the only permission flag; the empty guide sets it to false.
     */
    data class EditPermissions internal constructor(
        @SerializedName("owner")
        var owner: Boolean
    )

    /**
     * Optional creator extras; both fields may be null, and the whole object is nullable on Guide.
     */
    data class CreatorDetails internal constructor(
        @SerializedName("profileImageUrl")
        var profileImageUrl: String?,

        @SerializedName("bio")
        var bio: String?
    )

    /**
     * name may be empty, and both accessors below treat an empty name as anonymous.
     */
    data class Creator internal constructor(
        @SerializedName("name")
        var name: String
    ) {

        /**
         * Gives one uppercase letter from the default locale, so a name "maria" gives "M".
         */
        fun getInitial(context: Context): String =
            if (name.isEmpty()) {
                // An empty name falls back to the first character of the localized
                // anonymous-creator string.
                context.getString(R.string.GUIDES_ANONYMOUS_CREATOR)
                    .first()
                    .toString()
                    .toUpperCase(Locale.getDefault())
            } else {
                name.first().toString().toUpperCase(Locale.getDefault())
            }

        /**
         * Gives the name for display, replacing an empty name with the localized anonymous-creator
         * string.
         */
        fun getName(context: Context): String =
            if (name.isEmpty()) {
                context.getString(R.string.GUIDES_ANONYMOUS_CREATOR)

            } else {
                name
            }
    }

    /**
     * Only id, geoPoint and name are non-null; images, displayName and type may be null.
     */
    data class Location internal constructor(
        @SerializedName("locationId")
        var id: String,

        @SerializedName("locationImages")
        var images: List<Image>?,

        @SerializedName("locationLatLng")
        var geoPoint: GuidesGeoPoint,

        @SerializedName("locationName")
        var name: String,

        @SerializedName("locationDisplayName")
        var displayName: String?,

        @SerializedName("locationType")
        var type: GuideLocationType?,
    ) {

        /**
         * path, url and attributions are all nullable, so an image may carry any subset of them.
         */
        data class Image internal constructor(
            @SerializedName("path")
            var path: String?,

            @SerializedName("url")
            var url: String?,

            @SerializedName("htmlAttributions")
            var attributions: List<String>?
        )
    }

    // Empty guide with default values.
    internal constructor() :
            this(
                "", "", 0L, 0L,
                Creator(""), null, EditPermissions(false),
                Location(
                    "",
                    null,
                    GuidesGeoPoint(
                        0.0,
                        0.0
                    ),
                    "",
                    null,
                    null
                ),
                false,
                null, "",
                SavedState(
                    false,
                    false
                ),
                "", 0, 0, false, GuideType.DESTINATION, null
            )

    enum class GuideType {
        @SerializedName("DESTINATION")
        DESTINATION,

        @SerializedName("ROAD_TRIP")
        ROAD_TRIP;
    }

    fun isDestination(): Boolean = type == GuideType.DESTINATION

    fun isRoadTrip(): Boolean = type == GuideType.ROAD_TRIP
}
