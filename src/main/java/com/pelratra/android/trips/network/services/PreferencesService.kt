/*
 * Declares the Retrofit endpoints for a user's trip preferences: the overview and notification
 * switches, flight status alert phones and emails, trip sharing, booking receipt senders, email
 * sync rejection, confirmation email resend, a per-trip notification override and removal of an
 * expired inbox subscription. Every method returns an RxJava Single that emits one parsed response
 * or an error. Form-encoded methods send their fields or map in the request body, while @Query and
 * @Path values go into the URL. Callers build the field maps, and this interface fixes none of
 * their keys.
 */
package com.pelratra.android.trips.network.services

import com.pelratra.android.core.session.Cacheable
import com.pelratra.android.trips.common.MethodMarker
import com.pelratra.android.trips.models.base.TripsResponse
import com.pelratra.android.trips.models.details.TripDetailsResponse
import com.pelratra.android.trips.models.preferences.BookingReceiptSendersResponse
import com.pelratra.android.trips.models.preferences.EmailAddressesResponse
import com.pelratra.android.trips.models.preferences.FlightStatusAlertsResponse
import com.pelratra.android.trips.models.preferences.NewTripSharesResponse
import com.pelratra.android.trips.models.preferences.PreferencesOverviewResponse
import com.pelratra.android.trips.models.preferences.ResendConfirmationEmailResponse
import io.reactivex.rxjava3.core.Single
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Service APIs for interacting with Trips User Preferences.
 */
interface PreferencesService {

    @MethodMarker
    @GET("/trips/json/v3/preferences")
    fun getOverview(): Single<PreferencesOverviewResponse>

    @MethodMarker
    @POST("/trips/json/v3/preferences/allAlerts/update")
    fun updateTripsNotificationsSetting(@Query("enabled") enabled: Boolean): Single<PreferencesOverviewResponse>

    /**
     * Each map entry becomes one name=value pair in the form body, and the caller decides the key
     * names.
     */
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/tripStatusAlerts/update")
    fun updateTripNotifications(@FieldMap queryParams: Map<String, String>): Single<PreferencesOverviewResponse>

    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/bookingConfirmations/update")
    fun updateBookingConfirmations(@FieldMap queryParams: Map<String, String>): Single<PreferencesOverviewResponse>

    /**
     * Like the two methods above, this returns the preferences overview rather than the alert
     * details that the phone and email methods return.
     */
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/toggleAlerts")
    fun updateFlightStatusAlerts(@FieldMap queryParams: Map<String, String>): Single<PreferencesOverviewResponse>

    /**
     * Phone and email changes below all return FlightStatusAlertsResponse, so a caller can refresh
     * the alert screen from the reply without calling getFlightStatusAlerts.
     */
    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/addPhone")
    fun addPhone(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/updatePhone")
    fun updatePhone(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/confirmPhone")
    fun confirmPhone(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/resendPhoneConfirmation")
    fun resendPhoneConfirmation(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/deletePhone")
    fun deletePhone(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/addEmail")
    fun addEmail(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/updateEmail")
    fun updateEmail(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/flightStatusAlerts/deleteEmail")
    fun deleteEmail(@FieldMap queryParams: Map<String, String>): Single<FlightStatusAlertsResponse>

    /**
     * This read uses POST with no body or parameters.
     */
    @MethodMarker
    @POST("/trips/json/v3/preferences/flightStatusAlerts")
    fun getFlightStatusAlerts(): Single<FlightStatusAlertsResponse>

    /**
     * Both arguments go into the URL as query parameters, for example emailAddress=value and
     * unshareExisting=false; a DELETE request sends no form body.
     */
    @DELETE("/trips/json/v3/preferences/sharesTripsWithMe")
    @Cacheable
    fun deleteEmailThatSharesTripsWithMe(
        @Query("emailAddress") emailAddress: String,
        @Query("unshareExisting") unshareExisting: Boolean): Single<EmailAddressesResponse>

    /**
     * This shares its path with the DELETE above, and only the HTTP method tells the two calls
     * apart.
     */
    @GET("/trips/json/v3/preferences/sharesTripsWithMe")
    @Cacheable
    fun sharesTripsWithMe(): Single<EmailAddressesResponse>

    @MethodMarker
    @POST("/trips/json/v3/preferences/newTripsShares")
    fun getNewTripShareList(): Single<NewTripSharesResponse>

    /**
     * This overload sends exactly two form fields, with the boolean written as true or false.
     */
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/newTripsShares/add")
    fun addNewTripShare(@Field("emailAddress") emailAddress: String, @Field("editor") editor: Boolean): Single<NewTripSharesResponse>

    /**
     * This overload shares the path of the one above, and Kotlin picks between them by argument
     * type; it sends whatever keys the map holds.
     */
    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/newTripsShares/add")
    fun addNewTripShare(@FieldMap queryParams: Map<String, String>): Single<NewTripSharesResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/newTripsShares/update")
    fun updateNewTripShare(@FieldMap queryParams: Map<String, String>): Single<NewTripSharesResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/newTripsShares/delete")
    fun deleteNewTripShare(@FieldMap queryParams: Map<String, String>): Single<NewTripSharesResponse>

    @MethodMarker
    @POST("/trips/json/v3/preferences/bookingReceiptSenders")
    fun getBookingReceiptSenders(): Single<BookingReceiptSendersResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/bookingReceiptSenders/add")
    fun addBookingReceiptSender(@FieldMap queryParams: Map<String, String>): Single<BookingReceiptSendersResponse>

    @MethodMarker
    @FormUrlEncoded
    @POST("/trips/json/v3/preferences/bookingReceiptSenders/delete")
    fun deleteBookingReceiptSender(@FieldMap queryParams: Map<String, String>): Single<BookingReceiptSendersResponse>

    /**
     * This takes no input and returns the preferences overview.
     */
    @MethodMarker
    @POST("/trips/json/v3/preferences/rejectEmailSync")
    fun emailSyncRejected(): Single<PreferencesOverviewResponse>

    /** Note that this endpoint is under `/trips/mobile/`, not `/trips/json/v3/` like the rest of this API. */
    @FormUrlEncoded
    @POST("/trips/mobile/resendConfirmationSender")
    fun resendConfirmationEmail(@Field("email") email: String): Single<ResendConfirmationEmailResponse>

    /**
     * Unlike the other preference calls, this lives under the userTripNotifications path and
     * returns the trip's details. It sends both values as URL query parameters instead of a form
     * body.
     */
    @POST("/trips/json/v3/userTripNotifications/override")
    fun updateTripNotificationsSetting(
        @Query("encodedTripId") encodedTripId: String,
        @Query("enableNotifications") enableNotifications: Boolean): Single<TripDetailsResponse>

    /**
     * The id replaces the {inboxSubscriptionId} segment of the path, and Retrofit URL-encodes it
     * by default.
     */
    @DELETE("/trips/json/v3/preferences/inboxResubscriptionNotifications/{inboxSubscriptionId}")
    fun removeExpiredSubscription(@Path("inboxSubscriptionId") inboxSubscriptionId: String): Single<TripsResponse>

}
