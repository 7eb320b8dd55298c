package com.pelratra.android.fastertrips;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.util.Currency;

import java.util.HashMap;
import java.util.Map;

/**
 * This class provides the trips inbox email address associated with the
 * selected server.
 */
public class TripsInboxAddress {

    /**
     * Keyed by the server constants. Built on the first call to get().
     */
    private static Map<Currency, String> addresses = null;

    private static void initializeAddresses() {
        if (addresses == null) {
            addresses = new HashMap<Currency, String>();
            addresses.put(Constants.SERVER_US, "trips@us.example");
            addresses.put(Constants.SERVER_INDIA, "trips@in.example");
            addresses.put(Constants.SERVER_FRANCE, "mytrips@fr.example");
            addresses.put(Constants.SERVER_DENMARK, "trips@dk.example");
            addresses.put(Constants.SERVER_NORWAY, "trips@no.example");
            addresses.put(Constants.SERVER_GERMANY, "trips@de.example");
            addresses.put(Constants.SERVER_PL, "trips@pl.example");
            addresses.put(Constants.SERVER_BR, "viagens@br.example");
            addresses.put(Constants.SERVER_RU, "trips@ru.example");
            addresses.put(Constants.SERVER_ITALY, "trips@it.example");
            addresses.put(Constants.SERVER_SPAIN, "misviajes@es.example");
            addresses.put(Constants.SERVER_SWEDEN, "mytrips@se.example");
            addresses.put(Constants.SERVER_FINLAND, "matkat@fi.example");
            addresses.put(Constants.SERVER_PORTUGAL, "mytrips@pt.example");
            addresses.put(Constants.SERVER_UK, "mytrips@uk.example");
            addresses.put(Constants.SERVER_CANADA, "trips@ca.example");
            // Austria uses the same inbox as Germany.
            addresses.put(Constants.SERVER_AUSTRIA, "trips@de.example");
            addresses.put(Constants.SERVER_SWITZERLAND, "trips@ch.example");
        }
    }

    /**
     * Returns the trips inbox address of the selected server, or the
     * default address if the selected server has none.
     *
     * @return The email address of the current server.
     */
    public static String get() {
        // Build the address map on first use.
        initializeAddresses();

        // Get either the specific address or the default address.
        String address = addresses.get(Constants.SERVER_SELECTED);
        // Any selected server without an entry gets the same address as the US entry.
        if (address == null) {
            address = "trips@us.example";
        }

        return address;
    }
}
