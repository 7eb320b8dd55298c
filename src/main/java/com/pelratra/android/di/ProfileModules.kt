/*
 * Registers the profile, account, preferences, airports, airlines, places, hotel chain and booking
 * site screens with Koin, grouped into modules exposed from one object. Each viewModel block
 * builds its ViewModel from constructor arguments that get() resolves by type from whatever
 * modules are loaded. Some blocks also take values the caller passes at injection time. These
 * modules must be loaded alongside modules providing every resolved type, or creation fails when a
 * screen first asks for its ViewModel.
 */
package com.pelratra.android.di

import com.pelratra.android.account.privacy.DataSharingRemoteRepository
import com.pelratra.android.account.traveler.RewardProgramsViewModel
import com.pelratra.android.account.traveler.TravelerUpdateViewModel
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.directory.jobs.DirectoryApi
import com.pelratra.android.featureflags.FeatureManager
import com.pelratra.android.login.magiclink.phone.delete.DeletePhoneNumberViewModel
import com.pelratra.android.profile.ProfilePictureViewModel
import com.pelratra.android.profile.ProfileViewModel
import com.pelratra.android.profile.account.AccountDetailsViewModel
import com.pelratra.android.profile.account.AccountViewModel
import com.pelratra.android.profile.account.displayname.DisplayNameViewModel
import com.pelratra.android.profile.airlines.ProfileAirlinesViewModel
import com.pelratra.android.profile.airports.AirportsViewModel
import com.pelratra.android.core.user.models.BookingSite
import com.pelratra.android.profile.bookingsites.BookingSitesViewModel
import com.pelratra.android.profile.bookingsites.search.SearchBookingSitesViewModel
import com.pelratra.android.profile.help.HelpViewModel
import com.pelratra.android.profile.hotelchains.HotelChainsViewModel
import com.pelratra.android.profile.payments.PaymentMethodsViewModel
import com.pelratra.android.profile.places.PlacesViewModel
import com.pelratra.android.profile.places.add.AddPlaceViewModel
import com.pelratra.android.profile.places.add.AddEditPlaceViewModel
import com.pelratra.android.profile.places.add.EditPlaceViewModel
import com.pelratra.android.profile.preferences.PreferencesViewModel
import com.pelratra.android.travelers.TravelerLoyaltyProgram
import com.pelratra.android.profile.travelers.AccountTravelersViewModel
import com.pelratra.android.profile.travelers.TravelerFormViewModel
import com.pelratra.android.profile.travelers.TravelerGenderViewModel
import com.pelratra.android.profile.travelers.TravelerRewardsProgramViewModel
import com.pelratra.android.profile.travelers.TravelersViewModel
import com.pelratra.android.travelers.Gender
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.qualifier.named
import org.koin.dsl.module

object ProfileModules {

    @JvmStatic
    val profileModule = module {
        // single keeps one DataSharingRemoteRepository for the whole container, so every get() of
        // that type in any loaded module receives the same instance.
        single { DataSharingRemoteRepository() }
        // The seventeen get() calls are matched by each constructor parameter's declared type, so
        // reordering parameters only matters when two share a type.
        viewModel { ProfileViewModel(get(), get(), get(), get(), get(),
            get(), get(), get(), get(),
            get(), get(), get(), get(),
            get(), get(), get(), get()
        ) }

        viewModel { ProfilePictureViewModel(get(), get(), get(), get(), ) }
        viewModel { HelpViewModel(get(), ) }
        viewModel { PaymentMethodsViewModel(get(), get(), get(), get(), get(), get()) }
        viewModel { AccountTravelersViewModel(get(), get(), get(), get(), get(), get(), get()) }
        viewModel { TravelersViewModel(get(), get(), get(), ) }
        viewModel { TravelerFormViewModel(get(), get(), get(), get(), ) }
        // The lambda destructures parameters supplied with parametersOf, so the caller must pass a
        // Gender as the first value.
        viewModel { (gender: Gender) -> TravelerGenderViewModel(get(), gender, ) }
        viewModel { TravelerUpdateViewModel(get(), get(), get(), get(), ) }
        viewModel { RewardProgramsViewModel(get(), get(), get(), get(),) }
        // Injection-time values are positional: the caller passes the loyalty program list first
        // and the edit flag second, and swapping them fails the casts.
        viewModel { (loyaltyPrograms: List<TravelerLoyaltyProgram>, isEdit: Boolean) ->  TravelerRewardsProgramViewModel(get(), get(), get(), loyaltyPrograms, isEdit, ) }
        viewModel { DisplayNameViewModel(get(), get(), get(), get(), ) }
        // The parameter is declared as ArrayList, so the caller must pass an ArrayList rather than
        // any List.
        viewModel { (bookingSites: ArrayList<BookingSite>) ->  SearchBookingSitesViewModel(get(), bookingSites, ) }
    }

    @JvmStatic
    val accountModule = module {
        // FeatureManager comes from its own get() call, not the Koin graph, and is read each time
        // an AccountViewModel is built.
        viewModel { AccountViewModel(get(), get(), get(), get(), FeatureManager.get(), get(), get(), get(), ) }
        viewModel { AccountDetailsViewModel(get(), get(), get(), ) }
    }

    @JvmStatic
    val preferencesModule = module {
        viewModel { PreferencesViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get(), ) }
    }

    @JvmStatic
    val airportsModule = module {
        // factory builds a new service on every request; the cast fixes the registered type to
        // DirectoryApi so get() for that type finds it.
        factory { ServiceFactory.newService(DirectoryApi::class.java) as DirectoryApi }
        viewModel { AirportsViewModel(get(), get(), get(), get(), get(), get(), get(), get(), ) }
    }

    @JvmStatic
    val airlinesModule = module {
        viewModel { ProfileAirlinesViewModel(get(), get(), get(), get(), ) }
    }

    @JvmStatic
    val placesModule = module {
        viewModel {
            PlacesViewModel(get(), get(), get(), get(), get(), get(), get(), )
        }
        // add and edit share one bound type, told apart by qualifier
        viewModel<AddEditPlaceViewModel>(named("add")) {
            AddPlaceViewModel(get(), get(), get(), get(), )
        }
        viewModel<AddEditPlaceViewModel>(named("edit")) {
            EditPlaceViewModel(get(), get(), get(), get(), )
        }
        // The caller supplies the phone number with parametersOf; the two other dependencies come
        // from the graph.
        viewModel {
            (phoneNumber: String) -> DeletePhoneNumberViewModel(get(), get(), phoneNumber)
        }
    }

    @JvmStatic
    val hotelChainsModule = module {
        viewModel { HotelChainsViewModel(get(), get(), get(), get(), get(), get(), ) }
    }

    @JvmStatic
    val bookingProvidersModule = module {
        viewModel { BookingSitesViewModel(get(), get(), get(), get(), ) }
    }
}
