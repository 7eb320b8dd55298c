/*
 * Gson target for the list under the "emailAddresses" key; the private constructor and null
 * initializer leave the list null when that key is absent.
 */
package com.pelratra.android.trips.models.preferences;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A model holding a list of email addresses.
 */
public class EmailAddressesResponse {

    @SerializedName("emailAddresses")
    private final List<String> emailAddresses = null;

    private EmailAddressesResponse() {

    }

    public List<String> getEmailAddresses() {
        return emailAddresses;
    }
}
