package com.pelratra.android.locationfinder;

import android.content.Context;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.util.Currency;
import com.fenbetia.wps.IPLocation;
import com.fenbetia.wps.IPLocationCallback;
import com.fenbetia.wps.StreetAddress;
import com.fenbetia.wps.WPSAuthentication;
import com.fenbetia.wps.WPSContinuation;
import com.fenbetia.wps.WPSReturnCode;
import com.fenbetia.wps.WPSStreetAddressLookup;
import com.fenbetia.wps.XPS;

/**
 * Resolves the device's country from a Skyhook IP location lookup and picks the matching entry
 * from Constants.servers. startScanning blocks its caller until the lookup's done() callback
 * fires.
 */
public class LocationFinderCountry {
    private Currency serverSelected;
    
    boolean XPS = false;
    boolean WPS = false;
    boolean IP = false;
    boolean GPS = false;

    private LocationFinderCountry _LocationFinderCountry;
    private final LocationCallback _callback = new LocationCallback();
    private XPS _xps;
    private WPSStreetAddressLookup _streetAddressLookup;
    private StreetAddress locationAddress=null;
    private boolean _lookupDone = false;

    private class LocationCallback implements IPLocationCallback{

        @Override
        public void done() {
            // Locks the same object that lock() waits on; notify() wakes the thread blocked in
            // startIPlocation.
            synchronized(_LocationFinderCountry){
                _lookupDone = true;
                _LocationFinderCountry.notify();
             }
        }

        @Override
        public WPSContinuation handleError(WPSReturnCode error) {
            // Errors never abort the request, so done() is still reached and the waiting thread
            // wakes.
            return WPSContinuation.WPS_CONTINUE;
        }

        @Override
        public void handleIPLocation(IPLocation location) {
            // A null location is passed through, which clears the stored address.
            setLocationInfo((location!=null)?location.getStreetAddress():null);
        }
    }

    private void initLocationScanner() {
        // Clears the previous result so a failed lookup never leaves an old address behind.
        // serverSelected is not reset here.
        locationAddress=null;
        
        XPS = true;
        WPS = false;
        GPS = false;
        IP = false;

        // Street address lookup level for the location request. The possible
        // values are:
        //
        // None
        // Limited
        // Full
        //
        // "None" will not perform any street address lookup, and will leave all
        // street address parameters as null in the location packet. "Limited"
        // will return the country code, state, city, and zip only. "Full" will
        // return a full street address lookup, with the street number, all
        // parts of the street address, and neighborhood and county parameters
        // if they are defined, in addition to the parameters returned for
        // limited lookups.

        String streetAddressLookup = "Full";

        // With "Full" fixed above, only the last branch runs. An unmatched string would leave the
        // previous lookup level, or null.
        if (streetAddressLookup.equals("None")) {
            _streetAddressLookup = WPSStreetAddressLookup.WPS_NO_STREET_ADDRESS_LOOKUP;
        } else if (streetAddressLookup.equals("Limited")) {
            _streetAddressLookup = WPSStreetAddressLookup.WPS_LIMITED_STREET_ADDRESS_LOOKUP;
        } else if (streetAddressLookup.equals("Full")) {
            _streetAddressLookup = WPSStreetAddressLookup.WPS_FULL_STREET_ADDRESS_LOOKUP;
        }
    }


    public void startScanning(Context c) {
        // Must be set before the request starts, because done() synchronizes on this field.
        _LocationFinderCountry=this;
        
        _xps = new XPS(c);
        initLocationScanner();

        // Any failure is logged, and an interrupted wait keeps the interrupt status. The caller then
        // sees whatever address and server were stored by then.
        try {
            startIPlocation();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            Utilities.print(e);
        } catch (Throwable e) {
            Utilities.print(e);
        }
    }

    public StreetAddress getStreetAddress(){
        return locationAddress;
    }
    
    public Currency getServerSelected(){
        return serverSelected;
    }

    private void startIPlocation() throws InterruptedException {
        IP = true;
        Utilities.print("IP Location");
        WPSAuthentication auth = new WPSAuthentication("YOUR_SKYHOOK_USERNAME", "YOUR_SKYHOOK_REALM");
        _xps.setRegistrationUser(auth);
        // The result arrives through _callback: handleIPLocation first, then done().
        synchronized(this){
            _lookupDone = false;
        }
        _xps.getIPLocation(null, _streetAddressLookup, _callback);
        // Block until the callback reports completion
        lock();
    }
    

    private void lock() throws InterruptedException {
        synchronized(this){
            while (!_lookupDone) {
                wait();
            }
         }
    }

    /**
     * Keeps the address only when it has a country code or a country name.
     */
    private void setLocationInfo(StreetAddress location){
        try{
            this.locationAddress=null;
            // Parsed as location==null || (code empty && name empty). One non-empty field is
            // enough to continue.
            if( location==null || (location.getCountryCode()==null || location.getCountryCode().equals("")) && (location.getCountryName()==null || location.getCountryName().equals(""))){
                return;
            }
            this.locationAddress=location;
            // The first match wins. A lowercased code must equal the entry exactly, while the
            // entry need only appear inside the lowercased name. If nothing matches,
            // serverSelected keeps its earlier value.
            for(int i=0;i<Constants.serversCountryNames.length;i++){
                if((location.getCountryCode()   !=null && location.getCountryCode().toLowerCase()    .equals(Constants.serversCountryCodes [i])) 
                    ||(location.getCountryName()!=null && location.getCountryName().toLowerCase().indexOf(Constants.serversCountryNames[i])   >=0)   ){
                    serverSelected=Constants.servers.get(i);
                    return;
                }
            }
        }catch(Throwable t){
            Utilities.print(t);
        }
    }

}
