/*
 * Callback contract for the hotel details screen, with six methods: provider, URL, phone number
 * and review-sort selections, plus two member-rate tracking hooks.
 */
package com.pelratra.android.streamingsearch.results.details.hotel;

import com.pelratra.android.search.hotels.model.HotelProvider;
import com.pelratra.android.streamingsearch.results.details.hotel.reviews.revamp.StayResultDetailsReviewSortType;

public interface HotelDetailsActionListener {

    void onProviderClick(HotelProvider provider, String whichTab);

    void onUrlClick(boolean showRobotTextInput, String url, String trackingLabel);

    void onPhoneClick(String phoneNumber);

    void onSortOptionClick(StayResultDetailsReviewSortType sortOption);

    void trackMemberRateBanner();

    void trackMemberRateDetail();
}
