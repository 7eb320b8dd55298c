package com.pelratra.android.search.iris.v1.hotels.model.response

import com.google.gson.annotations.SerializedName
import com.pelratra.android.search.iris.v1.hotels.model.IrisHotelSearchLatLon

/**
 * Contains all of the attributes for each hotel
 *
 * @param hotelId                   hotel id value
 * @param thumbnail                 image url for the hotel's thumbnail
 * @param coordinates               hotel's latitude and longitude
 * @param distance                  hotel's distance
 * @param name                      hotel name
 * @param localName                 local alternate for hotel name
 * @param telephone                 hotel's phone number
 * @param neighborhood              hotel's neighborhood name
 * @param city                      hotel's location
 * @param userRating                user rating for the hotel
 * @param noRatingMessage           message to display when there is no user rating
 * @param shareUrl                  share url
 * @param trustYouBadges            list of TrustYou review rating badges
 * @param starRating                star rating for the hotel
 * @param pricePrediction           price prediction for the hotel
 * @param personalizedRanking       personalized ranking information for the hotel
 * @param freebies                  list of freebie types
 * @param starsProhibited           nullable flag telling whether star ratings may not be displayed
 * @param propertyType              the type of property this is
 * @param priceHistoryHiLocal       historic high price for the hotel
 * @param topAmenities              list of the hotel's top amenities
 * @param featuredAmenities         featured amenities to display
 * @param locationDescription       description that mentions the location of the property
 * @param rentalData                rental data for the property
 */
data class HotelResultDetail(

    @SerializedName("hotelId")
    val hotelId: String = "",

    @SerializedName("thumbnail")
    val thumbnail: String? = null,

    @SerializedName("resultPoint")
    val coordinates: IrisHotelSearchLatLon? = null,

    @SerializedName("distance")
    val distance: Double? = null,

    @SerializedName("name")
    val name: String = "",

    @SerializedName("localName")
    val localName: String? = null,

    @SerializedName("phone")
    val telephone: String? = null,

    @SerializedName("neighborhood")
    val neighborhood: String? = null,

    @SerializedName("city")
    val city: String? = null,

    @SerializedName("userRating")
    val userRating: UserRating? = null,

    @SerializedName("noRatingMessage")
    val noRatingMessage: NoUserRatingMessage? = null,

    @SerializedName("shareUrl")
    val shareUrl: String = "",

    @SerializedName("trustyouBadges")
    val trustYouBadges: List<String>? = null,

    @SerializedName("starRating")
    val starRating: Int? = null,

    @SerializedName("pricePrediction")
    val pricePrediction: IrisPrediction? = null,

    @SerializedName("personalized")
    val personalizedRanking: PersonalizedRanking? = null,

    @SerializedName("freebies")
    val freebies: List<Freebie>? = null,

    @SerializedName("starsProhibited")
    val starsProhibited: Boolean? = null,

    @SerializedName("propertyType")
    val propertyType: String? = null,

    @SerializedName("historicHighPrice")
    val priceHistoryHiLocal: String? = null,

    @SerializedName("topAmenities")
    val topAmenities: List<IrisTopAmenity>? = null,

    @SerializedName("featuredAmenities")
    val featuredAmenities: IrisFeaturedAmenities? = null,

    @SerializedName("localizedShortLocationDescription")
    val locationDescription: String? = null,

    @SerializedName("rentalData")
    val rentalData: RentalData? = null,
) {

    // String form reported under the Iris response model name
    override fun toString(): String =
        "IrisHotelSearchResponseResultDetails(hotelId=" + hotelId + ", thumbnail=" + thumbnail + ", coordinates=" +
            coordinates + ", distance=" + distance + ", name=" + name + ", localName=" + localName +
            ", telephone=" + telephone + ", neighborhood=" + neighborhood + ", city=" + city + ", userRating=" +
            userRating + ", noRatingMessage=" + noRatingMessage + ", shareUrl=" + shareUrl + ", trustYouBadges=" +
            trustYouBadges + ", starRating=" + starRating + ", pricePrediction=" + pricePrediction +
            ", personalizedRanking=" + personalizedRanking + ", freebies=" + freebies + ", starsProhibited=" +
            starsProhibited + ", propertyType=" + propertyType + ", priceHistoryHiLocal=" + priceHistoryHiLocal +
            ", topAmenities=" + topAmenities + ", featuredAmenities=" + featuredAmenities +
            ", locationDescription=" + locationDescription + ", rentalData=" + rentalData + ")"
}
