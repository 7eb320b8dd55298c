/*
 * Shows up to ten hotel reviews, each as a row with rating blocks, text, and either a source and
 * date or an expand button, with the average score in a shared header. Rows are built on the
 * handler under STATUS_POPULATE_VIEW, which is sent from setHotelReviewsList when the root view
 * already exists, or from onActivityCreated when the list arrived earlier. The expand button
 * starts an asynchronous GET through OpenReviewWithIn; its response is stored in completeReview
 * and shown under STATUS_SHOW_COMPLETE_REVIEW. The close button clears that text and hides the
 * overlay. isSpecialMod selects the alternate row layout and hides the write-review footer.
 */
package com.pelratra.android.hotel.tab;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.android.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.HandlerCustom;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.communication.HttpManager;
import com.pelratra.android.common.communication.HttpService;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.hotel.HotelResultDetail;
import com.pelratra.android.hotel.HotelResultDetailWeb;
import com.pelratra.android.hotel.HotelResultDetailWriteReview;
import com.pelratra.android.hotel.model.HotelReviewsDetailResult;
import com.pelratra.android.hotel.model.HotelSearchResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.util.EncodingUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class HotelResultDetailReviewsFragment extends BaseFragment {
    
    /**
     * Message codes dispatched through sendMessage and handled in the handler's switch.
     */
    private static final int STATUS_SHOW_COMPLETE_REVIEW = 1;
    private static final int STATUS_POPULATE_VIEW = 2;
    
    /**
     * Target for the full review text; it is looked up during population, filled when the complete
     * review arrives, and emptied by the close button.
     */
    TextView review;
    Button writereview;
    LinearLayout reviewslayout;
    /**
     * The per-row view fields below are overwritten for every inflated row, so after population
     * they point at the last row only; the click listeners work from their own View argument
     * instead.
     */
    TextView reviewText;
    TextView reviewPostDate;
    TextView reviewSrc;
    ProgressBar reviewProgressBar;
    /**
     * The overlay and spinner are looked up in setAllListeners, and the expand button's click
     * handler makes them visible.
     */
    LinearLayout reviewTransparentScr;
    ImageButton reviewCompleteClose;
    ImageButton reviewOpenBtn;
    private HotelSearchResult currentResult;
    LinearLayout reviewsfooterlayout;
    /**
     * Holds at most ten entries; see setHotelReviewsList.
     */
    private List<HotelReviewsDetailResult> hotelReviewslist;
    /**
     * Intent extra key under which the review URL is passed to HotelResultDetailWeb.
     */
    private final String URL_STRING_CONST = "webviewurl";
    private String webviewurl;
    /**
     * Written by the network callback and read by the handler; it is reset to empty when the
     * overlay is closed.
     */
    private String completeReview = "";
    /**
     * Set to true when a review is expanded and to false on close.
     */
    private boolean isInnerReviewOpen = false;
    
    /**
     * Keeps the first ten reviews as a subList view of the given list, e.g. 14 reviews leave
     * indexes 0 to 9. A null list is stored as null and triggers nothing.
     */
    public void setHotelReviewsList(List<HotelReviewsDetailResult> reviewsList) {
        if (reviewsList != null && reviewsList.size() > 10) {
            hotelReviewslist = reviewsList.subList(0, 10);
        } else {
            hotelReviewslist = reviewsList;
        }
        
        // Before onCreateView mRootView is null, so population is deferred to onActivityCreated.
        if (hotelReviewslist != null && mRootView != null) {
            sendMessage(STATUS_POPULATE_VIEW);
        }
    }
    
     
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        // The host must be one of the two activity types; any other host fails the cast to
        // HotelResultDetail with a ClassCastException.
        if (getActivity() instanceof HotelResultDetailFragmentActivity) {
            currentResult = ((HotelResultDetailFragmentActivity)getActivity()).returnResultObject();
        } else {
            currentResult = ((HotelResultDetail)getActivity()).getResultObject();
        }
        
        // Covers the case where the list was delivered before the view existed.
        if (hotelReviewslist != null) {
            sendMessage(STATUS_POPULATE_VIEW);
        }
    }
    
    
    /**
     * Returned by getHandler and dropped in nullifier.
     */
    private Handler handler = new HandlerCustom() {

        @Override
        public synchronized void handleMessage(Message msg) {
            switch (msg.what) {
            case STATUS_POPULATE_VIEW:
            {
                // Each population appends rows to reviews_parent_layout without clearing it, so a
                // second STATUS_POPULATE_VIEW message duplicates every row.
                reviewsfooterlayout = (LinearLayout) mRootView.findViewById(R.id.reviews_footer_layout);
                review = (TextView) mRootView.findViewById(R.id.reviewtext);
                
                if (!isSpecialMod) {
                    reviewsfooterlayout.setVisibility(View.VISIBLE);
                }

                LinearLayout ll = (LinearLayout) mRootView.findViewById(R.id.reviews_parent_layout);
                LinearLayout topRatingLayout = (LinearLayout) mRootView.findViewById(R.id.rating_reviews_layout); 
                LinearLayout layout = (LinearLayout) mRootView.findViewById(R.id.mid_reviews_layout);
                LinearLayout subLayout = (LinearLayout) mRootView.findViewById(R.id.review_title_name_layout);
                TextView ratingLabel = (TextView) mRootView.findViewById(R.id.rating_range);
                
                // styling changes for the default product mode
                if (!isSpecialMod) {
	                // The 45 dp bottom padding is scaled to pixels, while setMargins below takes
	                // raw pixels and setTextSize(16) is in scaled pixels.
	                ll.setPadding(0, 0, 0, Utilities.scaleDipsToPixels(getActivity(), 45));
	                
	                subLayout.setBackgroundColor(getActivity().getResources().getColor(R.color.white));
	                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	    			params.setMargins(0, 8, 0, 4);
	    			subLayout.setLayoutParams(params);
	    			
	    			ratingLabel.setTextSize(16);
                } else {
                	topRatingLayout.setPadding(0, 0, Utilities.scaleDipsToPixels(getActivity(), 30), 0);
                }
                
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService( Context.LAYOUT_INFLATER_SERVICE );  
                
                // Kept as a double, so dividing by an empty list yields NaN rather than throwing.
                double overall_score = 0;
                
                for (int i=0; hotelReviewslist != null && i < hotelReviewslist.size(); i++) {
                    // Always true inside the loop, because the loop condition already requires at
                    // least one element.
                    if (hotelReviewslist.size() > 0) {
	                    // Inflated with no parent, so the attach flag has no effect; the row is
	                    // then added to ll explicitly.
	                    View view = inflater.inflate(isSpecialMod ? R.layout.hotel_review_list_item2 : R.layout.hotel_review_list_item, null, true);
	                    ll.addView(view);
	                    
	                    // Raw score, later mapped to 0 to 5 blocks by setReviewRatingBar.
	                    int score = hotelReviewslist.get(i).getScore();
	                    overall_score += score;
	                    
	                    setReviewRatingBar(view, score);
	                    
	                    String reviewTxt = hotelReviewslist.get(i).getText();
	                    
	                    reviewText = (TextView)view.findViewById(R.id.reviewstext);
	                    reviewText.setText(reviewTxt);
	                    
	                    reviewPostDate = (TextView) view.findViewById(R.id.review_postdate);
	                    reviewSrc = (TextView) view.findViewById(R.id.review_text_title);
	                    
	                    reviewOpenBtn = (ImageButton)view.findViewById(R.id.review_open_btn);
	                    // The review id travels in the tag and is read back in the click handler,
	                    // since one listener instance is made per row.
	                    reviewOpenBtn.setTag(hotelReviewslist.get(i).getReviewid());
	
	                    // Shows the overlay and spinner and requests the full text; the hotel id
	                    // is empty when currentResult has not been set.
	                    reviewOpenBtn.setOnClickListener(new View.OnClickListener() {
	    
	                        @Override
	                        public void onClick(View v) {
	                            isInnerReviewOpen = true;
	                            reviewTransparentScr.setVisibility(View.VISIBLE);
	                            reviewProgressBar.setVisibility(View.VISIBLE);
	                            OpenReviewWithIn reviewWithIn = new OpenReviewWithIn();
	                            
	                            String s = "";
	                            
	                            if (currentResult != null) {
	                                s = currentResult.getHotelId();
	                            }
	                            String reviewId = (String) v.getTag();
	                            
	                            reviewWithIn.openReview(s, reviewId);
	                        }
	                     });
	                    
	                    
	                    String isExternal = hotelReviewslist.get(i).getIsExternal();
	                    // Internal reviews (isExternal "false") get the expand button only when
	                    // the text exceeds 195 characters, and they hide date, source and arrow.
	                    // Every other value, including null, is treated as external and shows the
	                    // source title and date.
	                    if (isExternal != null && isExternal.equalsIgnoreCase("false")) {
	                        if (reviewTxt != null && reviewTxt.length() > 195) {
	                            reviewOpenBtn.setVisibility(View.VISIBLE);
	                        }
	                        else {
	                            reviewOpenBtn.setVisibility(View.GONE);
	                        }
	                        
	                        reviewPostDate.setVisibility(View.GONE);
	                        reviewSrc.setVisibility(View.GONE);
	                        ImageView reviewImgArrow = (ImageView)view.findViewById(R.id.review_img_arrow);
	                        reviewImgArrow.setVisibility(View.GONE);
	                    }
	                    else {
	                        reviewOpenBtn.setVisibility(View.GONE);
	                        reviewPostDate.setVisibility(View.VISIBLE);
	                        reviewSrc.setVisibility(View.VISIBLE);
	                        
	                        reviewSrc.setText(hotelReviewslist.get(i).getLogotitle());
	                        
	                        String postDate = null;
	                        
	                        try {
	                            // Returns an empty string for a null or unparseable time, which
	                            // leaves the date label's text unset.
	                            postDate = getReviewPostedDate(hotelReviewslist.get(i).getCtime());
	                        } catch (ParseException e) {
	                            Utilities.print(e);
	                        }
	                        
	                        if (postDate != null && postDate != "") {
	                            reviewPostDate.setText(getString(R.string.hotelreviewpostdate) + ": " + postDate);
	                        }
	                    }
	                    
	                    // Only external reviews carry a URL in the tag, so a click on an internal
	                    // row finds an empty tag and does nothing.
	                    reviewslayout = (LinearLayout) view.findViewById(R.id.reviews_layout);
	                    String tag = "";
	                    
	                    if (isExternal != null && isExternal.equalsIgnoreCase("true")) {
	                        tag = hotelReviewslist.get(i).getReviewurl();
	                    }
	                    
	                    reviewslayout.setTag(tag);
	                      
	                    reviewslayout.setOnClickListener(new View.OnClickListener() {
	    
	                        @Override
	                        public void onClick(View v) {
	                            LinearLayout layout = (LinearLayout) v;
	                            webviewurl = (String) layout.getTag();
	                            if (webviewurl != null && !webviewurl.equalsIgnoreCase("")) {
	                                startActivity(new Intent(getActivity(),
	                                            HotelResultDetailWeb.class).putExtra(URL_STRING_CONST, webviewurl));
	                            }
	                        }
	                     });
                    }
                }
                
                // set the average ratings
                if (hotelReviewslist != null) {
                	// The average is truncated to an int, e.g. scores 80, 95 and 60 sum to 235,
                	// and 235/3 gives 78, which maps to 4 blocks. For an empty list NaN casts to
                	// 0, which gives no blocks and the not-available text.
                	setReviewRatingBar(null, (int)(overall_score/hotelReviewslist.size()));
                }
                
                
                break;
            }
            
            case STATUS_SHOW_COMPLETE_REVIEW:
            {
                // Runs after every response, including failed ones, so the spinner is hidden and
                // review shows whatever completeReview holds.
                if (reviewProgressBar != null) {
                    reviewProgressBar.setVisibility(View.GONE);
                }
                
                if (review != null) {
                    review.setText(completeReview);
                    // Makes long review text scrollable inside the TextView; the close button
                    // removes this again.
                    review.setMovementMethod(new ScrollingMovementMethod());
                }
                
                break;
            }
            }

        };
    };

    /**
     * Parses with the pattern from datesourceformat and reformats with datedestinyformat, both in
     * the default locale. A null input or a ParseException yields an empty string, so the declared
     * exception is not thrown from here.
     */
    private String getReviewPostedDate(String dateToFormat) throws ParseException {
        String desDate = "";
        
        SimpleDateFormat sourceFormat = new SimpleDateFormat(getString(R.string.datesourceformat));
        SimpleDateFormat destinyFormat = new SimpleDateFormat(getString(R.string.datedestinyformat));
        
        Date d = null;
        
        try {
            d = dateToFormat == null ? null : sourceFormat.parse(dateToFormat);
        } catch (ParseException e) {
            return desDate;
        }
        
        if (d != null) {
            desDate = destinyFormat.format(d);
        }
        
        return desDate;
    }

    /**
     * Maps a score to blocks: 1 to 25 gives 1, 26 to 50 gives 2, 51 to 70 gives 3, 71 to 90 gives
     * 4, 91 to 100 gives 5, zero or less gives 0, and anything above 100 also gives 5. With v null
     * it updates the header instead of a row.
     */
    private void setReviewRatingBar(View v, int score_val) {
        int score = 0;
        if (score_val > 0 && score_val <= 25) {
            score = 1;
        }
        else if (score_val > 25 && score_val <= 50) {
            score = 2;
        }
        else if (score_val > 50 && score_val <= 70) {
            score = 3;
        }
        else if (score_val > 70 && score_val <= 90) {
            score = 4;
        } 
        else if (score_val > 90 && score_val <= 100) {
            score = 5;
        }
        else if (score_val <= 0) {
            score = 0;
        }
        else {
            score = 5;
        }

        reviewRatingBoxOn(v, score);
        setReviewRatingText(v, score);
    }
    
    /**
     * For a row it shows a word indexed by score minus one, e.g. 4 gives review_score_good. For
     * the header (v null) it shows the digit in average_rating plus "/5"; a score of 0 shows
     * review_score_na in either case.
     */
    private void setReviewRatingText(View v, int score) {
        String[] ratingText = {getString(R.string.review_score_awful), getString(R.string.review_score_poor),
                getString(R.string.review_score_okay), getString(R.string.review_score_good), getString(R.string.review_score_excellent)};
        
        TextView txRating = (TextView) (v == null ? mRootView.findViewById(R.id.average_rating_word) : v.findViewById(R.id.average_rating_word)); 
                
        if (score >= 1 && score <= 5) {
        	if (v == null) {
        		TextView avgRating = (TextView) mRootView.findViewById(R.id.average_rating);
        		avgRating.setText(Integer.valueOf(score).toString());
        		
        		txRating.setText("/5");
        	} else {
        		txRating.setText(ratingText[score-1]);
        	}
        }
        else {
            txRating.setText(getString(R.string.review_score_na));
        }
    }
    
    /**
     * Gives the first n of the five blocks an orange background, using the end-cap drawables for
     * index 0 and index 4. Blocks past n keep whatever background they already have, so n must
     * stay within 0 to 5 or the array index fails.
     */
    private void reviewRatingBoxOn(View v, int numOfBoxToHighlight) {
        LinearLayout firstBlock = null, secondBlock = null, thirdBlock = null, fourthBlock = null, fifthBlock = null;
        
        firstBlock = (LinearLayout) (v == null ? mRootView.findViewById(R.id.ratingblock1) : v.findViewById(R.id.ratingblock1));
        secondBlock = (LinearLayout) (v == null ? mRootView.findViewById(R.id.ratingblock2) : v.findViewById(R.id.ratingblock2));
        thirdBlock = (LinearLayout) (v == null ? mRootView.findViewById(R.id.ratingblock3) : v.findViewById(R.id.ratingblock3));
        fourthBlock = (LinearLayout) (v == null ? mRootView.findViewById(R.id.ratingblock4) : v.findViewById(R.id.ratingblock4));
        fifthBlock = (LinearLayout) (v == null ? mRootView.findViewById(R.id.ratingblock5) : v.findViewById(R.id.ratingblock5));
        
        LinearLayout[] ratingBox = {firstBlock, secondBlock, thirdBlock, fourthBlock, fifthBlock};
        for (int i = 0; i < numOfBoxToHighlight; i++) {
            if (i == 0) {
                ratingBox[i].setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.review_rating_orange_leftmost_block);
            }
            else if(i == 4) {
                ratingBox[i].setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.review_rating_orange_rightmost_block);
            }
            else {
                ratingBox[i].setBackgroundResource(com.pelratra.android.checkfelix.R.drawable.review_rating_orange_block);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
		
        // The root view is stored in mRootView, which population and the rating helpers search.
        mRootView = inflater.inflate(2130903501, null);
        return mRootView;
    }
    
    /**
     * Looks up the views lazily on first use, then installs listeners, or removes them when
     * isToNullify is true, through setViewListener. The spinner and overlay must be found here
     * before an expand click can show them.
     */
    @Override
    protected void setAllListeners(boolean isToNullify){
    	 if (reviewProgressBar == null) {
             reviewProgressBar = (ProgressBar) mRootView.findViewById(R.id.review_progress);
         }
    	 
    	 // only set listeners on this button if product mode is default
         if (!isSpecialMod) {
	    	 if (writereview == null) {
	             writereview = (Button) findViewById(R.id.writereview);
	         }
	         // The write-review button is wired only in default mode, matching the footer that
	         // becomes visible there.
	         setViewListener(writereview, isToNullify ? null : new View.OnClickListener() {
	  
	             @Override
	             public void onClick(View v) {
	                 
	                 Intent intent = new Intent(getActivity(), HotelResultDetailWriteReview.class);
	                 Bundle b = new Bundle();
	                 // Relies on currentResult having been set in onActivityCreated.
	                 b.putString("hotelid", currentResult.getHotelId());
	                 intent.putExtras(b);
	                 startActivity(intent);
	             }
	          });
         }
         
         if (reviewTransparentScr == null) {
             reviewTransparentScr = (LinearLayout) mRootView.findViewById(R.id.review_trnasparentFrame);
         }
         // swallows clicks so views underneath the overlay stay untouched
         setViewListener(reviewTransparentScr, isToNullify ? null : new View.OnClickListener() {

             @Override
             public void onClick(View v) {
                 
             }
          });
         
         if (reviewCompleteClose == null) {
             reviewCompleteClose = (ImageButton) mRootView.findViewById(R.id.complete_review_close_img);
         }
         setViewListener(reviewCompleteClose, isToNullify ? null : new View.OnClickListener() {

             @Override
             public void onClick(View v) {
            	 // Resets the expanded-review state so the next open starts from empty text.
            	 completeReview = "";
            	 isInnerReviewOpen = false;
            	 
            	 if (review != null) {
   	                review.setText("");
   	                review.setMovementMethod(null);
            	 }

            	 if (reviewTransparentScr != null) {
            		 reviewTransparentScr.setVisibility(View.GONE);
            	 }
            	 
                 if (reviewProgressBar != null) {
                 	reviewProgressBar.setVisibility(View.GONE);
                 }
             }
          });
    }

    /**
     * Request object for one full review; openReview stores the ids before getURL reads them, so
     * they must be set first.
     */
    private class OpenReviewWithIn implements HttpService{

        private String hotelId, reviewId;
        
        public void openReview(String hotelId, String reviewId) {
            this.hotelId = hotelId;
            this.reviewId = reviewId;
            
            // getURL() is evaluated here, before the request is handed to HttpManager.
            HttpManager.getInstance().serveRequest(OpenReviewWithIn.this, getURL(), Constants.HTTP_GET, HttpManager.IMMEDIATE_ASYNC);
        }

        @Override
        public URL getURL() {
            // The ids are appended as-is, e.g. hotel 123 and review 9 add "&hid=123&rid=9".
            String urlString = Constants.GET_HOTEL_COMPLETE_REVIEW + "&hid=" + hotelId + "&rid=" + reviewId;
            
            URL url = null;
            
            try {
                // A malformed string leaves url null, and null is what is passed to the request.
                url = new URL(urlString);
            } catch (Exception e) {
            }
            
            return url;
        }

        @Override
        public void processResponse(InputStream dataStream, int responseCode) {
            // With no stream no message is sent, so the spinner and overlay stay until the close
            // button is used.
            if (dataStream == null) {
                return;
            }
            
            BufferedReader buff = new BufferedReader(new InputStreamReader(dataStream));
            String line = null;

            if (buff != null) {
                try {
                    // Only the first line is read, so the JSON body has to arrive on a single
                    // line; a read error leaves line null.
                    line = buff.readLine();
                } catch (IOException e) {
                }
            }
            String lineIso = null;
            if (line != null) {
                lineIso = new String(line);
                if (lineIso != null) {
                    // Re-encodes the line with the platform charset and decodes the bytes as
                    // UTF-8.
                    lineIso = EncodingUtils.getString(lineIso.getBytes(), "UTF-8");
                }
            }
            
            JSONObject hotelCompleteReview = null;
            
            try {
                if (lineIso != null) {
                    hotelCompleteReview = new JSONObject(lineIso);
                }
                
                if (hotelCompleteReview != null) {
                    // A missing key throws JSONException, which is caught; a non-string value
                    // leaves completeReview unchanged.
                    Object reviewTextValue = hotelCompleteReview.get("reviewtext");
                    if (reviewTextValue instanceof String) {
                        completeReview = (String) reviewTextValue;
                    }
                }
            } catch (JSONException e) {
            } 
            
            // Posted on every path after a non-null stream, so the UI always leaves the loading
            // state.
            sendMessage(STATUS_SHOW_COMPLETE_REVIEW);
        }
        
    }


	/**
	 * Hands the base class the handler that its sendMessage calls are meant to reach.
	 */
	@Override
	protected Handler getHandler() {
		return handler;
	}


	/**
	 * After this, getHandler returns null.
	 */
	@Override
	protected void nullifier() {
		handler = null;
		
	}
}
