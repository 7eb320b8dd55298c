/*
 * Declares user-profile operations: identity and photo, home and secondary airports, preferred and
 * avoided airlines, hotel chains and booking providers, saved places, phone, cashback and data
 * sharing. Collection reads and cashback status come as RxJava Singles, nearly all edits as
 * Completables that report only success or error, and identity fields and flags as plain
 * properties.
 */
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
import com.pelratra.android.core.user.models.PlaceRequest
import com.pelratra.android.core.user.models.PhoneResponse
import com.pelratra.android.core.user.models.RewardsStatus
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.io.File

interface ProfileRepository {

    fun addAvoidAirline(airlineName: String): Completable

    fun addNewAvoidedBookingProvider(bookingSite: BookingSite): Completable

    /**
     * Hotel-chain additions take an id string and airline additions a name, whereas
     * booking-provider additions take a whole BookingSite.
     */
    fun addNewAvoidedHotelChain(hotelChainId: String): Completable

    fun addNewPreferredBookingProvider(bookingSite: BookingSite): Completable

    fun addNewPreferredHotelChain(hotelChainId: String): Completable

    fun addPlace(request: PlaceRequest): Completable

    fun addPreferredAirline(airlineName: String): Completable

    fun addSecondaryAirport(airportCode: String): Completable

    /**
     * Opting in or out hands back the resulting RewardsStatus in a Single rather than a bare
     * Completable.
     */
    fun cashbackOptIn(): Single<RewardsStatus>

    fun cashbackOptOut(): Single<RewardsStatus>

    /**
     * The only function here that returns Unit instead of an Rx type or a value.
     */
    fun clearStorage()

    fun deleteAccount(): Completable

    /**
     * Takes an airline code, whereas addAvoidAirline and addPreferredAirline take an airline name.
     */
    fun deleteAirlineFromPreferredOrAvoidList(airlineCode: String): Completable

    fun deletePhoneNumber(): Completable

    /**
     * A place is removed by type and location id, while editPlace takes a whole Place and addPlace
     * a PlaceRequest.
     */
    fun deletePlace(placeType: String, locationId: String): Completable

    fun deleteSecondaryAirport(airportCode: String): Completable

    fun editPlace(place: Place): Completable

    val avoidAirlines: Single<AirlinesResponse>

    val avoidedBookingProviders: Single<List<BookingSite>>

    val avoidedHotelChains: Single<List<HotelChain>>

    val bookingProvidersSources: Single<ArrayList<BookingSite>>

    val canOptOutDataSharing: Boolean

    /**
     * Mutable and nullable, separate from the cashbackStatus Single below, whose name differs only
     * in the capital B.
     */
    var cashBackStatus: RewardsStatus?

    val cashbackStatus: Single<RewardsStatus>

    val currentUser: UserInfo?

    val dataSharingRepository: DataSharingRemoteRepository

    val displayName: String?

    val email: String?

    val firstName: String?

    val homeAirportCity: String?

    val homeAirportCode: String

    val lastName: String?

    val phoneNumber: Single<PhoneResponse>

    val places: Single<GetPlacesResponse>

    val preferredAirlines: Single<AirlinesResponse>

    val preferredBookingProviders: Single<List<BookingSite>>

    val preferredHotelChains: Single<List<HotelChain>>

    val profilePhoto: String?

    val secondaryAirports: Single<List<Airport>>

    var sharingOptOut: Boolean

    val socialPhoto: String?

    val suggestedAirlines: Single<AirlinesResponse>

    val suggestedAirports: Single<List<Airport>>

    val suggestedHotelChains: Single<List<HotelChain>>

    val userInitial: String?

    var userType: UserType

    fun getUserTypeForXP(xpName: String): UserType

    val isBusinessMode: Boolean

    val isSignedIn: Boolean

    /**
     * Emits the AccountPreferences object in a Single instead of just completing.
     */
    fun refreshPreferences(): Single<AccountPreferences>

    fun removeBookingProvider(bookingProviderId: String): Completable

    fun removeHotelChain(hotelChainId: String): Completable

    fun removeProfilePicture(): Completable

    fun resendConfirmationEmail(): Completable

    fun sendPhoneConfirmationCode(phoneNumber: String): Completable

    fun updateDisplayName(displayName: String): Completable

    fun updateHomeAirport(airportCode: String): Completable

    fun updateHomeAirportAndRefreshPref(airportCode: String): Completable

    /**
     * Needs a confirmation code as well as the number; sendPhoneConfirmationCode is the member
     * that takes the number alone.
     */
    fun updatePhoneNumber(phoneNumber: String, confirmationCode: String): Completable

    fun updateRealName(firstName: String, lastName: String): Completable

    fun uploadProfilePicture(file: File): Completable
}
