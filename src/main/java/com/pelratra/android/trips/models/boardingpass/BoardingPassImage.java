/*
 * Holds one stored boarding pass image: its encoded id, creation time, image data with MIME type,
 * barcode formats, passenger names and the flight segments it covers. Scalar fields are fixed at
 * construction or by Gson, while segments is set separately through setSegments and may stay null.
 * equals and hashCode both cover every field. Segment lists compare by size and then element by
 * element, and each element comparison uses FlightSegment.equals.
 */
package com.pelratra.android.trips.models.boardingpass;

import com.google.gson.annotations.SerializedName;
import com.pelratra.android.core.util.CollectionUtils;
import com.pelratra.android.core.util.HashCodeUtils;
import com.pelratra.android.core.util.StringUtils;

import java.util.List;

public class BoardingPassImage {

    @SerializedName("encodedBcbpId")
    private final String encodedId;
    @SerializedName("creationTimestamp")
    private final long creationDateTime;
    @SerializedName("imageData")
    private final String imageData;
    @SerializedName("mimeType")
    private final String mimeType;
    @SerializedName("originalImage")
    private final boolean originalImage;
    @SerializedName("originalBarcodeFormat")
    private final String originalBarcodeFormat;
    @SerializedName("actualBarcodeFormat")
    private final String actualBarcodeFormat;
    @SerializedName("firstName")
    private final String firstName;
    @SerializedName("lastName")
    private final String lastName;
    /**
     * Not final and not set by the constructor, so it stays null until setSegments or Gson
     * supplies it.
     */
    @SerializedName("segments")
    private List<FlightSegment> segments;

    public BoardingPassImage(String encodedId, long creationDateTime, String imageData, String mimeType, boolean originalImage,
                             String originalBarcodeFormat, String actualBarcodeFormat, String firstName, String lastName) {
        this.encodedId = encodedId;
        this.creationDateTime = creationDateTime;
        this.imageData = imageData;
        this.mimeType = mimeType;
        this.originalImage = originalImage;
        this.originalBarcodeFormat = originalBarcodeFormat;
        this.actualBarcodeFormat = actualBarcodeFormat;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoardingPassImage)) {
            return false;
        }

        final BoardingPassImage other = (BoardingPassImage) obj;
        // Identity is checked only after the instanceof test. The last two terms compare segment
        // counts first and then elements in order, so the same segments in another order make two
        // images unequal.
        return other == this
                || (StringUtils.eq(encodedId, other.encodedId)
                && creationDateTime == other.creationDateTime
                && StringUtils.eq(imageData, other.imageData)
                && StringUtils.eq(mimeType, other.mimeType)
                && originalImage == other.originalImage
                && StringUtils.eq(originalBarcodeFormat, other.originalBarcodeFormat)
                && StringUtils.eq(actualBarcodeFormat, other.actualBarcodeFormat)
                && StringUtils.eq(firstName, other.firstName)
                && StringUtils.eq(lastName, other.lastName)
                && CollectionUtils.isSameSize(segments, other.segments)
                && segments.equals(other.segments));
    }

    public String getActualBarcodeFormat() {
        return actualBarcodeFormat;
    }

    /**
     * Takes the arrival city of the last segment in list order; segments A to B then B to C give
     * C's city. Returns null when segments is null or empty.
     */
    public String getArrivalCityName() {
        if (!CollectionUtils.isEmpty(segments)) {
            final int lastIndex = segments.size() - 1;
            return segments.get(lastIndex).getArrivalCityName();
        }
        return null;
    }

    public long getCreationDateTime() {
        return creationDateTime;
    }

    public String getEncodedId() {
        return encodedId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImageData() {
        return imageData;
    }

    public String getLastName() {
        return lastName;
    }

    public String getMimeType() {
        return mimeType;
    }

    public String getOriginalBarcodeFormat() {
        return originalBarcodeFormat;
    }

    public List<FlightSegment> getSegments() {
        return segments;
    }

    /**
     * Null and empty both count as zero segments.
     */
    public int getSegmentsCount() {
        return (!CollectionUtils.isEmpty(segments)) ? segments.size() : 0;
    }

    @Override
    public int hashCode() {
        // Starts from 0 and mixes in segments only when present, so a null list and an empty list
        // hash the same.
        int hash = HashCodeUtils.updateHash(0, encodedId);
        hash = HashCodeUtils.updateHash(hash, creationDateTime);
        hash = HashCodeUtils.updateHash(hash, imageData);
        hash = HashCodeUtils.updateHash(hash, mimeType);
        hash = HashCodeUtils.updateHash(hash, originalImage);
        hash = HashCodeUtils.updateHash(hash, originalBarcodeFormat);
        hash = HashCodeUtils.updateHash(hash, actualBarcodeFormat);
        hash = HashCodeUtils.updateHash(hash, firstName);
        hash = HashCodeUtils.updateHash(hash, lastName);
        if (!CollectionUtils.isEmpty(segments)) {
            hash = HashCodeUtils.updateHash(hash, segments);
        }
        return hash;
    }

    public boolean isOriginalImage() {
        return originalImage;
    }

    /**
     * Stores the reference without copying, so later edits to the caller's list change this
     * image's equality and hash.
     */
    public void setSegments(List<FlightSegment> segments) {
        this.segments = segments;
    }
}
