package com.pelratra.android.profile.preferences2

import com.pelratra.android.account.privacy.DataSharingRemoteRepository
import com.pelratra.android.core.account.UserInfo
import com.pelratra.android.core.account.UserType
import com.pelratra.android.core.user.models.AccountPreferences
import com.pelratra.android.core.user.models.Airport
import com.pelratra.android.core.user.models.AirlinesResponse
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.core.user.models.GetPlacesResponse
import com.pelratra.android.core.user.models.HotelChain
import com.pelratra.android.core.user.models.Place
import com.pelratra.android.core.user.models.Place2
import com.pelratra.android.core.user.models.PhoneResponse
import com.pelratra.android.core.user.models.RewardsStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

/**
 * Results that may take time come as Single or Completable; the plain return types give a value
 * directly.
 */
interface ProfileRepository {

    /**
     * Airlines are added by name here and in addPreferredAirline, but removed by code.
     */
    fun addAvoidAirline(airlineName: String): Completable

    fun addNewAvoidedBookingProvider(bookingSite: BookingSite): Completable

    fun addNewAvoidedHotelChain(hotelChainId: String): Completable

    fun addNewPreferredBookingProvider(bookingSite: BookingSite): Completable

    fun addNewPreferredHotelChain(hotelChainId: String): Completable

    fun addPlace(request: Place2): Completable

    fun addPreferredAirline(airlineName: String): Completable

    fun addSecondaryAirport(airportCode: String): Completable

    fun cashbackOptIn(): Single<RewardsStatus>

    fun cashbackOptOut(): Single<RewardsStatus>

    fun clearStorage()

    fun deleteAccount(): Completable

    /**
     * A single delete covers both the preferred and the avoided list.
     */
    fun deleteAirlineFromPreferredOrAvoidList(airlineCode: String): Completable

    fun deletePhoneNumber(): Completable

    /**
     * Unlike editPlace, removal takes the type and id strings, not a Place.
     */
    fun deletePlace(placeType: String, locationId: String): Completable

    fun deleteSecondaryAirport(airportCode: String): Completable

    fun editPlace(place: Place): Completable

    fun getAvoidAirlines(): Single<AirlinesResponse>

    /**
     * These list getters may emit null instead of a list, so callers handle both null and empty.
     */
    fun getAvoidedBookingProviders(): Single<List<BookingSite>?>

    fun getAvoidedHotelChains(): Single<List<HotelChain>?>

    fun getBookingProvidersSources(): Single<ArrayList<BookingSite>?>

    fun getCanOptOutDataSharing(): Boolean

    /**
     * Named like getCashbackStatus, but returns the value directly instead of a Single.
     */
    fun getCashBackStatus(): RewardsStatus

    fun getCashbackStatus(): Single<RewardsStatus>

    fun getCurrentUser(): UserInfo

    fun getDataSharingRepository(): DataSharingRemoteRepository

    fun getDisplayName(): String

    fun getEmail(): String

    fun getFirstName(): String

    fun getHomeAirportCity(): String

    fun getHomeAirportCode(): String

    fun getLastName(): String

    fun getPhoneNumber(): Single<PhoneResponse>

    fun getPlaces(): Single<GetPlacesResponse>

    fun getPreferredAirlines(): Single<AirlinesResponse>

    fun getPreferredBookingProviders(): Single<List<BookingSite>?>

    fun getPreferredHotelChains(): Single<List<HotelChain>?>

    fun getProfilePhoto(): String

    fun getSecondaryAirports(): Single<List<Airport>>

    fun getSharingOptOut(): Boolean

    fun getSocialPhoto(): String

    fun getSuggestedAirlines(): Single<AirlinesResponse>

    fun getSuggestedAirports(): Single<List<Airport>?>

    fun getSuggestedHotelChains(): Single<List<HotelChain>?>

    fun getUserInitial(): String

    fun getUserType(): UserType

    fun getUserTypeForXP(xpName: String): UserType

    fun isBusinessMode(): Boolean

    fun isSignedIn(): Boolean

    fun refreshPreferences(): Single<AccountPreferences?>

    fun removeBookingProvider(bookingProviderId: String): Completable

    fun removeHotelChain(hotelChainId: String): Completable

    fun removeProfilePicture(): Completable

    fun resendConfirmationEmail(): Completable

    fun sendPhoneConfirmationCode(phoneNumber: String): Completable

    /**
     * Pairs with getCashBackStatus, which has the same capital B.
     */
    fun setCashBackStatus(rewardsStatus: RewardsStatus)

    fun setSharingOptOut(isOptOut: Boolean)

    fun setUserType(userType: UserType)

    fun updateDisplayName(displayName: String): Completable

    fun updateHomeAirport(airportCode: String): Completable

    fun updateHomeAirportAndRefreshPref(airportCode: String): Completable

    /**
     * Takes the code along with the number; sendPhoneConfirmationCode takes only the number.
     */
    fun updatePhoneNumber(phoneNumber: String, confirmationCode: String): Completable

    fun updateRealName(firstName: String, lastName: String): Completable

    fun uploadProfilePicture(file: File): Completable
}
