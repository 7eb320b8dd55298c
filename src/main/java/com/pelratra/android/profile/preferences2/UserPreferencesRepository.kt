/*
 * Serves the user's profile and travel preferences by combining two sources: values kept on the
 * device in the account storage and login service, and remote calls made through the account
 * preferences API. Local getters return stored values at once. Remote reads and writes return
 * Single or Completable streams that do nothing until subscribed. A few of them write results
 * back: cash-back results are saved and broadcast, and some updates chain a full preferences
 * refresh that reloads local storage from the server response.
 */
package com.pelratra.android.profile.preferences2

import android.content.Context
import com.pelratra.android.account.privacy.DataSharingRemoteRepository
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.models.Country
import com.pelratra.android.core.account.CashBackStatusLiveEvent
import com.pelratra.android.core.account.UserAccountRepository
import com.pelratra.android.core.account.UserInfo
import com.pelratra.android.core.account.UserType
import com.pelratra.android.core.account.api.AccountPreferencesApi
import com.pelratra.android.core.v.login.LoginService
import com.pelratra.android.core.config.SessionSettings
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.Airport
import com.pelratra.android.core.user.models.AirlinesResponse
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.core.user.models.GetPlacesResponse
import com.pelratra.android.core.user.models.HotelChain
import com.pelratra.android.core.user.models.PhoneConfirmationRequest
import com.pelratra.android.core.user.models.PhoneNumberRequest
import com.pelratra.android.core.user.models.PhoneResponse
import com.pelratra.android.core.user.models.Place
import com.pelratra.android.core.user.models.PlaceRequest
import com.pelratra.android.core.user.models.RewardsStatus
import com.pelratra.android.core.util.KayakLogger
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.java.KoinJavaComponent
import java.io.File
import java.util.ArrayList
import java.util.Locale

class UserPreferencesRepository(
    val appContext: Context,
    private val localStorage: UserAccountRepository,
    private val loginController: LoginService,
    private val sessionSettings: SessionSettings,
    private val cashbackStatusLiveData: CashBackStatusLiveEvent,
    override val dataSharingRepository: DataSharingRemoteRepository,
) : ProfileRepository {
    /**
     * The API is looked up from Koin on every access rather than stored, so each remote call uses
     * whatever instance the container currently provides.
     */
    private val preferencesService: AccountPreferencesApi
        get() = KoinJavaComponent.get(AccountPreferencesApi::class.java)

    override val currentUser: UserInfo?
        get() = loginController.currentUser

    override val isSignedIn: Boolean
        get() = loginController.isUserSignedIn

    override val email: String?
        get() = currentUser?.email

    override val isBusinessMode: Boolean
        get() = localStorage.isBusinessMode

    override val firstName: String?
        get() = localStorage.firstName

    override val lastName: String?
        get() = localStorage.lastName

    override var sharingOptOut: Boolean
        get() = localStorage.dataSharingOptOut
        set(isOptOut) {
            // Only changes the local flag; nothing is sent to the server here.
            localStorage.setSharingOptOut(isOptOut)
        }

    override val canOptOutDataSharing: Boolean
        get() {
            // If no geo-IP settings are available yet, the comparison is against null and the
            // result is false.
            val geoIPSettings = sessionSettings.geoIPSettings
            return geoIPSettings?.locale == Country.UNITED_STATES.code
        }

    override var cashBackStatus: RewardsStatus?
        get() = localStorage.cashBackStatus
        set(value) {
            localStorage.cashBackStatus = value
        }

    override fun getUserTypeForXP(xpName: String) = localStorage.getUserTypeForXP(xpName)

    override var userType: UserType
        get() = localStorage.userType
        set(userType) {
            localStorage.userType = userType
        }

    override val preferredAirlines: Single<AirlinesResponse>
        get() = preferencesService.getPreferredAirlines()

    override val avoidAirlines: Single<AirlinesResponse>
        get() = preferencesService.getAvoidAirlines()

    override val suggestedAirlines: Single<AirlinesResponse>
        get() = preferencesService.getSuggestedAirlines()

    /**
     * On each successful fetch the status is saved through cashBackStatus and posted to the live
     * event, so stored and observed values stay in step. Failures leave both untouched.
     */
    override val cashbackStatus: Single<RewardsStatus>
        get() = preferencesService.getCashbackStatus()
            .doOnSuccess {
                cashBackStatus = it
                cashbackStatusLiveData.postValue(it)
            }

    override val places: Single<GetPlacesResponse>
        get() = preferencesService.getPlaces()

    override val phoneNumber: Single<PhoneResponse>
        get() = preferencesService.getPhoneNumber()

    /**
     * The response wrapper is unwrapped so callers receive the list directly. The same applies to
     * the other mapped getters below.
     */
    override val bookingProvidersSources: Single<ArrayList<BookingSite>>
        get() = preferencesService.getBookingProvidersSources()
            .map { it.bookingProvidersSources }

    override val userInitial: String?
        get() {
            var userInitial: String? = null
            // Blank emails are treated as missing, so "   " yields no initial rather than a space.
            val email = currentUser?.email
                ?.takeUnless { it.isNullOrBlank() }

            if (email != null) {
                userInitial = email.substring(0, 1).uppercase(Locale.getDefault())
            }

            // A signed-in user with no usable email is reported as a non-fatal error, but the
            // getter still returns null instead of throwing.
            if (currentUser?.isSignedIn == true &&
                userInitial == null
            ) {
                KayakLogger.crashlyticsNoContext(IllegalStateException("user is signed in but email address is not available"))
            }

            return userInitial
        }

    override val displayName: String?
        get() = localStorage.publicName

    override val preferredBookingProviders: Single<List<BookingSite>>
        get() = preferencesService.getPreferredBookingProviders()
            .map { it.bookingSites }

    override val avoidedBookingProviders: Single<List<BookingSite>>
        get() = preferencesService.getAvoidedBookingProviders()
            .map { it.bookingSites }

    override val preferredHotelChains: Single<List<HotelChain>>
        get() = preferencesService.getPreferredHotelChains()
            .map { it.hotelChains }

    override val suggestedHotelChains: Single<List<HotelChain>>
        get() = preferencesService.getSuggestedHotelChains()
            .map { it.hotelChains }

    override val avoidedHotelChains: Single<List<HotelChain>>
        get() = preferencesService.getAvoidedHotelChains()
            .map { it.hotelChains }

    override val profilePhoto: String?
        get() = localStorage.profilePhoto

    override val secondaryAirports: Single<List<Airport>>
        get() = preferencesService.getSecondaryAirports()
            .map { it.airportsList }

    override val suggestedAirports: Single<List<Airport>>
        get() = preferencesService.getSuggestedAirports()
            .map { it.airportsList }

    override val socialPhoto: String?
        get() = localStorage.socialPhoto

    override val homeAirportCity: String?
        get() = localStorage.homeAirportCity

    override val homeAirportCode: String
        get() {
            val homeAirportCode = localStorage.homeAirportCode
            // Null or blank stored codes fall back to DEFAULT_AIRPORT_CODE, so callers always get
            // a non-null code. For example, "" gives "BOS".
            return if (homeAirportCode.isNullOrBlank()) DEFAULT_AIRPORT_CODE else localStorage.homeAirportCode!!
        }

    /**
     * Asks the server for the profile photo at the pixel size of the accountProfilePhotoSize
     * dimension, so the size follows screen density. On success the whole response is written into
     * local storage, which is where the local getters read from.
     */
    override fun refreshPreferences(): Single<AccountPreferences> = preferencesService
        .fetchAccountPreferences(appContext.resources.getDimensionPixelSize(R.dimen.accountProfilePhotoSize))
        .doOnSuccess { preferences -> localStorage.readPreferencesResponse(preferences) }

    /**
     * Opting in and opting out save and broadcast the returned status exactly as the
     * cashbackStatus getter does.
     */
    override fun cashbackOptIn(): Single<RewardsStatus> = preferencesService.cashbackOptIn()
        .doOnSuccess {
            cashBackStatus = it
            cashbackStatusLiveData.postValue(it)
        }

    override fun cashbackOptOut(): Single<RewardsStatus> = preferencesService.cashbackOptOut()
        .doOnSuccess {
            cashBackStatus = it
            cashbackStatusLiveData.postValue(it)
        }

    override fun addNewPreferredHotelChain(hotelChainId: String): Completable = preferencesService.addNewPreferredHotelChain(hotelChainId)

    override fun addNewAvoidedHotelChain(hotelChainId: String): Completable = preferencesService.addNewAvoidedHotelChain(hotelChainId)

    /**
     * Only the site's id is sent. Removal below takes the id string directly and does not say
     * whether it was preferred or avoided.
     */
    override fun addNewAvoidedBookingProvider(bookingSite: BookingSite): Completable = preferencesService.addNewAvoidedBookingProvider(bookingSite.id)

    override fun addNewPreferredBookingProvider(bookingSite: BookingSite): Completable = preferencesService.addNewPreferredBookingProvider(bookingSite.id)

    override fun removeBookingProvider(bookingProviderId: String): Completable = preferencesService.removeBookingProvider(bookingProviderId)

    override fun removeHotelChain(hotelChainId: String): Completable = preferencesService.removeHotelChain(hotelChainId)

    override fun uploadProfilePicture(file: File): Completable {
        // The body is always labelled image/jpeg, whatever format the file actually holds.
        val requestFile: RequestBody = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
        // Keeps the text after the last "/". When there is none, lastIndexOf returns -1, so
        // substring starts at 0 and "photo.jpg" is sent unchanged.
        val body = MultipartBody.Part.createFormData("file", file.name.substring(file.name.lastIndexOf("/") + 1), requestFile)
        // The same "0.0" part is sent for both coordinate fields
        val defaultCoordinate = "0.0".toRequestBody("multipart/form-data".toMediaTypeOrNull())
        // Both coordinate fields are filled with the same "0.0" text part.
        return preferencesService.uploadProfilePicture(body, defaultCoordinate, defaultCoordinate)
    }

    override fun removeProfilePicture(): Completable = preferencesService.removeProfilePicture()

    /**
     * andThen subscribes to the refresh only after the update completes. If the update fails, no
     * refresh happens and the error reaches the subscriber.
     */
    override fun updateHomeAirport(airportCode: String): Completable = preferencesService
        .updateHomeAirport(airportCode)
        .andThen(refreshPreferences().ignoreElement())

    override fun addSecondaryAirport(airportCode: String): Completable = preferencesService.addSecondaryAirport(airportCode)

    override fun deleteSecondaryAirport(airportCode: String): Completable = preferencesService.deleteSecondaryAirport(airportCode)

    override fun addAvoidAirline(airlineName: String): Completable = preferencesService.addAvoidAirline(airlineName)

    override fun addPreferredAirline(airlineName: String): Completable = preferencesService.addPreferredAirline(airlineName)

    override fun deleteAirlineFromPreferredOrAvoidList(airlineCode: String): Completable = preferencesService.deleteAirlineFromPreferredOrAvoidList(airlineCode)

    /**
     * The place type is passed exactly as given, unlike editPlace, which lowercases it.
     */
    override fun deletePlace(placeType: String, locationId: String): Completable = preferencesService.deletePlace(placeType, locationId)

    override fun addPlace(request: PlaceRequest): Completable = preferencesService.addPlace(request)

    override fun editPlace(place: Place): Completable {
        // The request is rebuilt from the place's current fields, including its type.
        val request = PlaceRequest(
            place.getName(),
            place.getUserRequest(),
            place.getRealDisplayName(),
            place.getCityId(),
            place.getLocationId(),
            place.getPlaceType()
        )
        // Locale.ROOT keeps the lowercasing the same on every device locale, so a type value of
        // "WORK" always becomes "work" in the path.
        return preferencesService.editPlace(place.getPlaceType().value.lowercase(Locale.ROOT), place.getLocationId(), request)
    }

    /**
     * Clears only the on-device account storage. No server call is made, and any remote data
     * stays.
     */
    override fun clearStorage() = localStorage.clear()

    override fun deleteAccount(): Completable = preferencesService.deleteAccount()

    /**
     * Wraps the number in a request body. updatePhoneNumber below sends the number together with a
     * confirmation code in one request.
     */
    override fun sendPhoneConfirmationCode(phoneNumber: String): Completable = preferencesService.sendPhoneConfirmationCode(PhoneNumberRequest(phoneNumber))

    override fun updatePhoneNumber(phoneNumber: String, confirmationCode: String): Completable =
        preferencesService.updatePhoneNumber(PhoneConfirmationRequest(phoneNumber, confirmationCode))

    override fun deletePhoneNumber(): Completable {
        return preferencesService.deletePhoneNumber()
    }

    override fun updateRealName(firstName: String, lastName: String): Completable = preferencesService.updateRealName(firstName, lastName)

    /**
     * After the server accepts the new public name, preferences are reloaded so the stored
     * publicName that displayName returns can pick it up. A failed rename skips the reload.
     */
    override fun updateDisplayName(displayName: String): Completable = preferencesService
        .updatePublicName(displayName)
        .andThen(refreshPreferences().ignoreElement())

    override fun resendConfirmationEmail(): Completable = preferencesService.resendConfirmationEmail()

    /**
     * updateHomeAirport already ends with its own refresh. This chains one more refresh after it,
     * and both run only if the update succeeds.
     */
    override fun updateHomeAirportAndRefreshPref(airportCode: String): Completable = updateHomeAirport(airportCode)
        .andThen(refreshPreferences().ignoreElement())

    companion object {
        // Fallback used by homeAirportCode when nothing usable is stored.
        private const val DEFAULT_AIRPORT_CODE = "BOS"
    }
}
