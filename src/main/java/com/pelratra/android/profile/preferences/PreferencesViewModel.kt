/*
 * Builds the display models for the rows of a profile preferences screen: the airports row, six
 * list rows and two visibility flags. Each list row is a MediatorLiveData that rebuilds its
 * ProfileActionItem when either the shared userLiveData emits or the row's own private description
 * string changes. The description strings start empty and are filled only by updateUI. updateUI
 * loads each list through Rx, joins the names into a comma-separated text and writes it on the
 * main scheduler, which then refreshes the matching row. Until updateUI delivers, every list row
 * shows no description.
 */
package com.pelratra.android.profile.preferences

import android.app.Application
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.rx.SchedulerProvider
import com.pelratra.android.appbase.BaseViewModel
import com.pelratra.android.checkfelix.R
import com.pelratra.android.common.ExtendedAppConfig
import com.pelratra.android.core.account.AccountPreferencesLiveEvent
import com.pelratra.android.core.account.PreferencesLiveEvent
import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.LocalizedStrings
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.profile.ProfileActionItem
import com.pelratra.android.profile.airlines.AirlinesActivity
import com.pelratra.android.profile.airports.AirportsActivity
import com.pelratra.android.profile.api.CreditCardApi
import com.pelratra.android.profile.api.TravelerApi
import com.pelratra.android.profile.bookingsites.BookingSitesActivity
import com.pelratra.android.profile.hotelchains.HotelChainsActivity
import com.pelratra.android.profile.payments.PaymentMethodsActivity
import com.pelratra.android.profile.places.PlacesActivity
import com.pelratra.android.profile.preferences2.ProfileRepository
import com.pelratra.android.profile.travelers.TravelersActivity

/**
 * The account, preferences and repository dependencies are read on each rebuild, so every row
 * reflects the sign-in and feature state at the moment it is recomputed.
 */
class PreferencesViewModel(
    app: Application,
    private val appConfig: ExtendedAppConfig,
    private val userRepository: ProfileRepository,
    private val i18NUtils: LocalizedStrings,
    accountPreferencesLiveEvent: AccountPreferencesLiveEvent,
    private val userLiveData: PreferencesLiveEvent,
    private val schedulersProvider: SchedulerProvider,
    private val travelersRetrofitService: TravelerApi,
    private val paymentMethodsRetrofitService: CreditCardApi,
    private val applicationSettings: AppConfig
) : BaseViewModel(app) {

    /**
     * Recomputed on each accountPreferencesLiveEvent emission, but only while observed. The
     * emitted value is ignored, and the airport data is read from userRepository.
     */
    val airportModel: LiveData<ProfileActionItem> = Transformations.map(accountPreferencesLiveEvent) {
        // The row is shown only when flight search is on and the no-personal-data flag is off.
        val isFlightsEnabled = appConfig.Feature_Flights_Search() && !appConfig.Feature_Server_NoPersonalData()
        // Both the code and the city must be present. For example, code "JFK" with a null city
        // counts as not selected, so the description is "" and stays hidden.
        val isAirportSelected = userRepository.homeAirportCode.isNotBlank() && !userRepository.homeAirportCity.isNullOrBlank()
        ProfileActionItem(
            isVisible = isFlightsEnabled,
            title = app.getString(R.string.PROFILE_PREFERENCES_AIRPORTS),
            description = if (isAirportSelected) i18NUtils.getString(R.string.ADD_AIRPORTS_AIRPORT_CODE_AIRPORT_CITY, userRepository.homeAirportCode, userRepository.homeAirportCity) else "",
            isDescriptionVisible = isAirportSelected
        ) {
            // The click argument's context starts the airports screen.
            it.context.startActivity(Intent(it.context, AirportsActivity::class.java))
        }
    }

    /**
     * Holds the joined airline names. Starting at "" means that the first rebuild hides the
     * description.
     */
    private val airlines = MutableLiveData("")
    /**
     * A userLiveData emission rebuilds with the stored description through the default argument,
     * while an airlines emission passes the new text in. Both paths write the same value.
     */
    val airlinesModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onAirlinesModelUpdated() }
        addSource(airlines) { onAirlinesModelUpdated(it) }
    }

    /**
     * Same pattern as airlines, fed by the booking provider names from updateUI.
     */
    private val bookingSites = MutableLiveData("")
    val bookingSitesModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onBookingSitesModelUpdated() }
        addSource(bookingSites) { onBookingSitesModelUpdated(it) }
    }

    /**
     * Same pattern, fed by the hotel chain names.
     */
    private val propertyChains = MutableLiveData("")
    val propertyChainsModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onPropertyChainsModelUpdated() }
        addSource(propertyChains) { onPropertyChainsModelUpdated(it) }
    }

    /**
     * Same pattern, fed by the non-empty place names.
     */
    private val places = MutableLiveData("")
    val placesModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onPlacesModelUpdated() }
        addSource(places) { onPlacesModelUpdated(it) }
    }

    /**
     * Same pattern, but updateUI fills this only when isPwCProfileEnabled is set.
     */
    private val travelers = MutableLiveData("")
    val travelersModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onTravelersModelUpdated() }
        addSource(travelers) { onTravelersModelUpdated(it) }
    }

    /**
     * Same pattern as travelers, and it is also filled only when isPwCProfileEnabled is set.
     */
    private val paymentMethods = MutableLiveData("")
    val paymentMethodsModel: MediatorLiveData<ProfileActionItem> = MediatorLiveData<ProfileActionItem>().apply {
        addSource(userLiveData) { onPaymentMethodsModelUpdated() }
        addSource(paymentMethods) { onPaymentMethodsModelUpdated(it) }
    }

    /**
     * Together with pwcDisclaimerVisible below, exactly one of the two is true when signed in, and
     * both are false when signed out.
     */
    val autofillSettingsSectionVisible: LiveData<Boolean> = Transformations.map(userLiveData) {
        userRepository.isSignedIn && !applicationSettings.isPwCProfileEnabled
    }

    val pwcDisclaimerVisible: LiveData<Boolean> = Transformations.map(userLiveData) {
        userRepository.isSignedIn && applicationSettings.isPwCProfileEnabled
    }

    /**
     * The default argument reads airlines.value at call time, so a caller with no argument reuses
     * the last loaded text. Assigning value must happen on the main thread, as LiveData requires.
     */
    fun onAirlinesModelUpdated(airlinesDescription: String? = airlines.value) {
        // Visibility depends only on sign-in and the flight feature, never on whether any airlines
        // are stored.
        val isEnabled = userRepository.isSignedIn && appConfig.Feature_Flights_Search()
        // A blank text such as "  " hides the check but is still passed as the description.
        val isCheckVisible = !airlinesDescription.isNullOrBlank()
        val title = appContext.getString(R.string.PROFILE_PREFERENCES_AIRLINES)
        airlinesModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = airlinesDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, AirlinesActivity::class.java))
        }
    }

    fun onBookingSitesModelUpdated(bookingSitesDescription: String? = bookingSites.value) {
        // Booking sites are hidden when isPwCProfileEnabled is set, even for signed-in users.
        val isEnabled = userRepository.isSignedIn && !applicationSettings.isPwCProfileEnabled
        val isCheckVisible = !bookingSitesDescription.isNullOrBlank()
        val title = appContext.getString(R.string.BOOKING_SITES)
        bookingSitesModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = bookingSitesDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, BookingSitesActivity::class.java))
        }
    }

    fun onPaymentMethodsModelUpdated(paymentMethodsDescription: String? = paymentMethods.value) {
        // The row is visible whenever the user is signed in. Without isPwCProfileEnabled, though,
        // updateUI never loads cards, so the description stays hidden.
        val isEnabled = userRepository.isSignedIn
        val isCheckVisible = !paymentMethodsDescription.isNullOrBlank()
        val title = appContext.getString(R.string.PROFILE_PREFERENCES_PAYMENT_METHODS)
        paymentMethodsModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = paymentMethodsDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, PaymentMethodsActivity::class.java))
        }
    }

    fun onPlacesModelUpdated(placesDescription: String? = places.value) {
        // Uses the same visibility rule as booking sites.
        val isEnabled = userRepository.isSignedIn && !applicationSettings.isPwCProfileEnabled
        val isCheckVisible = !placesDescription.isNullOrBlank()
        val title = appContext.getString(R.string.PROFILE_PREFERENCES_HOTEL_PLACES)
        placesModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = placesDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, PlacesActivity::class.java))
        }
    }

    fun onPropertyChainsModelUpdated(propertyChainsDescription: String? = propertyChains.value) {
        val isEnabled = userRepository.isSignedIn
        val isCheckVisible = !propertyChainsDescription.isNullOrBlank()
        // Only the title follows Feature_Stay_Renaming. The click target is HotelChainsActivity
        // either way.
        val title = appContext.getString(if (appConfig.Feature_Stay_Renaming()) R.string.PROFILE_PREFERENCES_PROPERTY_CHAINS else R.string.PROFILE_PREFERENCES_HOTEL_CHAINS)
        propertyChainsModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = propertyChainsDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, HotelChainsActivity::class.java))
        }
    }

    fun onTravelersModelUpdated(travelersDescription: String? = travelers.value) {
        // As with payment methods, the description appears only after the flag-gated traveler
        // fetch succeeds.
        val isEnabled = userRepository.isSignedIn
        val isCheckVisible = !travelersDescription.isNullOrBlank()
        val title = appContext.getString(R.string.PROFILE_PREFERENCES_TRAVELERS)
        travelersModel.value = ProfileActionItem(
            isVisible = isEnabled,
            isDescriptionVisible = isCheckVisible,
            title = title,
            description = travelersDescription.orEmpty()
        ) {
            it.context.startActivity(Intent(it.context, TravelersActivity::class.java))
        }
    }

    /**
     * Starts independent streams, and each one updates a single description. Every stream
     * subscribes on io, maps on computation and writes on main. An error is only logged and leaves
     * the previous text in place, so the other rows are unaffected.
     */
    fun updateUI() {
        // toSet drops repeated names and keeps the first-seen order, so ["A", "B", "A"] becomes
        // "A, B". An empty list gives "", which hides the description.
        userRepository.preferredAirlines
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { userPreferencesAirlines ->
                userPreferencesAirlines.airlinesList.map { airline ->
                    airline.airlineName
                }.toSet().joinToString(separator = ", ")
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                // Writing here fires the airlinesModel source, which rebuilds the row with this
                // text.
                airlines.value = it
            }, Rx3Utils.rx3LogExceptions())
        // Booking provider names are de-duplicated and joined the same way.
        userRepository.preferredBookingProviders
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { userBookingProviders ->
                userBookingProviders.map { userBookingProvider ->
                    userBookingProvider.name
                }.toSet().joinToString(separator = ", ")
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                bookingSites.value = it
            }, Rx3Utils.rx3LogExceptions())
        // Hotel chain names feed propertyChains, whose title switches with Feature_Stay_Renaming.
        userRepository.preferredHotelChains
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { userPreferredHotelChains ->
                userPreferredHotelChains.map { userHotelChain ->
                    userHotelChain.name
                }.toSet().joinToString(separator = ", ")
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                propertyChains.value = it
            }, Rx3Utils.rx3LogExceptions())
        // Places are the only list that drops empty names before de-duplicating.
        userRepository.places
            .subscribeOn(schedulersProvider.io())
            .observeOn(schedulersProvider.computation())
            .map { userPlaces ->
                userPlaces.places.map {
                    // For example, names ["Home", "", "Home", "Office"] become "Home, Office". A
                    // list of only empty names yields "".
                    it.name
                }.filter { it.isNotEmpty() }
                    .toSet()
                    .joinToString(separator = ", ")
            }
            .observeOn(schedulersProvider.main())
            .subscribe({
                places.value = it
            }, Rx3Utils.rx3LogExceptions())
        // Travelers and payment methods are fetched only under this flag. Otherwise their
        // descriptions remain "".
        if (applicationSettings.isPwCProfileEnabled) {
            // Each traveler becomes "first last", for example "Ann Lee". Travelers with identical
            // full names collapse into one entry.
            travelersRetrofitService.fetchTravelers()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.computation())
                .map { accountTransformedTravelerList ->
                    accountTransformedTravelerList.map { accountTraveler ->
                        "${accountTraveler.firstName} ${accountTraveler.lastName}"
                    }.toSet().joinToString(", ")
                }
                .observeOn(schedulersProvider.main())
                .subscribe({ travelersList ->
                    travelers.value = travelersList
                }, Rx3Utils.rx3LogExceptions())
            // Every "*" is removed from the display number. For example, type "VISA" with
            // "****1234" becomes "VISA 1234", and two cards that render identically appear once.
            paymentMethodsRetrofitService.fetchCardsList()
                .subscribeOn(schedulersProvider.io())
                .observeOn(schedulersProvider.computation())
                .map { cards ->
                    cards.map {
                        "${it.cardType} ${it.displayCardNumber.replace("*", "")}"
                    }.toSet().joinToString(", ")
                }
                .observeOn(schedulersProvider.main())
                .subscribe({ cards ->
                    paymentMethods.value = cards
                }, Rx3Utils.rx3LogExceptions())
        }
    }
}
