/*
 * Summarizes one trip through its identifiers, destination, name, start and optional end times,
 * owner and sharing details. Equality rests on encodedTripId alone: equals compares only that
 * field through ApiObjectUtils.eq, and hashCode hashes only that field. Two summaries that differ
 * in name, timestamps or sharing details but carry the same encoded id are therefore matched alike
 * by equals and by hash-based collections. The remaining fields are stored values with no
 * cross-checks between them.
 */
package com.r9.trips.jsonv2.beans;

import com.r9.trips.jsonv2.common.ApiObjectUtils;

import java.io.Serializable;

/**
 * Summary representation of a trip.
 * 
 */
public class TripSummary
implements Serializable
{
    private String encodedTripId;
    /**
     * Primitive long, so an unset modification time reads as 0.
     */
    private long modificationTimestamp;
    private String ctid;
    private String destinationId;
    private String destinationName;
    private String tripName;
    private long startTimestamp;
    /**
     * Unlike startTimestamp, the end time is a boxed Long, so it can be null, whereas
     * startTimestamp reads 0 when unset.
     */
    private Long endTimestamp;
    /**
     * Primitive, so it reads 0 when the owner was never set.
     */
    private long ownerUid;
    private String ownerEmail;
    private String sharedName;
    private String sharingString;
    private String majorTypes;
    private boolean upcoming;
    
    /**
     * The instanceof test also admits subclasses, and the cast that follows cannot fail once it
     * passes; every field except encodedTripId is ignored.
     */
    @Override
    public boolean equals(Object obj)
    {
        if (obj == null || !(obj instanceof TripSummary))
        {
            return false;
        }
        else
        {
            TripSummary other = (TripSummary)obj;
            return ApiObjectUtils.eq(this.encodedTripId, other.encodedTripId);
        }
    }

    /**
     * Must keep hashing the same fields that equals compares; adding a field to one without the
     * other breaks lookups in hash-based collections.
     */
    @Override
    public int hashCode()
    {
        return ApiObjectUtils.combinedHashCode(this.encodedTripId);
    }

    public String getEncodedTripId()
    {
        return encodedTripId;
    }

    public void setEncodedTripId(String encodedTripId)
    {
        this.encodedTripId = encodedTripId;
    }

    public long getModificationTimestamp()
    {
        return modificationTimestamp;
    }

    public void setModificationTimestamp(long modificationTimestamp)
    {
        this.modificationTimestamp = modificationTimestamp;
    }

    public String getCtid()
    {
        return ctid;
    }

    public void setCtid(String ctid)
    {
        this.ctid = ctid;
    }

    public String getDestinationId()
    {
        return destinationId;
    }

    public void setDestinationId(String destinationId)
    {
        this.destinationId = destinationId;
    }

    public String getDestinationName()
    {
        return destinationName;
    }

    public void setDestinationName(String destinationName)
    {
        this.destinationName = destinationName;
    }

    public String getTripName()
    {
        return tripName;
    }

    public void setTripName(String tripName)
    {
        this.tripName = tripName;
    }

    public long getStartTimestamp()
    {
        return startTimestamp;
    }

    public void setStartTimestamp(long startTimestamp)
    {
        this.startTimestamp = startTimestamp;
    }

    public Long getEndTimestamp()
    {
        return endTimestamp;
    }

    public void setEndTimestamp(Long endTimestamp)
    {
        this.endTimestamp = endTimestamp;
    }

    public long getOwnerUid()
    {
        return ownerUid;
    }

    public void setOwnerUid(long ownerUid)
    {
        this.ownerUid = ownerUid;
    }
    
    public String getOwnerEmail()
    {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail)
    {
        this.ownerEmail = ownerEmail;
    }

    public String getSharedName()
    {
        return sharedName;
    }

    public void setSharedName(String sharedName)
    {
        this.sharedName = sharedName;
    }

    public String getSharingString()
    {
        return sharingString;
    }

    public void setSharingString(String sharingString)
    {
        this.sharingString = sharingString;
    }
    
    public void setMajorTypes(String majorTypes)
    {
        this.majorTypes = majorTypes;
    }
    
    public void setUpcoming(boolean upcoming)
    {
        this.upcoming = upcoming;
    }
    
    /**
     * Constants run in field declaration order, one per field.
     */
    public enum FieldName
    {
        ENCODED_TRIP_ID,
        MODIFICATION_TIMESTAMP,
        CTID,
        DESTINATION_ID,
        DESTINATION_NAME,
        TRIP_NAME,
        START_TIMESTAMP,
        END_TIMESTAMP,
        OWNER_UID,
        OWNER_EMAIL,
        SHARED_NAME,
        SHARING_STRING,
        MAJOR_TYPES,
        UPCOMING;
    }
}
