/*
 * Keeps the rooms, adults and children of a hotel search in one HotelsPTCData value. Each
 * increment or decrement replaces ptcData with the object that the call returns, and the getters
 * read counts from the current value.
 */
package com.pelratra.android.streamingsearch.params;

import com.pelratra.android.core.util.KayakLogger;
import com.pelratra.android.search.hotels.model.HotelsPTCData;

import java.util.List;

/**
 * Handles logic related to updating the rooms and guests portions of a hotel search.
 */
public class RoomsGuestsDelegate {

    private static final String LOG_TAG = "RoomsGuestsDelegate";

    private static final String KEY_PTC_DATA = "HotelSearchOptionsActivity.KEY_PTC_DATA";

    private HotelsPTCData ptcData;

    /**
     * Keeps the object returned by ensureConsistentState. The other constructor keeps the given
     * object and calls ensureConsistentState on it.
     */
    public RoomsGuestsDelegate(int roomsCount, int adultsCount, int childrenCount, List<String> childrenAges) {
        ptcData = new HotelsPTCData(roomsCount, adultsCount, childrenCount, childrenAges).ensureConsistentState();
    }

    public RoomsGuestsDelegate(HotelsPTCData hotelsData) {
        ptcData = hotelsData;
        ptcData.ensureConsistentState();
    }

    public void decrementAdults() {
        ptcData = ptcData.decrementAdults();
    }

    public void decrementChildren() {
        ptcData = ptcData.decrementChildren();
    }

    public void decrementRooms() {
        ptcData = ptcData.decrementRooms();
    }

    public int getAdultsCount() {
        return ptcData.getAdultCount();
    }

    public List<String> getChildAges() {
        return ptcData.getChildAges();
    }

    public int getChildrenCount() {
        return ptcData.getChildCount();
    }

    public HotelsPTCData getPtcData() {
        return ptcData;
    }

    public int getRoomsCount() {
        return ptcData.getRoomCount();
    }

    public void incrementAdults() {
        ptcData = ptcData.incrementAdults();
    }

    public void incrementChildren() {
        ptcData = ptcData.incrementChildren();
    }

    public void incrementRooms() {
        ptcData = ptcData.incrementRooms();
    }

    /**
     * If setting the age throws, the index, age and current child count are logged, the exception
     * is reported, and ptcData stays unchanged.
     */
    public void setChildAge(int childIndex, String age) {
        try {
            ptcData = ptcData.setChildAge(childIndex, age);
        } catch (Exception e) {
            KayakLogger.crashlyticsLogExtra(LOG_TAG, "Failure setting child "+childIndex+" age to "+age +". Children: "+ ptcData.getChildCount());
            KayakLogger.crashlytics(e);
        }
    }

}
