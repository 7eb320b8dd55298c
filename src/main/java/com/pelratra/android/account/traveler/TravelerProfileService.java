/*
 * Sends traveler profiles to the TravelerApi service and returns the reply as an RxJava Single.
 * newInstance creates the API through ServiceFactory, while the constructor accepts any
 * TravelerApi. Creating a profile builds a traveler with only the names and email set and sends it
 * through the same update call used for existing travelers.
 */
package com.pelratra.android.account.traveler;

import com.pelratra.android.core.network.okhttp.ServiceFactory;
import com.pelratra.android.profile.api.TravelerApi;
import com.pelratra.android.trips.models.AccountTraveler;

public class TravelerProfileService {

    private final TravelerApi service;

    TravelerProfileService(TravelerApi service) {
        this.service = service;
    }

    public static TravelerProfileService newInstance() {
        TravelerApi travelerApi = ServiceFactory.newService(TravelerApi.class);
        return new TravelerProfileService(travelerApi);
    }

    public io.reactivex.rxjava3.core.Single<AccountTraveler> createTravelerProfile(String firstName, String middleName, String lastName, String emailAddress) {
        final AccountTraveler accountTraveler = new AccountTraveler.AccountTravelerBuilder()
                .setFirstName(firstName)
                .setMiddleName(middleName)
                .setLastName(lastName)
                .setEmailAddress(emailAddress)
                .build();

        return updateTravelerProfile(accountTraveler);
    }

    public io.reactivex.rxjava3.core.Single<AccountTraveler> updateTravelerProfile(final AccountTraveler traveler) {
        return service.update(traveler);
    }
}
