/*
 * Loads the country list for the booking form once per process and shares it through a blocking
 * singleton. getInstance creates the instance under double-checked locking, and the constructor
 * starts a controller that requests the list from the server. The empty, non-JSON and JSON
 * response handlers all end in readCountries; the first two parse a bundled raw resource instead
 * of the response. readCountries keeps one entry per country code, drops one code, sorts by name,
 * records the default index and then releases the latch. Every getInstance call waits on that
 * latch, so getCountries and getDefaultIndex are read only after a list has been published.
 */
package com.pelratra.android.hotel.model.whisky;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.io.StreamUtils;
import com.pelratra.android.common.json.WrappedJsonArray;
import com.pelratra.android.common.json.WrappedJsonObject;
import com.pelratra.android.hotel.controller.whisky.SimpleJsonArrayController;

import java.io.InputStream;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class WhiskyCountries {
    
    private static void log(String message) {
        Log.d("WhiskyCountries", message);
    }
    
    /**
     * One country read from the cciso2, name and nameRank fields of a JSON object; namerank
     * decides which duplicate survives in WhiskyCountriesMap.
     */
    public static class WhiskyCountry implements Comparable<WhiskyCountry> {
        public final String cciso2;
        public final String name;
        public final int namerank;

        private WhiskyCountry(WrappedJsonObject object) {
            cciso2 = object.getString("cciso2");
            name = object.getString("name");
            namerank = object.getInt("nameRank");
        }
        
        @Override
        public String toString() {
            return name;
        }
        
        /**
         * Must name exactly the codes getRegions handles, since getRegions throws
         * UnsupportedOperationException for any other code.
         */
        public boolean hasRegions() {
            return cciso2.equals("AU") 
                    || cciso2.equals("CA") 
                    || cciso2.equals("US");
        }
        
        public WhiskyRegions getRegions(Context context) {
            WhiskyRegions result;
            if (cciso2.equals("AU")) {
                result = new WhiskyAustraliaRegions(context);
            } else if (cciso2.equals("CA")) {
                result = new WhiskyCanadaRegions(context);
            } else if (cciso2.equals("US")) {
                result = new WhiskyUsStates(context);
            } else {
                throw new UnsupportedOperationException("no regions for cciso2: " + cciso2);
            }
            return result;
        }

        @Override
        public int compareTo(WhiskyCountry another) {
            Collator c = Collator.getInstance();
            // PRIMARY strength in the default locale ignores case and accents, so names that
            // differ only in case or accents compare as equal.
            c.setStrength(Collator.PRIMARY);
            return c.compare(name, another.name);
        }

    }
    
    /**
     * Keeps, for each code, the entry with the smallest namerank. If "FR" is put at rank 2 and
     * then at rank 1, the rank-1 entry stays; a later rank-3 put is ignored, and an equal rank
     * keeps the first. put still returns the previous entry whether or not it was replaced.
     */
    private static class WhiskyCountriesMap extends HashMap<String, WhiskyCountry> {
        @Override
        public WhiskyCountry put(String key, WhiskyCountry value) {
            WhiskyCountry old = get(key);
            // keep the one with the lowest namerank
            if (old==null || value.namerank < old.namerank) {
                super.put(key, value);
            }
            return old;
        }
    }
    
    /**
     * volatile so that the unsynchronized null test in getInstance sees a fully built instance.
     */
    private volatile static WhiskyCountries instance;

    private final CountDownLatch latch;
    private List<WhiskyCountry> countries;
    private int defaultIndex;
    private final Resources res;

    /**
     * The res from the first call is kept and later arguments are ignored. Each call blocks until
     * readCountries has counted the latch down, and an interrupt while waiting is rethrown
     * unchecked.
     */
    public static WhiskyCountries getInstance(Resources res) {
        if (instance==null) {
            synchronized (WhiskyCountries.class) {
                if (instance==null) {
                    instance = new WhiskyCountries(res);
                }
            }
        }
        try {
            log("waiting...");
            instance.latch.await();
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        log("returning");
        return instance;
    }

    private WhiskyCountries(Resources res) {
        log("constructing a new instance");
        // The latch and res are set before controller.start() because the controller's callbacks
        // use both.
        this.latch = new CountDownLatch(1);
        this.res = res;
        WhiskyCountriesController controller = new WhiskyCountriesController();
        controller.start();
    }
    
    private class WhiskyCountriesController extends SimpleJsonArrayController {

        @Override
        protected String getUrlPath() {
            return Constants.KAYAK_URL + "/h/mobileapis/countryList";
        }

        @Override
        protected void handleEmptyResponse(int responseCode) {
            log("handleEmptyResponse()");
            readCountriesFromFile();
        }

        @Override
        protected void handleNonJsonResponse(String data, int responseCode) {
            log("handleNonJsonResponse()");
            readCountriesFromFile();
        }

        @Override
        protected void handleJsonResponse(WrappedJsonArray json,
                int responseCode) {
            log("handleJsonResponse()");
            readCountries(json);
        }

        private void readCountriesFromFile() {
            log("Falling back to countries on file");
            InputStream in = null;
            try {
                in = res.openRawResource(R.raw.wakidbsinputcountries);
                String data = StreamUtils.convertStreamToString(in);
                WrappedJsonArray json = new WrappedJsonArray(data);
                readCountries(json);
            } finally {
                StreamUtils.closeResources(in);
            }
        }
        
    }

    private void readCountries(WrappedJsonArray countriesArray) {
        WhiskyCountriesMap map = new WhiskyCountriesMap();
        int i;
        for (i = 0; i < countriesArray.length(); i++) {
            WrappedJsonObject countryObject = countriesArray.getWrappedJsonObject(i);
            WhiskyCountry country = new WhiskyCountry(countryObject);
            // exclude Cuba
            if (!country.cciso2.equals("CU")) {
                map.put(country.cciso2, country);
            }
        }
        List<WhiskyCountry> list = new ArrayList<WhiskyCountry>(map.values());
        Collections.sort(list);
        // If no entry matches the server-selected country, defaultIndex keeps its previous value,
        // which is 0 on the first load.
        for (i=0; i<list.size(); i++) {
            WhiskyCountry country = list.get(i);
            if (country.cciso2.equals(Constants.SERVER_SELECTED.getSmartyCountry())) {
                defaultIndex = i;
            }
        }
        // The list is published before countDown so that threads released from await see it.
        countries = Collections.unmodifiableList(list);
        latch.countDown();
    }

    public List<WhiskyCountry> getCountries() {
        return countries;
    }

    public int getDefaultIndex() {
        return defaultIndex;
    }

}
