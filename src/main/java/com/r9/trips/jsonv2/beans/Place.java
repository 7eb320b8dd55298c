/*
 * Describes a place whose seven fields may each be null and compares places by value: equals and
 * hashCode both go through ApiObjectUtils over the same seven fields in the same order. isMappable
 * is the only derived query. Since every field has a setter, changing one after a Place is used as
 * a hash key changes its hash code, and lookups then miss it.
 */
package com.r9.trips.jsonv2.beans;

import com.r9.trips.jsonv2.common.ApiObjectUtils;
import java.io.Serializable;

/**
 * A named point: address, contacts, coordinates and time zone, each of which may be null.
 */
public class Place
implements Serializable
{
    protected String name;
    protected String rawAddress;
    protected String phoneNumber;
    protected String website;
    /**
     * Boxed Doubles so an unknown coordinate is null rather than 0.0, which is a real position.
     */
    protected Double latitude;
    protected Double longitude;
    protected String timeZoneId;

    /**
     * A place can be shown on a map only when both coordinates are known.
     */
    public boolean isMappable()
    {
        // Only null counts as unknown: latitude 0.0 with longitude 0.0 is mappable, while 0.0 with
        // a null longitude is not.
        return this.latitude != null && this.longitude != null;
    }

    @Override
    public boolean equals(Object obj)
    {
        // Also false for null, since instanceof fails on it; a subclass instance passes and is
        // compared on these seven fields alone.
        if (!(obj instanceof Place))
        {
            return false;
        }
        Place other = (Place)obj;
        return ApiObjectUtils.eq(this.name, other.name)
                && ApiObjectUtils.eq(this.rawAddress, other.rawAddress)
                && ApiObjectUtils.eq(this.phoneNumber, other.phoneNumber)
                && ApiObjectUtils.eq(this.website, other.website)
                && ApiObjectUtils.eq(this.latitude, other.latitude)
                && ApiObjectUtils.eq(this.longitude, other.longitude)
                && ApiObjectUtils.eq(this.timeZoneId, other.timeZoneId);
    }

    @Override
    public int hashCode()
    {
        // Same fields as equals, so two places that equals accepts feed the same inputs here.
        return ApiObjectUtils.combinedHashCode(this.name, this.rawAddress, this.phoneNumber,
                this.website, this.latitude, this.longitude, this.timeZoneId);
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getRawAddress()
    {
        return this.rawAddress;
    }

    public void setRawAddress(String rawAddress)
    {
        this.rawAddress = rawAddress;
    }

    public String getPhoneNumber()
    {
        return this.phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber)
    {
        this.phoneNumber = phoneNumber;
    }

    public String getWebsite()
    {
        return this.website;
    }

    public void setWebsite(String website)
    {
        this.website = website;
    }

    public Double getLatitude()
    {
        return this.latitude;
    }

    public void setLatitude(Double latitude)
    {
        this.latitude = latitude;
    }

    public Double getLongitude()
    {
        return this.longitude;
    }

    public void setLongitude(Double longitude)
    {
        this.longitude = longitude;
    }

    public String getTimeZoneId()
    {
        return this.timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId)
    {
        this.timeZoneId = timeZoneId;
    }

    public enum FieldName
    {
        NAME,
        RAW_ADDRESS,
        PHONE_NUMBER,
        WEBSITE,
        LATITUDE,
        LONGITUDE,
        TIME_ZONE_ID;
    }
}
