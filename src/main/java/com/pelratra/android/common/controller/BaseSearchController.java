/*
 * Runs the shared lifecycle of a paged search. startSearch cancels earlier work, arms a watchdog
 * thread and, on a worker thread, gets a session and calls the subclass's searchInitiator.
 * Subclasses then page through results via doMore and fetchNextResults, which keep mMorePending,
 * mIsFinalCall and mCompleted up to date, and end the search through shutdown or abortSearch. The
 * flags and result vectors are written on background threads and read through the getters. Inline
 * and compare-to ad controllers are made per search and dropped when the next search starts.
 */
package com.pelratra.android.common.controller;

import android.widget.Toast;

import com.pelratra.android.ads.compareto.MobileCompareToRequest;
import com.pelratra.android.ads.compareto.controller.MobileCompareToController;
import com.pelratra.android.ads.inlines.InlineAdController;
import com.pelratra.android.ads.inlines.InlineAdRequest;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.util.Currency;
import com.pelratra.android.currency.CurrencyController;
import com.pelratra.android.tokensession.TokenSessionController;

import java.io.IOException;
import java.util.Calendar;
import java.util.Vector;

import org.codehaus.jackson.JsonParser;

public abstract class BaseSearchController extends BaseController implements HttpService {

	public MobileCompareToController compareToAdController = null;

	/** Config Section **********************/
    protected Currency mCurrencySelected = null;

    /**
     * Watchdog limit: 5 minutes (300000 ms) in debug builds, 1 minute (60000 ms) otherwise.
     */
    public final static long SEARCH_HARDLIMIT_MILLISECOND = (Constants.DEBUG ? 5 : 1) * 60 * 1000;

    private int mSortType = 0;

    public int getSortType() {
		return mSortType;
	}

	public void setSortType(int mSortType) {
		this.mSortType = mSortType;
	}

    public static int DEFAULT_RESULT_COUNT = 10;

    protected long mSearchStartTime = 0;

    protected String mCurrentSearchId = null;

    protected InlineAdController mInlineAdController = null;

    protected Vector mOrigResults;
    protected Vector mDisplayResults;
    
    protected int mMaximumExpectedResults;
    protected int mTotalExpectedResults;

    protected boolean mAbortSearch = false;
    protected boolean mSearchComplete = false;
    protected boolean mShouldDie = false;
    protected boolean mMorePending;
    protected boolean mIsFinalCall;
    protected boolean mHasExecuted = false;
    protected boolean mCompleted;
    protected int mAdsCount;
    protected int mCurrentCount = 0;

    protected Thread mMoniter = null;
    
    public Currency getCurrencySelected() {
    	// Falls back to the app-wide selected currency until one is set on this controller.
    	return mCurrencySelected != null ? mCurrencySelected : Constants.CURRENCY_SELECTED;
	}

	public void setCurrencySelected(Currency currencySelected) {
		this.mCurrencySelected = currencySelected;
	}

    public int getExpectedCount() {
        // While more pages are pending, the expected count is DEFAULT_RESULT_COUNT. After that it
        // is the smaller of the two limits; for example, maximum 50 and total 30 gives 30.
        return mMorePending ? DEFAULT_RESULT_COUNT
                : mMaximumExpectedResults < mTotalExpectedResults ? mMaximumExpectedResults : mTotalExpectedResults;
    }

    public String getCurrentSearchId() {
        return mCurrentSearchId;
    }

    public boolean isSearchCompleted() {
        return mSearchComplete;
    }
    
    public void startSearch() {

    	// Drops the previous search's ad controllers and clears their back-reference to this
    	// controller. Clearing compareToAdController also lets sendRequestCompareToAd create a new
    	// one for this search.
    	if(mInlineAdController != null){
	    	mInlineAdController.controller = null;
	    	mInlineAdController = null;
    	}
    	if(compareToAdController != null){
    		compareToAdController.controller = null;
	    	compareToAdController = null;

    	}

    	if(mMoniter != null){
    		mMoniter.interrupt();
    	}
    	// If not interrupted within the hard limit, the watchdog forces shutdown(999) and cancels
    	// all HTTP requests. doMore interrupts it once the final call is reached, and an interrupt
    	// ends it silently.
    	mMoniter = new Thread(){
    		public void run(){
    			try {
    				Thread.sleep(SEARCH_HARDLIMIT_MILLISECOND);
    				BaseSearchController.this.shutdown(999);

					HttpManager.cancelAll();
				} catch (InterruptedException e) {}
    		}
    	};
    	mMoniter.start();


    	new Thread() {

            @Override
			public void run(){
                try{
                	// Runs off the calling thread: earlier requests and results are cleared before
                	// a session is fetched. A missing session or any thrown error ends the search
                	// with shutdown(999).
                	mSearchStartTime = Calendar.getInstance().getTime().getTime();

                	HttpManager.cancelAll();

                	doSearchCleanUp();
                	String sid = TokenSessionController.getController().getSession();
					if(sid == null){
						shutdown(999);
					}else{
						CurrencyController.getController().sendRequest(sid);
						setCurrencySelected(Constants.CURRENCY_SELECTED);
						mShouldDie = false;
						// Flags are reset only after the currency request, right before the
						// subclass starts the new search.
						mSearchComplete = mAbortSearch = mIsFinalCall = false;

						searchInitiator();
					}
                } catch(Throwable e){
                	shutdown(999);
                	Utilities.print(e);
                }
             }
        }.start();
    }


    public int getAdsCount() {
        return mAdsCount;
    }

    public int getTotalResults() {
        return mOrigResults != null ? mOrigResults.size() : 0;
    }

    public Vector getResults() {
        return mDisplayResults;
    }

    public void abortSearch() {
        // Marks the search as aborted, complete and final, and asks it to die, but cancels no
        // requests itself.
        mAbortSearch = true;
    	mSearchComplete = true;
        mIsFinalCall = true;
        mShouldDie = true;
    }

    public void cleanUp() {
    	// Order matters: pending requests are cancelled before the subclass clears its results,
    	// then the flags are set.
    	HttpManager.cancelAll();
        doSearchCleanUp();
        abortSearch();
    }

    public abstract void doSearchCleanUp();

    protected void sendRequestInlineAd(InlineAdRequest request) {
    	if(isToShowAds()){
    		mInlineAdController = new InlineAdController(this, request);
            mInlineAdController.fetchAds();
    	}

    }

    /**
     * Method to shutdown the HttpService.
     *
     * @param errorCode
     */
    protected void shutdown(int errorCode) {
        shutdown(errorCode, null);
    }

    protected abstract void shutdown(int errorCode, Object extra);
    
    protected void sendRequestCompareToAd(MobileCompareToRequest request) {
        // Allows at most one compare-to ad controller per search; a null request or ads being off
        // is ignored.
        if (compareToAdController == null && isToShowAds() && request != null) {
			compareToAdController = new MobileCompareToController(this, request);
		    compareToAdController.fetchAds();
        }
    }

    protected void doMore() {
    	if(!Utilities.isEmpty(mCurrentSearchId)){
    		// Fetches unless the search is both on its final call and completed.
    		if(!mIsFinalCall || !mCompleted){
                fetchNextResults();
    		}
            if (!mMorePending) {//Make sure that the above method sets up mMorePending.
                mIsFinalCall = true;
            }
    	}
        // The watchdog is stopped and dropped once the final call is reached, so the hard-limit
        // shutdown no longer fires.
        if (mIsFinalCall) {
        	if(mMoniter != null){
        		 mMoniter.interrupt();
        	}
        	mMoniter = null;
        }
    }

    /**
     * The method actually checks for the fetchNext results from the
     * controllers.
     */
    protected abstract void fetchNextResults();

    /**
     * The call initiates the search.
     */
    protected abstract void searchInitiator();

    public int getTotalResultCount() {
        return mOrigResults == null ? 0 : mOrigResults.size();
    }

    /**This method throws Server Exception in cases where the Server response
     * reports an error. In that case the session is reissued first.
     *
     * @param jackParser the parser
     * @throws ServerErrorException
     */
    public static void handleSearchesError(JsonParser jackParser)
            throws ServerErrorException, IOException {
    	// Expects the next token to be the error flag. A missing or non-boolean value counts as
    	// false, and the method returns with the parser one token further on. If the flag is true,
    	// the session is reissued and the message is read two tokens later.
    	jackParser.nextToken();
        if (jackParser.getValueAsBoolean(false)) {
            TokenSessionController.getController().reIssueSession();
            jackParser.nextToken();//Error Msg
            jackParser.nextToken();
            String errorMsg = jackParser.getText();
            if (Constants.DEBUG) {
                Toast.makeText(Utilities.getContext(), errorMsg, Toast.LENGTH_SHORT).show();
            }
            // Ensures the exception always carries some text.
            if (errorMsg == null) {
                errorMsg = "error";
            }
            throw new ServerErrorException(errorMsg);
        }
    }

    /**
     * Unchecked, so the compiler does not force callers to catch it even though it is declared.
     * Both constructors prefix the message.
     */
    public static class ServerErrorException extends RuntimeException {
        public ServerErrorException() {
            super("Error in Server Response");
        }

        public ServerErrorException(final String msg) {
            super("Unexpected Error value in Server response " + msg);
        }
    }

}
