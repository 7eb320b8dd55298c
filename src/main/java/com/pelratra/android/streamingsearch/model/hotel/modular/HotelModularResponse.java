/*
 * Top-level result of the modular hotel details call. It bundles rental information, an overview,
 * flat and grouped amenities, photos, promoted details, reviews or a no-reviews message, the
 * tops-and-flops review analysis and similar hotels, each under its own JSON key. A numeric status
 * tells whether the call succeeded. The whole tree can be sent through a Parcel: single objects go
 * through the ParcelUtils helpers and lists go through typed lists with each element's creator.
 * The reading constructor must consume the fields in exactly the order writeToParcel emits them.
 */
package com.pelratra.android.streamingsearch.model.hotel.modular;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.common.ParcelableCreators;
import com.pelratra.android.core.util.ParcelUtils;
import com.pelratra.android.streamingsearch.model.hotel.modular.topsflops.HotelModularTopsFlops;

import java.util.List;

public class HotelModularResponse implements Parcelable {

    public static final Creator<HotelModularResponse> CREATOR = new Creator<HotelModularResponse>() {
        @Override
        public HotelModularResponse createFromParcel(Parcel source) {
            return new HotelModularResponse(source);
        }

        @Override
        public HotelModularResponse[] newArray(int size) {
            return new HotelModularResponse[size];
        }
    };

    @SerializedName("rentalInformation")
    private final HotelModularRentalInformation rentalInformation;

    /**
     * Raw status from the JSON. Only the value 1 counts as success in isSuccessful.
     */
    @SerializedName("status")
    private final int status;

    @SerializedName("overview")
    private final HotelModularOverview overview;

    @SerializedName("amenities")
    private final List<HotelModularAmenity> amenities;

    @SerializedName("groupedAmenities")
    private final List<HotelModularAmenitiesGroup> groupedAmenities;

    @SerializedName("photos")
    private final List<HotelModularPhoto> photos;

    @SerializedName("promotedHotelDetails")
    private final HotelModularPromotedHotelDetails promotedHotelDetails;

    @SerializedName("reviews")
    private final List<HotelModularReview> reviews;

    @SerializedName("noReviewsMessage")
    private final HotelModularNoReviewsMessage noReviewsMessage;

    @SerializedName("topsFlops")
    private final HotelModularTopsFlops topsFlops;

    @SerializedName("similar")
    private final List<HotelModularSimilarHotel> similar;

    public List<HotelModularAmenity> getAmenities() {
        return amenities;
    }

    public List<HotelModularAmenitiesGroup> getGroupedAmenities() {
        return groupedAmenities;
    }

    public HotelModularNoReviewsMessage getNoReviewsMessage() {
        return noReviewsMessage;
    }

    public HotelModularOverview getOverview() {
        return overview;
    }

    public List<HotelModularPhoto> getPhotos() {
        return photos;
    }

    public HotelModularPromotedHotelDetails getPromotedHotelDetails() {
        return promotedHotelDetails;
    }

    public HotelModularRentalInformation getRentalInformation() {
        return rentalInformation;
    }

    public List<HotelModularReview> getReviews() {
        return reviews;
    }

    public List<HotelModularSimilarHotel> getSimilarHotels() {
        return similar;
    }

    public HotelModularTopsFlops getTopsFlops() {
        return topsFlops;
    }

    /**
     * A status of 1 returns true. Any other value returns false, including the 0 that the
     * no-argument constructor leaves when the JSON has no status key.
     */
    public boolean isSuccessful() {
        return status == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in an order that differs from their declaration order: overview,
        // amenities, grouped amenities, similar, reviews, tops-flops, photos, status, promoted
        // details, no-reviews message, rental information. The Parcel constructor reads the same
        // sequence, so adding or moving a field means changing both methods together.
        ParcelUtils.writeParcelable(dest, this.overview, flags);
        dest.writeTypedList(this.amenities);
        dest.writeTypedList(this.groupedAmenities);
        dest.writeTypedList(this.similar);
        dest.writeTypedList(this.reviews);
        ParcelUtils.writeParcelable(dest, this.topsFlops, flags);
        dest.writeTypedList(this.photos);
        dest.writeInt(this.status);
        ParcelUtils.writeParcelable(dest, this.promotedHotelDetails, flags);
        ParcelUtils.writeParcelable(dest, this.noReviewsMessage, flags);
        ParcelUtils.writeParcelable(dest, this.rentalInformation, flags);
    }

    /**
     * Gson can build the object through this constructor and then overwrite the final fields from
     * JSON. Missing keys leave null, or 0 for status.
     */
    private HotelModularResponse() {
        this.overview = null;
        this.amenities = null;
        this.groupedAmenities = null;
        this.similar = null;
        this.reviews = null;
        this.topsFlops = null;
        this.photos = null;
        this.status = 0;
        this.promotedHotelDetails = null;
        this.noReviewsMessage = null;
        this.rentalInformation = null;
    }

    private HotelModularResponse(Parcel in) {
        this.overview = ParcelUtils.readParcelable(in, HotelModularOverview.CREATOR);
        this.amenities = in.createTypedArrayList(HotelModularAmenity.CREATOR);
        // The grouped amenities here, and the three single objects at the end, take their creators
        // from ParcelableCreators rather than from a CREATOR field on the class.
        this.groupedAmenities = in.createTypedArrayList(ParcelableCreators.getHotelModularGroupedAmenitiesCreator());
        this.similar = in.createTypedArrayList(HotelModularSimilarHotel.CREATOR);
        this.reviews = in.createTypedArrayList(HotelModularReview.CREATOR);
        this.topsFlops = ParcelUtils.readParcelable(in, HotelModularTopsFlops.CREATOR);
        this.photos = in.createTypedArrayList(HotelModularPhoto.CREATOR);
        // The status int sits between photos and promoted details in the stream, matching its
        // position in writeToParcel.
        this.status = in.readInt();
        this.promotedHotelDetails = ParcelUtils.readParcelable(in, ParcelableCreators.getHotelModularPromotedHotelDetailsCreator());
        this.noReviewsMessage = ParcelUtils.readParcelable(in, ParcelableCreators.getHotelModularNoReviewsMessageCreator());
        this.rentalInformation = ParcelUtils.readParcelable(in, ParcelableCreators.getHotelModularRentalInformation());
    }

}
