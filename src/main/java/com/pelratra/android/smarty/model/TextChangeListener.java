/*
 * Turns text typed into a search field into suggestion lookups. afterTextChanged passes the edit
 * to the fragment, then startSmarty sends an HTTP GET for input longer than two characters on a
 * single-thread executor and cancels any earlier task. The worker calls processResponse with the
 * response stream, which parses one suggestion per line into AirportInfo entries. notify then
 * hands the list to updateParent or, in autoselect mode, to the current ParamVerifierActivity.
 * Each new request clears the volatile isInProcessResponse flag, so a parse that is still running
 * stops reading and delivers nothing.
 */
package com.pelratra.android.smarty.model;

import android.text.Editable;
import android.text.TextWatcher;

import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.communication.HttpWorkerClient;
import com.pelratra.android.common.export.view.ParamVerifierActivity;
import com.pelratra.android.smarty.SmartyFragment;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class TextChangeListener implements TextWatcher , HttpService{
    /**
     * Set true when a response starts parsing and cleared by startSmarty; the read loop and notify
     * check it so that only the latest request's results are delivered.
     */
    volatile boolean isInProcessResponse = false;
    /**
     * Created lazily with one thread, so requests run one at a time in submission order.
     */
    ExecutorService service = null;
    Future<?> currentTask = null;
    
        protected String string;
        private SmartyFragment fragment;
        protected boolean autoselectSmarty = false;
        private SmartyFragment.SMARTY_TYPE smartyType;
        
        public TextChangeListener(SmartyFragment smarty, SmartyFragment.SMARTY_TYPE smartyType) {
            this.fragment = smarty;
            this.smartyType = smartyType;
        }
        
        @Override
        public void afterTextChanged(Editable s) {
            if (fragment!= null) {
                fragment.afterTextChangedInSmartyInput(s);
            }
            startSmarty(s.toString());
        }
        
        public void startSmarty(String string) {
            // Input of two characters or fewer does nothing here; subclasses decide what short
            // input means.
            if (string.length() > 2 ) {
                isInProcessResponse= false;
                // Must be set before getURL below, which encodes this text into the where
                // parameter; notify also returns it with the results.
                this.string = string;
                HttpWorkerClient worker = new HttpWorkerClient();
                worker.setBase(this);
                worker.setServerAddress(getURL());
                worker.setHttpCallType(Constants.HTTP_GET);
                worker.setSyncStatus(HttpManager.IMMEDIATE_ASYNC);
                if (service == null) {
                    service = Executors.newFixedThreadPool(1);
                }
                if (currentTask != null) {
                    // cancel(true) stops a queued task from starting and interrupts one that is
                    // running; a parse already under way is stopped through the flag instead.
                    currentTask.cancel(true);
                    currentTask = null;
                }
                currentTask = service.submit(worker);
            }
            
        }
        
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                int after) {}

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                int count) {}
        
        @Override
        public URL getURL() {
            try {
                // The path segment is "m" for CAR and "f" for every other type. A malformed URL is
                // printed and null is returned.
                String url = Constants.KAYAK_URL + "/%1$s/smarty?";
                url = String.format(url, (smartyType == SmartyFragment.SMARTY_TYPE.CAR ? "m" : "f"));
                url += getQueryString();
                return new URL(url);
            } catch (MalformedURLException e) {
                Utilities.print(e);
            }
            return null;
        }

        private String getQueryString() {
            // Language and country come from the selected server. HOTEL searches add
            // includeLocationType=t, and in HOTEL mode processResponse expects a "Type|" prefix on
            // each line.
            String qs = "lc=" + Constants.SERVER_SELECTED.getSmartyLanguage() + "&lc_cc=" + Constants.SERVER_SELECTED.getSmartyCountry();
            qs += "&s=" + smartyType.valueTypeSmartyUrl();
            if(smartyType == SmartyFragment.SMARTY_TYPE.HOTEL){
                qs +="&includeLocationType=t";
            }

            qs += "&where=" + Utilities.encode(string);
            qs += "&f=t";
            return qs;
        }
        
        /**
         * Subclasses override this to deliver results elsewhere; with no fragment the results are
         * dropped.
         */
        protected void updateParent(List<AirportInfo> ailist, String text) {
            if (fragment != null) {
                fragment.checkUpdate(ailist, text);
            }
        }
    
        //Process response from server
        @Override
        public synchronized void processResponse(InputStream stream, int responseCode) {
            // Marks this response as current; startSmarty clears the flag if a newer request
            // begins.
            isInProcessResponse = true;
            if (stream == null) {
                // A null stream counts as failure: normally the list is cleared, and in autoselect
                // mode an error is shown instead.
                if (!autoselectSmarty) {
                    updateParent(null, null);
                }else {
                    ParamVerifierActivity.getCurrentInstance().showError(1);
                }
            } else {
                BufferedReader buff = new BufferedReader(new InputStreamReader(stream));
                Vector<AirportInfo> _airports = new Vector<AirportInfo>();
                String line = null;
                do {
                    line = null;
                    try {
                        // Read errors are swallowed and leave line null, which ends the loop.
                        line = buff.readLine();
                    } catch (IOException e) {}
                    String s = line;
                    if((s != null) && (!s.trim().equals(""))){
                        s = s.trim();
                        try {
                            int bLoc = Utilities.indexOf(s, "[", true);
                            // Lines without "[" are skipped. A parsed line ends with "[code]", and
                            // the code is taken from after the bracket up to, but not including,
                            // the last character.
                            if (bLoc >=0) {
                                AirportInfo ai = new AirportInfo();
                                ai.resetAll();
                                // HOTEL lines begin with "Type|". For Hotel and Landmark, the text
                                // before the first " - " becomes the location name, so
                                // "Hotel|Grand Inn - Berlin [..]" gives type Hotel, name "Grand
                                // Inn" and leaves "Berlin [..]". The bracket is then searched for
                                // again in the shortened string.
                                if(smartyType == SmartyFragment.SMARTY_TYPE.HOTEL) {
                                    int lLoc = s.indexOf("|");
                                    if(lLoc >= 0){
                                        String typeLocation = s.substring(0, lLoc);
                                        ai.setLocationType(typeLocation);
                                        s = s.substring(lLoc + 1);
                                        if (ai.isTypeHotelorLandmard()){
                                            int i = Utilities.indexOf(s, " - ", true);
                                            if (i > -1) {
                                                ai.setLocationName(s.substring(0, i));
                                                s = s.substring(i + 3 , s.length());
                                            }
                                        }
                                        bLoc = Utilities.indexOf(s, "[", true);
                                    }
                                                               
                                }
                                String code = s.substring(bLoc + 1, s.length() - 1);
                                if(!Utilities.isEmpty(code)) {
                                    code = code.trim();
                                    // A code that parses as a positive integer is a city id. A
                                    // code like "JFK/15830" splits into an airport code and a city
                                    // id. Any other code splits on dashes, with the first part as
                                    // the city id and an optional third part.
                                    if(Utilities.parseInt(code, -1) > 0) {
                                        ai.setCityId(code);
                                    } else {
                                        int slashIndex = code.indexOf("/");
                                        if (slashIndex >= 0) {
                                            ai.setAirportCode(code.substring(0, slashIndex));
                                            ai.setCityId(code.substring(slashIndex + 1, code.length()));
                                        } else {
                                            String [] arr = Utilities.split(code, "-");
                                            if (arr.length > 0){
                                                ai.setCityId(arr[0]);
                                                if (arr.length > 2) {
                                                    String secondaryId = arr[2];
                                                    if(ai.getLocationType().equals(AirportInfo.TYPE_NAME_HOTEL)) {
                                                        ai.setHotelId(secondaryId);
                                                    }
                                                    // A positive integer third part becomes the landmark
                                                    // code, and a three-character one becomes the
                                                    // airport code; for Hotel entries it is also stored
                                                    // as the hotel id in either case.
                                                    if(Utilities.parseInt(secondaryId, -1) > 0){
                                                        ai.setLandMarkCode(secondaryId);
                                                    } else if(secondaryId.length() == 3) {
                                                        ai.setAirportCode(secondaryId);
                                                    }
                                                }
                                            } else {
                                                ai.setCityId(code.trim());
                                            }
                                        }
                                    }
                                }
                                // The name is the text before the bracket, with "(CODE)" removed
                                // when a code was found, so "New York (JFK) [JFK/15830]" gives
                                // "New York". Outside HOTEL mode, the type becomes Airport or City
                                // according to whether a code exists.
                                String cn = s.substring(0, bLoc).trim();
                                if (ai.getAirportCode().length() > 0) {
                                    cn = Utilities.replace(cn, "(" + ai.getAirportCode() +")", "");
                                    if(smartyType!=SmartyFragment.SMARTY_TYPE.HOTEL){
                                        ai.setLocationType(AirportInfo.TYPE_NAME_AIRPORT);
                                    }
                                } else {
                                    if(smartyType!=SmartyFragment.SMARTY_TYPE.HOTEL){
                                        ai.setLocationType(AirportInfo.TYPE_NAME_CITY);
                                    }
                                }  
                                if(smartyType==SmartyFragment.SMARTY_TYPE.HOTEL && ai.getLocationType().equals(AirportInfo.TYPE_NAME_AIRPORT)){
                                    // In HOTEL mode, airport lines keep only the text after the
                                    // first " - ".
                                    bLoc = cn.indexOf(" - ");
                                    if (bLoc >= 0) {
                                        cn = cn.substring(bLoc + 3);
                                    }
                                }
                                ai.setCityName(cn.trim());
                                ai.setCityName(Utilities.convertStringEncoding(ai.getCityName()));
                                // Flight searches keep only entries that have an airport code;
                                // other types keep every parsed entry.
                                if(smartyType != SmartyFragment.SMARTY_TYPE.FLIGHT || (smartyType == SmartyFragment.SMARTY_TYPE.FLIGHT && !Utilities.isEmpty(ai.getAirportCode())))
                                {
                                    _airports.addElement(ai);
                                }
                            }
                        } catch (Exception e) {
                            // A line that fails to parse is logged and skipped, and the rest of
                            // the response is still read.
                            Utilities.print("String not parse " + s);
                            Utilities.print("Error in doParsing " + e.toString());
                        }
                    }
                } while (isInProcessResponse && line != null);
                notify(_airports);
            }
        }
        
        /**
         * Stamps each entry with this listener's search type before delivery. In autoselect mode,
         * the first entry, or null when the list is empty, goes to the current
         * ParamVerifierActivity if one exists.
         */
        private synchronized void notify(Vector<AirportInfo> _airports) {
            if (isInProcessResponse) {
                    List<AirportInfo> ailist = new ArrayList<AirportInfo>();
                    for (int i = 0; i < _airports.size(); i++) {
                        AirportInfo ai = _airports.get(i);
                        ai.setSmartyType(smartyType.value());
                        ailist.add(ai);
                    }
                    if (!autoselectSmarty) {
                        if (isInProcessResponse) {
                            updateParent(ailist, string);
                        }
                    } else {
                        if(ParamVerifierActivity.getCurrentInstance() != null) {
                            if(ailist != null && ailist.size() > 0){
                                ParamVerifierActivity.getCurrentInstance().setSmartyLocation(ailist.get(0));
                            } else {
                                ParamVerifierActivity.getCurrentInstance().setSmartyLocation(null);
                            }
                        }
                    }
            }
        }
        
        public void setAutoselectSmarty(boolean autoselectSmarty) {
            this.autoselectSmarty = autoselectSmarty;
        }
    }
