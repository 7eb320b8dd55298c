/*
 * Runs a car-rental search from start to display through one shared instance. searchInitiator
 * resets state and asks for a search id. Each HTTP reply comes back into processResponse, which
 * reads the first reply as the search id and later replies as poll results that replace the raw
 * result list. It then schedules further work through a main-thread handler and refreshes the
 * screen. showFilterResult turns the raw list into the display list by sorting, running filter
 * sets and inserting inline, compare-to and Google ad rows, then pushes that list to the current
 * result fragment. Per-search state is reset by doSearchCleanUp and read through synchronized
 * methods, and the remaining methods build dialog, e-mail and time-slider text from the current
 * search.
 */
package com.pelratra.android.car.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.pelratra.android.ApplicationRatingActivity;
import com.pelratra.android.EventsTracker;
import com.pelratra.android.R;
import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.GoogleAdDisplay;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToRequest;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.ads.inlines.InlineAdRequest;
import com.pelratra.android.car.CarResultActivity;
import com.pelratra.android.car.CarResultFragment;
import com.pelratra.android.car.filter.CarFiltersController;
import com.pelratra.android.car.model.CarAgencyData;
import com.pelratra.android.car.model.CarData;
import com.pelratra.android.car.model.CarProvider;
import com.pelratra.android.car.model.CarSearch;
import com.pelratra.android.car.model.CarSearchResult;
import com.pelratra.android.car.model.comparator.CarComparator;
import com.pelratra.android.car.model.filter.FilterSet;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.MailSearch;
import com.pelratra.android.common.UserPreferences;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.file.Dump;
import com.pelratra.android.common.controller.BaseSearchController;
import com.pelratra.android.common.util.Perfy;
import com.pelratra.android.recentsearch.controller.RecentCarSearchController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParseException;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.MappingJsonFactory;

/**
 * Control App processes / work flow/ orchestration
 */
public class CarController extends BaseSearchController {

    /**
     * Static and created in the constructor only when the constructor runs on the main thread;
     * otherwise it stays null, which processResponse has to allow for.
     */
    private static Handler handler;
    /**
     * Opaque cars from the "opaquecarset" field of the latest poll, replaced on each such field
     * and set back to null per search; they are not listed directly but take part in picking
     * rotating ads.
     */
    private Vector<CarSearchResult> mOpaqueResults = null;

    private String mCurrency = null;
    /**
     * Created by initFiltersBoundryConditions on the final call and set back to null in
     * searchInitiator, so null means no filter sets and runFilters keeps every car result.
     */
    private CarFiltersController mFiltersController;


    /**
     * City coordinates and rental days are read from poll fields and stamped onto each car parsed
     * afterwards, so a car gets the values seen earlier in the same or a previous response.
     */
    private double mCityLatitude;
    private double mCityLongitude;
    private int mTotalRentalDays;
    /**
     * The single instance handed out by getInstance.
     */
    private static CarController sInstance = null;
    /**
     * Set once the inline-ad and compare-to requests have been sent after a poll, so they go out
     * once per search; doSearchCleanUp resets it.
     */
    private boolean mAdRequestSent = false;

    /**
     * Number of rotating ads picked on the final call. Zero means none have been picked yet, which
     * lets showFilterResult pick them once per search; trimRotatingAds lowers it for each ad it
     * drops.
     */
    private int mRotatingAdsCount;

    /**
     * Use getInstance() instead
     */
    private CarController() {
        // Handlers associated with the UI thread
        if (Looper.getMainLooper() == Looper.myLooper()) {
            // Binds to the current looper, which the check above makes the main one. Message what
            // 1 with a controller in obj runs doMore on the UI thread; other codes and messages
            // without an object are passed on unhandled.
            handler = new Handler() {
                @Override
                public synchronized void handleMessage(Message msg) {
                    if (msg.obj != null) {
                        switch (msg.what) {
                        case 1: {
                            CarController ctrl = (CarController) msg.obj;
                            ctrl.doMore();
                            break;
                        }
                        default:
                            break;
                        }

                    }
                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * Lazily creates the shared controller on first use; whether the static handler exists depends
     * on which thread makes this first call.
     */
    public static CarController getInstance() {
        if (sInstance == null) {
            sInstance = new CarController();
        }
        return sInstance;
    }

    /**
     * Returns an empty string until a search has run. Otherwise it returns a block with the result
     * count and the feedback prefix plus the search URL, framed by the platform line separator,
     * with a newline used when that property is unset.
     */
    public String getUrlForFeedback() {
        String urlinfo = "";
        if (mHasExecuted) {
            String s;
            if (System.getProperty("line.separator") == null) {
                s = "\n";
            } else {
                s = System.getProperty("line.separator");
            }

            urlinfo = s + "Car, Executed: true, Result Count: " + getTotalResults() + s;
            urlinfo += Constants.GET_SEARCH_ID_URL_FD + CarSearch.getSearch().getSearchUrl() + s;
        }
        return urlinfo;
    }


    /**
     * performed once on init
     */
    @Override
    protected void searchInitiator() {
        // The order matters: sort type 1, no filters, no id, the current search set from a clone
        // of the edited one, price bounds reset, and only then the id request and the history
        // save. Clearing the id first is required because requestSearchId sends nothing while an
        // id is held.
        setSortType(1);
        mFiltersController = null;
        mCurrentSearchId = null;
        CarSearch.setSearchCurrent(CarSearch.getSearch().clone());
        CarFiltersController.InitPrices();
        requestSearchId();
        final RecentCarSearchController recentCarSearchController = new RecentCarSearchController();
        recentCarSearchController.saveHistoryItem(CarSearch.getSearchCurrent());
    }

    /**
     * The reply arrives asynchronously in processResponse, where the still-null id makes
     * parseJacksonData read it as the search-id reply. A malformed URL is only printed, leaving
     * the search without an id.
     */
    public void requestSearchId() {
        if (mCurrentSearchId == null) {

            String sessionId = TokenSessionController.getController().getSession();
            try {
                HttpManager.getInstance().serveRequest(this, CarSearchAPIV8.getSearchIdURL(sessionId),
                        Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
            } catch (MalformedURLException ue) {
                Utilities.print(ue);
            }
        }
    }

    @Override
    public void fetchNextResults() {

        // Milliseconds since the epoch, compared against the start time recorded for this search.
        long now = Calendar.getInstance().getTime().getTime(); // current date

        // Polls only while the search is younger than SEARCH_HARDLIMIT_MILLISECOND; past that the
        // search ends with shutdown code 4 instead. With a limit of 60000 and a start 61000 ms
        // ago, no request is sent.
        if ((now - mSearchStartTime) < SEARCH_HARDLIMIT_MILLISECOND) // search time check. do not allow to perform the search
            // more than the timeout specifies
        {
            String sessionId = TokenSessionController.getController().getSession();
            try {
                // Asks for up to mMaximumExpectedResults cars, a value that processResponse
                // shrinks after a 413 reply.
                int recordsToFetch = mMaximumExpectedResults;
                HttpManager.getInstance().serveRequest(this,
                        CarSearchAPIV8.getPollURL(recordsToFetch, mMorePending, mCurrentSearchId, sessionId),
                        Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
            } catch (MalformedURLException ue) {
                Utilities.print(ue);
            }
        } else {
            shutdown(4);
        }
    }


    /**
     * This controller has no single URL of its own
     * 
     * @return always null
     */
    @Override
    public URL getURL() {
        return null;
    }

    @Override
    public synchronized void doSearchCleanUp() {
        // Resets per-search state before a new search: counters, flags, id, ad state and opaque
        // results, with the requested size taken from user preferences. mMorePending starts true
        // for the first poll.
        mShouldDie = false;
        mCurrentCount = 0;
        mAdsCount = 0;
        mCurrentSearchId = null;
        mMaximumExpectedResults = UserPreferences.getInstance().getSelectedResultSize();
        mSearchComplete = false;
        mAdRequestSent = false;
        mRotatingAdsCount = 0;
        if (mFiltersController != null) {
            mFiltersController.doCleanup();
        }
        mMorePending = true;
        mIsFinalCall = false;
        mOpaqueResults = null;
        // Once the raw results vector exists, it is reused and emptied instead of replaced.
        if (mOrigResults == null) {
            mOrigResults = new Vector<>();
        } else {
            mOrigResults.clear();
        }

    }


    /**
     * Override the parent request manager, try to parse result received and process it
     * 
     * @param stream {@link InputStream} URL response
     */
    @Override
    public void processResponse(final InputStream stream, int resultCode) {
        Perfy.startTimer("RESPONSE");
        // A null stream means there is no response; code 999 aborts the search without the final
        // showFilterResult call in shutdown.
        if (stream == null) {
            // shutdown
            shutdown(999);
        } else {
            // A 413 reply shrinks the requested size to 90% and polls again unless this was the
            // final call. With 200 expected and 500 requested, the next poll asks for 180; with
            // 200 expected and 100 requested, it asks for 90. The cast truncates, so repeated 413
            // replies keep lowering the size.
            if (resultCode == 413) {
                if (mMaximumExpectedResults > mTotalExpectedResults) {
                    mMaximumExpectedResults = (int) (mTotalExpectedResults * 0.9);
                } else {
                    mMaximumExpectedResults = (int) (mMaximumExpectedResults * 0.9);
                }

                if (!mIsFinalCall) {
                    fetchNextResults();
                }
            } else {
                BufferedReader buff;
                JsonParser jackParser = null;

                try {
                    try {
                        // The stream passes through Dump before Jackson reads it. A new parser is
                        // made for each response and closed on every exit path below.
                        buff = Dump.writeRawBuffer(stream, true, "cs");
                        JsonFactory jfactory = new MappingJsonFactory();
                        jackParser = jfactory.createJsonParser(buff);

                        // A ServerErrorException returns quietly, because parseJacksonData or
                        // parseSearchID has already called shutdown in that case.
                        parseJacksonData(jackParser);
                    } catch (JsonParseException jpe) {
                        // Malformed JSON ends the search with code 2 and skips the handler and
                        // display steps.
                        Utilities.print(jpe);
                        shutdown(2);
                        if (jackParser != null) {
                            jackParser.close();
                        }
                        return;
                    } catch (ServerErrorException e) {
                        if (jackParser != null) {
                            jackParser.close();
                        }
                        return;
                    }

                    // NPE work around for occasional null handler
                    if (mOrigResults.size() > 0) {
                        Message msg = new Message();
                        msg.obj = this;
                        msg.what = 1;
                        try {
                            handler.sendMessageDelayed(msg, 800);
                        } catch (NullPointerException ne) {
                            doMore();
                        }
                    } else {
                        doMore();
                    }
                    // update the list
                    updateParsedResults();
                    if (jackParser != null) {
                        jackParser.close();
                    }

                } catch (IOException e) {
                    // A read failure from Dump or the parser ends the search with code 2.
                    Utilities.print(e);
                    shutdown(2);
                }

            }
        }

    }

    /**
     * Runs after every parsed response. Failures in sendCleanupResultsRequest are only printed, so
     * the screen still updates. On the final call it also counts the search for app rating and
     * builds the filter controller and price bounds before updateResultActivity, so that display
     * pass sees the filters. It then logs the search and results events.
     */
    private void updateParsedResults() {
        try {
            sendCleanupResultsRequest(this, getTotalResults());
        } catch (RuntimeException re) {
            Utilities.print(re);
        }

        if (mIsFinalCall) {
            ApplicationRatingActivity.updateSearchesCount();

            initFiltersBoundryConditions();
            mSearchComplete = mIsFinalCall;
            updateResultActivity();
            logLocalytics("/home/cars/search");
            logLocalytics("/home/cars/results");
        } else {
            updateResultActivity();
        }
    }

    /**
     * Stores the search id on the edited search and sends the named event with it. Every exception
     * is swallowed, so event logging cannot interrupt the search flow.
     */
    private void logLocalytics(final String eventName) {
        try {
            if (CarSearch.getSearch() != null) {
                CarSearch.getSearch().setCurrentSearchID(mCurrentSearchId);
            }

            EventsTracker.getInstance(Utilities.getContext());
            EventsTracker.netLog(Utilities.getContext(), eventName, "searchid", mCurrentSearchId);
        } catch (Exception e) {
        }
    }

    /**
     * update the result activity
     */
    public synchronized void updateResultActivity() {

        // The fragment is null when no result screen is up; filter sets are then cleaned but not
        // rebuilt, and showFilterResult returns without work. Any throwable is printed, not
        // propagated.
        final CarResultFragment activity = CarResultActivity.getFragmentResult();
        try {
            if (mFiltersController != null) {
                mFiltersController.doCleanup();
                if (activity != null) {
                    mFiltersController.updateFilterSets(activity.getApplicationContext());
                }
            }
            showFilterResult(activity);
        } catch (Throwable t) {
            Utilities.print(t);
        }

    }

    /**
     * Same as the two-argument form with pushToScreen true.
     */
    public synchronized List<?> showFilterResult(CarResultFragment activity) {
        return showFilterResult(activity, true);
    }

    @SuppressWarnings("unchecked")
    public synchronized Vector showFilterResult(CarResultFragment activity, boolean pushToScreen) {

        // Returns null without touching the screen when the search was aborted, no raw list exists
        // yet or there is no fragment.
        if ((mAbortSearch) || (mOrigResults == null) || (activity == null)) {

            return null;
        } else {

            // An empty raw list leaves the previous display list in place, and that list is still
            // pushed.
            if (!mOrigResults.isEmpty()) {

                ArrayList<CarSearchResult> rotatingads = null;

                // Rotating ads are chosen on the final call while none have been counted, from the
                // raw and opaque cars together, using the inline-ad controller's ads.
                if (mIsFinalCall && mRotatingAdsCount == 0) {
                    Vector<Object> allResults = new Vector<Object>(mOrigResults);
                    if (mOpaqueResults != null) {
                        allResults.addAll(mOpaqueResults);
                    }
                    if (mInlineAdController != null && mInlineAdController.ads != null) {
                        rotatingads = getRotatingAds(mInlineAdController.ads, allResults);
                    }
                    mRotatingAdsCount = rotatingads != null ? rotatingads.size() : 0;
                }
                if (rotatingads != null) {
                    mOrigResults.addAll(rotatingads);
                }


                // Sorting with the current sort type comes after the rotating ads are merged in,
                // so trimRotatingAds sees them in display order.
                Collections.sort(mOrigResults, new CarComparator(getSortType()));
                if (mIsFinalCall && rotatingads != null) {
                    mOrigResults = trimRotatingAds(mOrigResults);
                }

                // Filtering yields car results only; setupInlineAds then inserts ad rows into that
                // list.
                mDisplayResults = runFilters(mOrigResults);
                mDisplayResults = setupInlineAds(getResults());
            }
        }

        if (pushToScreen) {
            pushToScreen(activity);
        }
        return getResults();
    }

    /**
     * Counts plain cars since the last kept rotating ad. An ad met while fewer than
     * ROTATING_AD_INTERVAL - 1 have been counted is removed and mRotatingAdsCount lowered;
     * otherwise it is kept and the count restarts. The count starts at the interval, so the first
     * ad reached is kept. With an interval of 5, an ad two cars after a kept one is removed.
     */
    private Vector trimRotatingAds(final Vector combinedResults) {
        int lastRotatingAd = InlineAdDisplay.ROTATING_AD_INTERVAL;

        for (int i = 0; i < combinedResults.size(); i++) {
            final Object ob = combinedResults.get(i);
            if (ob instanceof CarSearchResult) {
                final CarSearchResult c = (CarSearchResult) ob;
                if (c.getInlineAdForResult() != null) {
                    if (lastRotatingAd < InlineAdDisplay.ROTATING_AD_INTERVAL - 1) {
                        combinedResults.remove(ob);
                        mRotatingAdsCount--;
                    } else {
                        lastRotatingAd = 0;
                    }
                } else {
                    lastRotatingAd++;
                }
            }
        }

        return combinedResults;
    }


    /**
     * Sends the completion state with the total count, then the display list as message 0.
     */
    private void pushToScreen(final CarResultFragment fragment) {
        if (fragment != null) {
            fragment.setSearchComplete(mSearchComplete, getTotalResultCount());
            fragment.sendMessage(0, getResults());
        }
    }

    @SuppressWarnings("unchecked")
    private Vector runFilters(final Vector origList) {
        final Vector toKeep = new Vector();
        for (Object ob : origList) {
            boolean keepResult = true;
            if (ob instanceof CarSearchResult) {
                final CarSearchResult fsr = (CarSearchResult) ob;

                if (mFiltersController != null) {


                    final Vector<FilterSet> filterSets = mFiltersController.getFilterSets();
                            for (FilterSet fs : filterSets) {
                                try {
                                    if ((fs.keepResult(fsr)) == false) {
                                        keepResult = false;
                                        break;
                                    }
                                } catch (Throwable t) {
                                    Utilities.print(t);
                                }
                            }

                }


                if (keepResult) {
                    toKeep.add(ob);
                }
            }
        }
        return toKeep;
    }

    /**
     * Maps each provider code to its interspersed opaque ad, and a later ad for the same provider
     * replaces an earlier one. Each car priced by such a provider gets that ad attached and is
     * added once per matching price entry. The returned list is never null; it is empty when there
     * are no such ads.
     */
    public ArrayList<CarSearchResult> getRotatingAds(Vector ads, Vector results) {
        final HashMap<String, InlineAd> resultsByProvider = new HashMap<String, InlineAd>();
        final ArrayList<CarSearchResult> resultAds = new ArrayList<CarSearchResult>();
        if (ads != null && !ads.isEmpty()) {
            for (Object ob : ads) {
                InlineAd ad = (InlineAd) ob;
                if (ad.isInterspersedOpaqueAd) {
                    resultsByProvider.put(ad.seekerProvider, ad);
                }
            }
            if (!resultsByProvider.isEmpty()) {
                final Set<String> providers = resultsByProvider.keySet();
                int i = 0;
                for (Object ob : results) {
                    if (ob instanceof CarSearchResult) {
                        final CarSearchResult res = (CarSearchResult) ob;
                        for (CarProvider p : res.getPrices()) {
                            if (providers.contains(p.getProviderCode())) {
                                res.setInlineAdForResult(resultsByProvider.get(p.getProviderCode()));
                                resultAds.add(res);
                            }
                        }
                        i++;
                    }
                }
            }
            return resultAds;
        }
        return resultAds;
    }

    /**
     * Ad rows are inserted only when ads are enabled, the inline-ad controller has ads and the
     * search is complete. A completed search without inline ads still gets Google rows from the
     * top, and an incomplete search gets none. mAdsCount is recounted from zero on each call.
     */
    private Vector setupInlineAds(Vector combinedResults) {
        HashMap<String,Vector<CarSearchResult>> resultsByProvider = new HashMap<String,Vector<CarSearchResult>>();
        final HashSet<String> adProvider = new HashSet<String>();
        final ArrayList visibleAds = new ArrayList();
        mAdsCount = 0;
        if (isToShowAds() && (mInlineAdController != null) && (mInlineAdController.ads != null) && isSearchCompleted()) {

            for (InlineAd ad : mInlineAdController.ads) {
                adProvider.add(ad.seekerProvider);
                resultsByProvider.put(ad.seekerProvider, new Vector<CarSearchResult>());
            }
            for (Object ob : combinedResults) {
                if (ob instanceof CarSearchResult) {
                    final CarSearchResult csr = (CarSearchResult) ob;
                    // group the results by every advertised provider they are offered by
                    if (csr.getPrices() != null)
                        for (CarProvider provider : csr.getPrices()) {
                            if (adProvider.contains(provider.getProviderCode())) {
                                resultsByProvider.get(provider.getProviderCode()).add(csr);
                            }
                        }
                }
            }
            for (Iterator<Map.Entry<String,Vector<CarSearchResult>>>  it = resultsByProvider.entrySet().iterator(); it.hasNext();) {
                final Map.Entry<String,Vector<CarSearchResult>> entry = it.next();
                final String provider = entry.getKey();
                final Vector<CarSearchResult> results = entry.getValue();
                // Each provider's cars are sorted in place by lowest price, cheapest first, for
                // the ad row that shows them.
                Collections.sort(results,  new Comparator<CarSearchResult>() {

                    public int compare(CarSearchResult c1, CarSearchResult c2) {
                        double p1 = c1.getLowestPrice().getPriceValue();
                        double p2 = c2.getLowestPrice().getPriceValue();
                        return p1 < p2 ? -1 : p1 > p2 ? 1 : 0;
                    }
                });
                resultsByProvider.put(provider, results);
            }
            if ((mInlineAdController != null) && mInlineAdController.ads != null) {
                for (InlineAd ad : mInlineAdController.ads) {
                    // Phone-number ads on special devices or tablets and interspersed opaque ads
                    // are not shown here. Non-smart ads need freeApp, which is true only when both
                    // Constants flags are false, and smart ads need at least one car from their
                    // provider.
                    boolean freeApp = !Constants.SHOWADDS && !Constants.KAYAKPAIDAPP;

                    final boolean intersperedAdCondition = (ad.isPhoneNumberAd == true &&
                            Utilities.amISpecialOrTablet() == true) || ad.isInterspersedOpaqueAd;
                    if (!intersperedAdCondition) {
                        final boolean hasAdResults = resultsByProvider.containsKey(ad.seekerProvider) &&
                                resultsByProvider.get(ad.seekerProvider).size() > 0;
                        if ((!ad.isSmart() && freeApp) || ad.isSmart() && hasAdResults) {
                            visibleAds.add(new InlineAdDisplay(ad, resultsByProvider.get(ad.seekerProvider)));
                        }
                    }
                }
            }
            // Each compare-to group with entries becomes one ad row.
            if (compareToAdController.compareTos != null) {
                for (MobileCompareToAdDisplay compareTo : compareToAdController.compareTos) {
                    if (compareTo.compareTos.size() > 0) {
                        visibleAds.add(new MobileCompareToAdDisplay(compareTo.compareTos));
                    }
                }
            }

            // Highest adScore first.
            Collections.sort(visibleAds, new Comparator<Object>() {
                public int compare(Object o, Object o2) {
                    final BaseAdDisplayResult b1 = (BaseAdDisplayResult) o;
                    final BaseAdDisplayResult b2 = (BaseAdDisplayResult) o2;
                    final double adScore1 = b1.adScore();
                    final double adScore2 = b2.adScore();
                    return adScore1 > adScore2 ? -1 : adScore1 < adScore2 ? 1 : 0;
                }
            });

            // Ads go in at 0, INTERVAL, 2×INTERVAL and so on of the growing list, stopping once
            // the next position is past its end. With an interval of 4 and ten cars, inserts at 0,
            // 4, 8 and 12 fit (sizes 10, 11, 12, 13), and 16 exceeds 14.
            int index = 0;
            for (Object ad : visibleAds) {
                if (index > combinedResults.size()) {
                    break;
                } else {
                    combinedResults.add(index, ad);
                    index += InlineAdDisplay.INLINE_ADS_INTERVAL;
                    mAdsCount++;
                }
            }
            // Google rows continue from the position where the inline ads stopped.
            combinedResults = addGoogleResults(combinedResults, index);

            return combinedResults;
        }
        else if (isSearchCompleted()) {
            combinedResults = addGoogleResults(combinedResults, 0);
        }
        return combinedResults;
    }

    /**
     * add google ad results
     */
    private Vector addGoogleResults(Vector combinedResults, int start_index) {

        // A start past the end appends one Google row. Otherwise rows are inserted every 15
        // positions while inside the list, and each one is counted. With 40 entries and start 10,
        // rows go in at 10, 25 and 40, giving 43 entries; a start equal to the size adds nothing.
        if (start_index > combinedResults.size()) {
            combinedResults.add(new GoogleAdDisplay());
            mAdsCount++;
        } else {
            while (start_index < combinedResults.size()) {
                combinedResults.add(start_index, new GoogleAdDisplay());
                start_index += 15;
                mAdsCount++;
            }
        }
        return combinedResults;
    }

    /**
     * The first response of a search, while mCurrentSearchId is still null, is read as the
     * search-id reply. Every later response is read as a poll result. A JsonParseException or an
     * empty search id on the id reply shuts the search down with code 2 and becomes
     * ServerErrorException, so processResponse then returns without another poll. A poll result
     * that is not an object or carries another search id does the same.
     */
    private void parseJacksonData(final JsonParser jackParser) {
        // An IOException while reading the id is only printed, so the id can stay null and the
        // next reply is again read as an id reply. Whatever id results is copied to the current
        // search.
        if (mCurrentSearchId == null) {
            try {
                parseSearchID(jackParser);

            } catch (JsonParseException | SearchIDException jpe) {
                shutdown(2);
                throw new ServerErrorException();
            } catch (IOException e) {
                Utilities.print(e);
            } catch (ServerErrorException se) {
                throw new ServerErrorException();
            }
            if (CarSearch.getSearchCurrent() != null) {
                CarSearch.getSearchCurrent().setCurrentSearchID(mCurrentSearchId);
            }
        } else {
            try {
                parseResultObject(jackParser);
            } catch (IOException e) {
                Utilities.print(e);
            } catch (SearchIDException se) {
                shutdown(2);
                throw new ServerErrorException();
            } catch (ServerErrorException se) {
                throw new ServerErrorException();
            }

            // Ad requests are built from the current search after a poll that parsed without
            // error, and the flag keeps them from repeating within the search.
            if (!mAdRequestSent) {
                sendRequestInlineAd(new InlineAdRequest().initInlineAdRequest(CarSearch.getSearchCurrent()));

                sendRequestCompareToAd(new MobileCompareToRequest().initRequest(CarSearch.getSearchCurrent()));

                mAdRequestSent = true;
            }

        }
    }

    /**
     * Expects a JSON object, and anything else throws SearchIDException, which parseJacksonData
     * turns into shutdown code 2. Reads field by field until input ends or the search is aborted.
     */
    private void parseResultObject(final JsonParser jackParser) throws IOException {

        // move from open object bracket
        jackParser.nextToken();
        if (jackParser.getCurrentToken() != JsonToken.START_OBJECT) {
            throw new SearchIDException("Problem parsing JSON");
        }

        while (!mAbortSearch) {
            jackParser.nextToken();
            String tokenName = jackParser.getCurrentName();
            // A null token means the end of input.
            if (jackParser.getCurrentToken() == null) {
                break;
            }

            // A non-empty searchid that differs from the current one rejects the whole response,
            // and parseJacksonData ends the search. An empty id is ignored.
            if ("searchid".equals(tokenName)) {
                jackParser.nextToken();
                if (!Utilities.isEmpty(jackParser.getText())) {
                    if (!mCurrentSearchId.equals(jackParser.getText())) { // if both are not same.
                        throw new SearchIDException("Parallel search detected");
                    }
                }
            } else if ("completed".equals(tokenName)) {
                jackParser.nextToken();
                // Missing or non-boolean values read as false.
                mCompleted = jackParser.getValueAsBoolean(false);

                Utilities.print("Flag: completed " + mCompleted);
            } else if ("morepending".equals(tokenName)) {
                jackParser.nextToken();
                // fetchNextResults sends this value back on the next poll.
                mMorePending = jackParser.getValueAsBoolean(false);
                Utilities.print("MorePending : " + mMorePending);
            } else if ("citylon".equals(tokenName)) {
                jackParser.nextToken();
                mCityLongitude = jackParser.getDoubleValue();
            } else if ("citylat".equals(tokenName)) {
                jackParser.nextToken();
                mCityLatitude = jackParser.getDoubleValue();
            }

            else if ("resultcount".equals(tokenName)) {
                mTotalExpectedResults = jackParser.getValueAsInt();
            } else if ( "completed".equals(tokenName)) {
                jackParser.nextToken();
                mSearchComplete = jackParser.getBooleanValue();

            } else if ("showcount".equals(tokenName)) {
                jackParser.nextToken();

            } else if ("cachedresults".equals(tokenName)) {
                jackParser.nextToken();
                // number of the cached results

            } else if ("currency".equals(tokenName)) {
                jackParser.nextToken();

            } else if ("nights".equals(tokenName)) {
                jackParser.nextToken();
                // Rental days default to 1 when the value cannot be read as an int.
                mTotalRentalDays = jackParser.getValueAsInt(1);
            }

            else if ("error".equals(tokenName)) {
                // A true error flag skips ahead to the "message" field, prints its text and shuts
                // the search down with code 2.
                jackParser.nextToken();
                if (jackParser.getBooleanValue()) {
                    do {
                        jackParser.nextToken();
                    } while (!("message".equals(jackParser.getCurrentName())));

                    jackParser.nextToken();
                    Utilities.print(jackParser.getText());
                    shutdown(2);
                }
            } else if ("opaquecarset".equals(tokenName)) {
                // Each opaque list replaces the previous one, and non-object entries are skipped.
                if (jackParser.nextToken() == JsonToken.START_ARRAY) {
                    if (mOpaqueResults == null) {
                        mOpaqueResults = new Vector<CarSearchResult>();
                    }
                    mOpaqueResults.clear();
                    while (jackParser.nextToken() != JsonToken.END_ARRAY) {
                        if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {

                            mOpaqueResults.add(parseCarSet(jackParser));
                        } else {

                            jackParser.skipChildren();
                        }
                    }
                }
            } else if ("carset".equals(tokenName)) {
                if (jackParser.nextToken() == JsonToken.START_ARRAY) {
                    // Each "carset" empties the raw list first, so it then holds only the cars of
                    // the latest carset. The lock matches the synchronized display methods that
                    // read the list.
                    synchronized (this) {
                        mOrigResults.clear();
                    }
                    while (jackParser.nextToken() != JsonToken.END_ARRAY) {
                        if (jackParser.getCurrentToken() == JsonToken.START_OBJECT) {

                            CarSearchResult result = parseCarSet(jackParser);
                            synchronized (this) {
                                mOrigResults.add(result);
                            }
                        } else {
                            jackParser.skipChildren();
                        }
                    }
                }
            } else {
                // Any other field is passed over with skipChildren.
                jackParser.skipChildren();
            }

        }


    }


    /**
     * Counts the car, stamps it with the search id, city coordinates and rental days held at this
     * moment, and keeps the whole JSON tree and its "id" text on the result.
     */
    private CarSearchResult parseCarSet(final JsonParser jackParser) throws IOException {
        jackParser.nextToken();
        final CarSearchResult result = new CarSearchResult();
        final JsonNode JsonCarNode = jackParser.readValueAsTree();

        mCurrentCount++;
        result.setSearchId(mCurrentSearchId);
        result.setCityLat(mCityLatitude);
        result.setCityLon(mCityLongitude);
        result.setTotalRentalDays(mTotalRentalDays);
        result.setId(JsonCarNode.get("id").getTextValue());
        result.setJsonNode(JsonCarNode);

        return result;
    }

    /**
     * Reads until the first "searchid" field; a reply that is not an object returns with the id
     * still null. An empty id clears the id and raw results and throws SearchIDException. A true
     * error flag prints the message, shuts down with code 2 and throws ServerErrorException.
     */
    private void parseSearchID(final JsonParser jackParser) throws IOException, SearchIDException {


        // move from open object bracket
        jackParser.nextToken();
        if (jackParser.getCurrentToken() != JsonToken.START_OBJECT) {
            return;
        }


        while (!mAbortSearch) {
            jackParser.nextToken();
            String tokenName = jackParser.getCurrentName();
            if (jackParser.getCurrentToken() == null) {
                break;
            }

            if ("searchid".equals(tokenName)) {
                jackParser.nextToken();
                mCurrentSearchId = jackParser.getText();
                if (Utilities.isEmpty(mCurrentSearchId)) {
                    mCurrentSearchId = null;
                    mOrigResults.clear();
                    throw new SearchIDException("Parallel search detected");
                }
                break;

            } else if ("error".equals(tokenName)) {
                jackParser.nextToken();
                if (jackParser.getBooleanValue()) {
                    do {
                        jackParser.nextToken();
                    } while (!("message".equals(jackParser.getCurrentName())));
                    jackParser.nextToken();
                    Utilities.print(jackParser.getText());
                    shutdown(2);
                    throw new ServerErrorException(jackParser.getText());
                }
            }
        }
    }

    /**
     * initialize boundary conditions for filters.
     */

    public synchronized void initFiltersBoundryConditions() {
        // The filter controller is created once per search from the raw list, and later calls
        // reuse it.
        if (mFiltersController == null) {
            mFiltersController = new CarFiltersController(mOrigResults);
        }

        for (Object ob : mOrigResults) {
            if (ob instanceof CarSearchResult) {
                final CarSearchResult result = (CarSearchResult) ob;
                // Only cars without an attached rotating ad and with a total from 0 up to, but not
                // including, 999999 widen the static price bounds, which searchInitiator resets
                // through InitPrices. Totals are truncated: 45.8 and 120.2 become 45 and 120, so
                // the bounds end up covering at least 45 to 120. The filter's price values are
                // refreshed after each such car.
                if ((result.getInlineAdForResult() == null) && (result.getPrice().getTotalPrice() >= 0)
                        && (result.getPrice().getTotalPrice() < 999999)) {
                    final int intPrice = (int) result.getPrice().getTotalPrice();
                    //getting max and min price results
                    if (CarFiltersController.LOWEST_PRICE > intPrice) {
                        CarFiltersController.LOWEST_PRICE = intPrice;
                    }
                    if (CarFiltersController.HIGHEST_PRICE < intPrice) {
                        CarFiltersController.HIGHEST_PRICE = intPrice;
                    }

                    if (mFiltersController != null) {
                        mFiltersController.setPriceFilterValues(CarFiltersController.LOWEST_PRICE, CarFiltersController.HIGHEST_PRICE);
                    }
                }
            }
        }
    }

    /**
     * Unchecked, so parseResultObject can throw it without declaring it; parseJacksonData catches
     * it and ends the search with code 2.
     */
    protected static class SearchIDException extends RuntimeException {

        SearchIDException(String strMessage) {
            super("NULL SearchID found is response");

        }
    }

    /**
     * shutdown should update aggregation view with of exiting on error conditions
     *
     * @param val {@link Integer} a result that needs to be displayed
     * @param obj {@link Object}
     */
    @Override
    protected void shutdown(int val, Object obj) {
        // Reports val with obj to the fragment when one is shown, then aborts the search. For
        // every code except 999, showFilterResult is called with the same fragment.
        final CarResultFragment fragment = CarResultActivity.getFragmentResult();
        if (fragment != null) {
            fragment.sendMessage(val, obj);
        }
        abortSearch();
        if (val != 999) {
            showFilterResult(fragment);
        }
    }

    /**
     * Force an update of the current result fragment with the current sort type
     */
    public synchronized void forceUpdateResultActivity() {
        // Uses the current fragment and the current sort type.
        forceUpdateResultActivity(CarResultActivity.getFragmentResult(), getSortType());
    }

    /**
     * Force to show result
     *
     * @param sortBy {@link Integer}
     * @param activity {@link CarResultFragment}
     */
    public synchronized void forceUpdateResultActivity(CarResultFragment activity, int sortBy) {

        // Clears the filter sets and rebuilds them when a fragment is present, then sets the sort
        // type that showFilterResult's sort uses and redisplays.
        if (mFiltersController != null) {
            mFiltersController.cleanFilterSet();
            if (activity != null) {
                mFiltersController.updateFilterSets(activity.getApplicationContext());
            }
        }
        setSortType(sortBy);
        showFilterResult(activity);
    }

    /**
     * Re-runs sorting, filtering and ad insertion and pushes the result, without rebuilding filter
     * sets.
     */
    public void updateFilterSet(CarResultFragment activity) {
        showFilterResult(activity);
    }

    /**
     * Formats the title resource with the origin city's medium name.
     */
    public String getDialogTitle(final Context context) {
        String title = "";
        final CarSearch cs = CarSearch.getSearch();
        final String locationAddress = cs.getOriginAirportInfo().getCityNameMedium();
        title += String.format(context.getResources().getString(R.string.car_dialog_title), locationAddress);
        return title;
    }

    /**
     * Pickup and return dates in the car_date_check_time pattern, joined by " - ".
     */
    public String getDialogSubTitle(final Context context) {
        String date = "";
        final CarSearch cs = CarSearch.getSearch();
        date += Utilities.dateFormat(cs.getDepartureDateRaw(), context.getString(R.string.car_date_check_time))
                + " - "
                + Utilities.dateFormat(cs.getReturnDateRaw(), context.getString(R.string.car_date_check_time));
        return date;
    }

    /**
     * Formats the message resource with the same city as the title.
     */
    public String getDialogBody(final Context context) {
        String body = "";
        final CarSearch cs = CarSearch.getSearch();
        final String locationAddress = cs.getOriginAirportInfo().getCityNameMedium();
        body += String.format(context.getResources().getString(R.string.car_dialog_message), locationAddress);
        return body;
    }



    /**
     * Any exception leaves both subject and content empty, and a MailSearch is still returned. The
     * location is the origin city, followed by " / " and the destination city when the names
     * differ.
     */
    public MailSearch emailToUser(final Context context) {
        String subject;
        String content = "";
        try {
            final CarSearch cs = CarSearch.getSearch();
            String locationAddress = cs.getOriginAirportInfo().getCityNameMedium();
            if (!locationAddress.equals(cs.getDestinationAirportInfo().getCityNameMedium())) {
                locationAddress += " / " + cs.getDestinationAirportInfo().getCityNameMedium();
            }

            subject = Utilities.stringFormat(context, R.string.car_email_subject, locationAddress,
                    Utilities.dateFormat(cs.getDepartureDateRaw(), context.getString(R.string.car_date_check_time)),
                    Utilities.dateFormat(cs.getReturnDateRaw(), context.getString(R.string.car_date_check_time)));

            content += Utilities.stringFormat(context, R.string.car_email_content, locationAddress,
                    Utilities.dateFormat(cs.getDepartureDateRaw(), context.getString(R.string.car_date_check_time)),
                    Utilities.dateFormat(cs.getReturnDateRaw(), context.getString(R.string.car_date_check_time)),
                    Utilities.getApplicationName());

            //add search URL
            final String url = cs.getSearchUrl();
            content += Utilities.stringFormat(context, R.string.hotel_email_text_url_search, url);
        } catch (Exception e) {
            content = subject = "";
        }

        return MailSearch.getInstance(context, subject, content);
    }

    /**
     * Describes one car: agency, pickup and optional drop-off addresses, class and brand. The
     * price is shown unless it is "CALL" or at least 999999, in which case the text points to the
     * agency instead. Any exception inside the try empties both subject and content.
     */
    public MailSearch emailToUser(final Context context, final CarSearchResult csr) {
        String subject;
        String content = "";

        final CarData carData = csr.getCar();
        final CarAgencyData agencyData = csr.getAgency();
        try {
            final CarSearch cs = CarSearch.getSearch();
            final CarProvider csrPrice = csr.getLowestPrice();

            final String currencyCode = " (" + getCurrencySelected().getCurrencyCode()
                    + ")";
            String locationAddress = cs.getOriginAirportInfo().getCityNameMedium();
            if (!locationAddress.equals(cs.getDestinationAirportInfo().getCityNameMedium())) {
                locationAddress += " / " + cs.getDestinationAirportInfo().getCityNameMedium();
            }

            // Subject: agency, city and, if known, the price
           subject = context.getString(R.string.car_email_intro) + " " + agencyData.getAgencyName() + " "
                   + context.getString(R.string.car_email_subject_price_body_1)
                    + " " + cs.getOriginAirportInfo().getCityNameMedium();
            if (!csrPrice.getPrice().equals("CALL") && !(csrPrice.getPriceValue() >= 999999)) {
                subject +=  " " + context.getString(R.string.car_email_subject_price) + " "
                        + csr.getLowestPrice().getPrice() + currencyCode;
            }


            // Content
            content += Utilities.stringFormat(context, R.string.car_email_result_content, locationAddress,
                    Utilities.dateFormat(cs.getDepartureDateRaw(), context.getString(R.string.car_date_check_time)),
                    Utilities.dateFormat(cs.getReturnDateRaw(), context.getString(R.string.car_date_check_time)),
                    Utilities.getApplicationName());

            // Add agency information
            content += MailSearch.nbsp()
                    + MailSearch.nbsp()
                    + context.getString(R.string.car_email_pick_up)
                    + " "
                    + agencyData.getPickup().getAddress()
                    + ", "
                    + agencyData.getPickup().getCity()
                    + " - "
                    + Utilities.dateFormat(cs.getDepartureDateRaw(),
                    context.getString(R.string.car_date_check_time)) + MailSearch.br();
            // The drop-off line is left out when its address is null or empty.
            if (!(agencyData.getDropOff().getAddress() == null || agencyData.getDropOff().getAddress().equals(""))) {
                content += MailSearch.nbsp()
                        + MailSearch.nbsp()
                        + context.getString(R.string.car_email_drop_off)
                        + " "
                        + agencyData.getDropOff().getAddress()
                        + ", "
                        + agencyData.getDropOff().getCity()
                        + " - "
                        + Utilities.dateFormat(cs.getReturnDateRaw(),
                        context.getString(R.string.car_date_check_time)) + MailSearch.br();
            }


            // car class and brand
            content += MailSearch.nbsp()
                    + MailSearch.nbsp()
                    + context.getString(R.string.car_email_content_class)
                    + " "
                    + carData.getCarClass() + " / " + carData.getCarBrand() + MailSearch.br();
            content += MailSearch.nbsp()
                    + MailSearch.nbsp();


            if (!csrPrice.getPrice().equals("CALL") && !(csrPrice.getPriceValue() >= 999999)) {
                content += Utilities.stringFormat(context, R.string.car_email_content_price, (csr.getLowestPrice().getPrice() + currencyCode),
                        agencyData.getAgencyName());
            } else {
                content += Utilities.stringFormat(context, R.string.car_email_content_call, agencyData.getAgencyName() );
            }
            content += MailSearch.br()
                    + MailSearch.br();

            // Add the see other options link.         
            final String url = Constants.KAYAK_URL
					+ "/cars?" + cs.getSearchUrl();
            // The count of other options leaves out this car and never drops below 0: 12 results
            // give 11, and 1 or 0 give 0.
            content += Utilities.stringFormat(context, R.string.hotel_email_text_url, url, getTotalResults() - 1 > 0 ? getTotalResults() - 1 : 0);

        } catch (Exception e) {
            content = subject = "";
        }
        return MailSearch.getInstance(context, subject, content);

    }

    /**
     * @return {@link String}[] time array for time selection slider
     */
    public String[] getSliderTimeArr(Context c) {
    	// Returns 23 labels for hours 1 through 23 in the app's time format, and hour 0 has no
    	// entry. Index 0 is 1:00 and index 22 is 23:00.
    	String[] timeArray;
        final Calendar cal = Calendar.getInstance();
        timeArray = new String[23];
        for(int i=0; i<timeArray.length; i++) {
        	cal.set(Calendar.HOUR_OF_DAY, i+1);
    		cal.set(Calendar.MINUTE, 0);
    		cal.set(Calendar.MILLISECOND, 0);

    		// Index 11, hour 12, uses the noon label instead of a formatted time.
    		if(i+1 == 12) {
    			timeArray[i] = c.getString(R.string.car_noon_label);
    		} else {
    			timeArray[i] = Utilities.dateFormat(cal.getTimeInMillis(), Utilities.getTimeFormat());
    		}

        }
    	    	
        return timeArray;
    }
}
