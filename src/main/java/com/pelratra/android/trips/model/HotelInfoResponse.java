package com.pelratra.android.trips.model;

import com.google.gson.annotations.SerializedName;

/**
 * The address, phone number and web address of one hotel, as the hotel address lookup returns
 * them. Each may be null when the server does not know it.
 */
public class HotelInfoResponse {

    @SerializedName("address")
    private String address;

    @SerializedName("phone")
    private String phone;

    @SerializedName("hotelUrl")
    private String hotelUrl;

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getHotelUrl() {
        return hotelUrl;
    }
}
