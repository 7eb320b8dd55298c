/*
 * Binds a mixed list of flight results and inline ad entries to list rows. getView looks up the
 * entry through getItemRow, sends FlightSearchResult entries to fillNormalMobileView, and sends
 * every other entry to an ad filler chosen by its ad type. Each row view keeps a wrapper object in
 * its tag, so a reused view skips its child lookups. A recycled view whose tag holds the other
 * wrapper type is thrown away and inflated again. The list is the Vector handed to setListItems,
 * and any exception while filling a row is printed and reported to the fragment.
 */
package com.pelratra.android.flight.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelratra.android.ads.BaseAdDisplayResult;
import com.pelratra.android.ads.GoogleAdDisplay;
import com.pelratra.android.ads.InlineAdDisplay;
import com.pelratra.android.ads.compareto.MobileCompareToAdDisplay;
import com.pelratra.android.ads.inlines.InlineAd;
import com.pelratra.android.checkfelix.R;
import com.pelratra.android.common.Constants;
import com.pelratra.android.common.ImageDownloader;
import com.pelratra.android.common.ResultDetailProviderWeb;
import com.pelratra.android.common.Utilities;
import com.pelratra.android.common.model.BaseResultAdapter;
import com.pelratra.android.common.view.tab.BaseFragment;
import com.pelratra.android.flight.controller.FlightsController;

import java.util.List;
import java.util.Vector;

public class FlightResultAdapter extends BaseResultAdapter {
    /**
     * Holds flight results and ad entries side by side, which is why it is a raw Vector; getItems
     * hands it out as List<FlightSearchResult> without a check, so callers can meet ad objects in
     * it.
     */
    private Vector mItems = null;
    /**
     * Points at the leg row being filled in the current pass of the fillNormalMobileView loop; it
     * is reassigned on each leg.
     */
    private View rowViewLocation = null;


    public FlightResultAdapter(BaseFragment _fragment, FlightsController flightsController) {
        super(_fragment, flightsController, FlightSearch.getSearchCurrent());
        // The field initializer has just set null, so the list always starts empty here until
        // setListItems replaces it.
        if (mItems == null) {
            mItems = new Vector();
        }
        // Decoded once per adapter; it is passed to the ImageDownloader and also shown directly
        // when an ad has no logo path.
        imageNo = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.no_car_photo, Utilities.getBitmapOptions());
        imageDownloader = new ImageDownloader(imageNo);
    }

    /**
     * Picks the leg row layout, the table variant on special or tablet devices and the plain one
     * otherwise, and inflates it with no parent so the caller attaches it.
     */
    private static View getInOut(Context mContext2, LayoutInflater inflater2) {
        if (Utilities.amISpecialOrTablet(mContext2)) {
            return inflater2.inflate(R.layout.row_flight_results_in_out_table, null);
        } else {
            return inflater2.inflate(R.layout.row_flight_results_in_out, null);
        }
    }


    public Object getItemRow(int position) {
        Object result = null;
        // Gives null when there is no list or the position is at or past its end.
        if (mItems != null && position < mItems.size()) {
            result = mItems.get(position);
        }
        return result;
    }


    /**
     * populate the flightResults
     *
     * @param items
     */
    public void setListItems(Vector items) {
        // The vector is kept by reference, so later changes to it show up in the adapter.
        mItems = items;
    }

    @Override
    public List<FlightSearchResult> getItems() {
        return mItems;
    }


    @Override
    public synchronized View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;

        try {
            Object ob = getItemRow(position);

            // Anything that is not a FlightSearchResult is taken to be an ad and dispatched on its
            // type; an ad type that matches none of the three branches returns the recycled view
            // unchanged.
            if (ob instanceof FlightSearchResult) {
                if (view == null) {
                    // A missing convertView gets a fresh flight row, chosen by the device check.
                    view = getView();
                }
                view = fillNormalMobileView(position, view);
            } else {
                BaseAdDisplayResult adResult = (BaseAdDisplayResult) ob;

                if (adResult.getAdType() == BaseAdDisplayResult.AdType.Opaque) {
                    view = fillAdResult(view, (InlineAdDisplay) adResult, position);


                } else if (adResult.getAdType() == BaseAdDisplayResult.AdType.CompareTo) {

                    view = fillAdResultCompareTo(view, (MobileCompareToAdDisplay) adResult);


                } else if (adResult.getAdType() == BaseAdDisplayResult.AdType.GoogleAd) {

                    view = fillAdResultGoogle(view, (GoogleAdDisplay) adResult);

                }

            }
        } catch (Throwable e) {
            // A failure while binding is printed and the fragment gets message code 5; the
            // returned view may then be null or only partly filled.
            Utilities.print(e);
            fragment.sendMessage(5);
        }

        return view;
    }

    /**
     * Fills an inline ad row: it reuses or inflates the view, sets the price line and texts, shows
     * either the phone button or the price rows, records an impression and loads the logo.
     */
    protected View fillAdResult(View view, InlineAdDisplay adResult, int position) {
        // A recycled flight row carries a ViewWrapper tag, so it is dropped here and the ad layout
        // is inflated instead, which keeps the cast below from failing.
        if ((view == null) || (view.getTag() == null) || !(view.getTag() instanceof ViewWrapperAdRow)) {
            view = null;
        }

        if (view == null) {
            view = inflater.inflate(isSpecialMod ? R.layout.row_flight_ad_search_results_table : R.layout.row_flight_ad_search_results,
                    null, true);
        }

        ViewWrapperAdRow wrapper = (ViewWrapperAdRow) view.getTag();
        if (wrapper == null) {
            wrapper = new ViewWrapperAdRow(view);
            view.setTag(wrapper);
        }

        InlineAd inlineAd = adResult.inlineAd;


        // r1 and r2 are the first two results attached to the ad. A result whose first ticket
        // price is zero or less, or equals 999999, is dropped, and its price row is then hidden.
        FlightSearchResult r1 = null, r2 = null;
        if (adResult.results != null) {
            Vector<FlightSearchResult> results = adResult.results;
            if (results.size() > 0)
                r1 = results.elementAt(0);
            if (results.size() > 1)
                r2 = results.elementAt(1);

            if ((r1 != null) && (r1.getPricesAt(0).getTicketPriceLong() <= 0 || r1.getPricesAt(0).getTicketPriceLong() == 999999.0f))
                r1 = null;
            if ((r2 != null) && (r2.getPricesAt(0).getTicketPriceLong() <= 0 || r2.getPricesAt(0).getTicketPriceLong() == 999999.0f))
                r2 = null;
        }

        // The best price is the lower of the two valid prices, truncated to int. For example, r1
        // 450 and r2 420 give 420, which replaces "${price}". It stays -1 only when neither result
        // is valid, which falls to missingPrice.
        if (inlineAd.isSmart()) {
            int bestPrice = -1;
            if (r1 != null) {
                bestPrice = (int) r1.getPricesAt(0).getTicketPriceLong();
            }
            if ((r2 != null) && (bestPrice == -1 || (int) r2.getPricesAt(0).getTicketPriceLong() < bestPrice)) {
                bestPrice = (int) r2.getPricesAt(0).getTicketPriceLong();
            }

            String s = null;
            if (bestPrice != -1) {
                s = inlineAd.price;
                // The currency prefix comes from r1 when it is valid, otherwise from r2. For
                // example, with only r2 valid at 420, r2 formats the 420.
                s = s.replace("${price}", (r1 != null ? r1 : r2).prefixCurrency(mContext, bestPrice));
            } else {
                s = inlineAd.missingPrice;
            }

            wrapper.price.setText(s);
        } else {
            // Non-smart ads show the price text as given, with no ${price} substitution.
            wrapper.price.setText(inlineAd.price);
        }

        wrapper.tagLineLabel.setText(inlineAd.headline);
        wrapper.tagLine2Label.setText(inlineAd.description);
        // The second line is collapsed when the description is empty.
        wrapper.tagLine2Label.setVisibility(Utilities.isEmpty(inlineAd.description) ? View.GONE : View.VISIBLE);

        // This must run before the price rows are set: for non-phone ads it turns both rows back
        // to VISIBLE, and the branch below then hides any row without a valid result.
        wrapper.togglePhoneAd(inlineAd.isPhoneNumberAd);
        if (inlineAd.isPhoneNumberAd) {
            wrapper.btnPhone.setText(inlineAd.phoneNumber);
            // The listener reads the ad back from the button tag rather than from the enclosing
            // variable.
            wrapper.btnPhone.setTag(inlineAd);

            wrapper.btnPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (fragment != null && fragment.getActivity() != null && v.getTag() instanceof InlineAd) {
                        InlineAd inlineAd = (InlineAd) v.getTag();
                        if (!Utilities.isEmpty(inlineAd.phoneNumber)) {
                            // ${rank} takes the 1-based position, so resultIndex 0 becomes "1".
                            // The click URL is sent in the background before the dialer opens.
                            String clickUrl = inlineAd.clickURL.replace("${rank}", Integer.toString(inlineAd.resultIndex + 1));
                            inlineAd.sendRequestClickUrlInBg(clickUrl);
                            Utilities.dialNumber(fragment.getActivity(), inlineAd.phoneNumber);
                        }
                    }
                }
            });
        } else {
            // Both price rows also need priceGroups > 0.
            if ((r1 != null) && (inlineAd.priceGroups > 0)) {
                wrapper.r1Layout.setVisibility(View.VISIBLE);
                wrapper.r1Price.setText(inlineAd.priceBlock.replace("${price}", r1.prefixCurrency(mContext, r1.getLowestPrice())));
            } else
                wrapper.r1Layout.setVisibility(View.GONE);

            if ((r2 != null) && (inlineAd.priceGroups > 0)) {
                wrapper.r2Layout.setVisibility(View.VISIBLE);
                wrapper.r2Price.setText(inlineAd.priceBlock.replace("${price}", r2.prefixCurrency(mContext, r2.getLowestPrice())));
            } else
                wrapper.r2Layout.setVisibility(View.GONE);
        }

        // An impression is recorded every time the row is bound, including when a recycled row
        // scrolls back into view. It is keyed by the current search ID and the list position.
        inlineAd.recordImpressionWithSearchID(FlightSearch.getSearchCurrent().getCurrentSearchID(), position);

        String imageUrl = inlineAd.getLogoPath();
        if (imageUrl == null) {
            wrapper.imageView.setImageBitmap(imageNo);
        } else {
            // Logo paths are relative: each one is appended to a base URL constant and URI-encoded
            // before download. The last argument is the inverse of isSpecialMod.
            imageDownloader.download(Utilities.encodeURI(Constants.KAYAK_URL + imageUrl), wrapper.imageView, !isSpecialMod);
        }

        return view;
    }

    /**
     * Inflates a fresh flight row. The layout is chosen by the device check, whereas
     * fillNormalMobileView chooses it by isSpecialMod.
     */
    private View getView() {
        View view;
        if (Utilities.amISpecialOrTablet(mContext)) {
            view = inflater.inflate(R.layout.row_flight_results_table, null, true);
        } else {
            view = inflater.inflate(R.layout.row_flight_results, null, true);
        }
        return view;
    }

    /**
     * Fills a flight result row: price, airline name and logo, then one leg row per leg inside
     * R.id.layout. On special or tablet devices it adds one code-share row per leg after the legs.
     */
    private View fillNormalMobileView(int position, View view) {
        FlightSearchResult fsr = (FlightSearchResult) getItemRow(position);
        if (fsr != null) {
            // A recycled ad row has a ViewWrapperAdRow tag, so it is discarded and the flight
            // layout is inflated instead.
            if ((view == null) || (view.getTag() == null) || !(view.getTag() instanceof ViewWrapper)) {
                view = null;
            }
            if (view == null) {
                view = inflater.inflate(isSpecialMod ? R.layout.row_flight_results_table : R.layout.row_flight_results, null, true);
            }

            ViewWrapper wrapper = null;
            if ((view.getTag() != null) && (view.getTag() instanceof ViewWrapper)) {
                wrapper = (ViewWrapper) view.getTag();
            }
            if (wrapper == null) {
                // The ViewWrapper constructor sets itself as the tag and inflates viewOut once, so
                // the first leg row is reused on every later bind of this view.
                wrapper = new ViewWrapper(view, inflater, mContext);
            }

            // The lowest price is formatted in the currency currently selected on the
            // FlightsController singleton.
            wrapper.textViewPrice.setText(Utilities.priceString(mContext, fsr.getLowestPrice(),
                    FlightsController.getInstance().getCurrencySelected(), false));
            wrapper.textViewAirline.setText(fsr.getAirlinesName(mContext));

            Bitmap bmp = null;
            try {
                // The airline code names an asset bitmap. If loading throws, the MULT asset is
                // tried instead, and a failure there propagates to getView's catch.
                bmp = Utilities.getBitMap(mContext.getAssets(), fsr.getAirlineCode(), bmp);

            } catch (Throwable t) {
                // will check for the mult images
                bmp = Utilities.getBitMap(mContext.getAssets(), "MULT", bmp);

            }

            // show the airline image only when one could be loaded from the assets
            if (bmp != null) {
                wrapper.imageViewAirline.setVisibility(View.VISIBLE);
                wrapper.imageViewAirline.setImageBitmap(bmp);
            } else {
                wrapper.imageViewAirline.setVisibility(View.GONE);
            }

            // ///////////////////////////
            // Code that render the in/out info
            // ///////////////////////////
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.layout);

            // The container still holds the leg rows of the result this view showed before, so
            // they are cleared before re-adding.
            layout.removeAllViewsInLayout();

            int legCount = 0;
            if (fsr.getLegs() != null) {
                legCount = fsr.getLegs().length();
            }
            fsr.getStopArr();

            for (int num = 0; num < legCount; num++) {
                FlightLeg leg = fsr.getLeg(num);

                // The first leg reuses the wrapper's viewOut, and every later leg inflates a new
                // row; a result with 3 legs adds viewOut plus 2 new rows.
                if (num == 0) {
                    rowViewLocation = wrapper.viewOut;
                } else {
                    rowViewLocation = getInOut(mContext, inflater);
                }

                layout.addView(rowViewLocation);

                // On phones the code-share line sits inside each leg row. On special or tablet
                // devices it goes into separate rows that the loop below appends after all the
                // legs.
                if (!Utilities.amISpecialOrTablet(mContext)) {
                    TextView tView = (TextView) rowViewLocation.findViewById(R.id.textViewCodeShareInfo);
                    fillCodeShare(fsr, tView, num, leg);
                }

                TextView tView = (TextView) rowViewLocation.findViewById(R.id.textViewFlightDate);
                tView.setText(leg.getDepartureAtDateString(mContext));

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewDepartAirport);
                tView.setText(leg.getDepartureAirport());

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewDepartTime);
                tView.setText(leg.getDepartureTime());

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewArrivalAirport);
                tView.setText(leg.getArrivalAirport());

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewArrivalTime);
                tView.setText(leg.getArrivalTime());

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewFlightTime);
                tView.setText(leg.getDurationString());

                tView = (TextView) rowViewLocation.findViewById(R.id.textViewStops);
                // The stops field shows this leg's segment count as given.
                tView.setText(String.valueOf(fsr.getSegmentCount(num)));

            }

            if (Utilities.amISpecialOrTablet(mContext)) {
                for (int num = 0; num < legCount; num++) {
                    FlightLeg leg = fsr.getLeg(num);

                    View v = getCodeShareForSpecial(mContext, inflater);

                    layout.addView(v);

                    TextView tView = (TextView) v.findViewById(R.id.textViewCodeShareInfo);
                    fillCodeShare(fsr, tView, num, leg);
                }
            }
        }

        return view;
    }

    private View getCodeShareForSpecial(Context mContext2, LayoutInflater inflater2) {
        return inflater.inflate(R.layout.table_flight_code_share, null);
    }

    /**
     * Shows the code-share text for leg num and hides the view when that text is the empty string.
     */
    private void fillCodeShare(FlightSearchResult fsr, TextView tView, int num, FlightLeg leg) {
        if (!leg.getCodShareString(mContext, fsr.rawJson, num).equals("")) {
            tView.setText(leg.getCodShareString(mContext, fsr.rawJson, num));
            tView.setVisibility(View.VISIBLE);
        } else {
            tView.setVisibility(View.GONE);
        }
    }

    @Override
    public ResultDetailProviderWeb.WebViewBookingType goCmp2AdsType() {
        return ResultDetailProviderWeb.WebViewBookingType.FlightResultCmp2;
    }

    /**
     * Private class to increase the performance of the listview
     */
    private static class ViewWrapper {
        public TextView textViewPrice = null;
        public TextView textViewAirline = null;
        public ImageView imageViewAirline = null;
        /**
         * viewOut is the leg row that fillNormalMobileView attaches for the first leg of each
         * bind.
         */
        public View viewOut = null;
        public View viewBack = null;
        public TextView textViewDuration = null;

        /**
         * Registers itself as the view's tag, so the caller does not call setTag.
         */
        public ViewWrapper(View view, LayoutInflater inflater, Context mContext2) {
            view.setTag(this);

            textViewPrice = (TextView) view.findViewById(R.id.textViewPrice);
            textViewAirline = (TextView) view.findViewById(R.id.textViewAirline);
            imageViewAirline = (ImageView) view.findViewById(R.id.imageViewAirLine);

            viewOut = getInOut(mContext2, inflater);
            viewBack = getInOut(mContext2, inflater);

            textViewDuration = (TextView) view.findViewById(R.id.textViewFlightTime);
        }
    }

    /******* for Ad display(Opaque ads) ******/

    protected static class ViewWrapperAdRow {

        public TextView price = null;
        public TextView priceSubLabel = null;
        public TextView priceRangeLabel = null;
        public TextView tagLineLabel = null;
        public TextView tagLine2Label = null;

        public LinearLayout r1Layout = null;
        public LinearLayout r2Layout = null;

        public TextView r1Class = null;
        public TextView r1Price = null;
        public TextView r2Class = null;
        public TextView r2Price = null;

        public ImageView imageView = null;
        public Button btnPhone;

        /**
         * Looks up every child of the ad row once, so later binds only set values.
         */
        public ViewWrapperAdRow(View view) {

            price = (TextView) view.findViewById(R.id.textViewPriceAd);
            priceSubLabel = (TextView) view.findViewById(R.id.textViewSubPriceLabelAd);
            priceRangeLabel = (TextView) view.findViewById(R.id.textViewPriceRangelabel);
            tagLineLabel = (TextView) view.findViewById(R.id.textViewAdLabel);
            tagLine2Label = (TextView) view.findViewById(R.id.textViewAdLabel2);
            btnPhone = (Button) view.findViewById(R.id.btnPhone);

            r1Layout = (LinearLayout) view.findViewById(R.id.linearLayoutPriceRow1);
            r2Layout = (LinearLayout) view.findViewById(R.id.linearLayoutPriceRow2);
            r1Class = (TextView) view.findViewById(R.id.textViewLabelRow1);
            r1Price = (TextView) view.findViewById(R.id.textViewPriceRow1);
            r2Class = (TextView) view.findViewById(R.id.textViewLabelRow2);
            r2Price = (TextView) view.findViewById(R.id.textViewPriceRow2);

            imageView = (ImageView) view.findViewById(R.id.imageViewPriceLabel1);

            // On phones the logo becomes a 70dp square with a border; on special or tablet devices
            // the layout's size is kept.
            if (!Utilities.amISpecialOrTablet(view.getContext())) {
                ViewGroup.LayoutParams frame = imageView.getLayoutParams();
                frame.width = Utilities.scaleDipsToPixels(view.getContext(), 70);
                frame.height = frame.width;
                imageView.setLayoutParams(frame);
                imageView.setBackgroundResource(R.drawable.image_border);
            }

        }

        /**
         * Phone ads show only the call button. Other ads clear the button's listener so a recycled
         * row cannot dial an earlier ad's number, and show both price rows for fillAdResult to
         * hide as needed.
         */
        public void togglePhoneAd(boolean isPhoneNumberAd) {
            if (isPhoneNumberAd) {
                btnPhone.setVisibility(View.VISIBLE);
                r1Layout.setVisibility(View.GONE);
                r2Layout.setVisibility(View.GONE);
            } else {
                btnPhone.setOnClickListener(null);

                btnPhone.setVisibility(View.GONE);
                r1Layout.setVisibility(View.VISIBLE);
                r2Layout.setVisibility(View.VISIBLE);
            }
        }

    }

}
