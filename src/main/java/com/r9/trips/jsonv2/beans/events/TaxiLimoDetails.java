package com.r9.trips.jsonv2.beans.events;

/**
 * A taxi or limousine ride; start, end and time come from TransportationDetails.
 */
public class TaxiLimoDetails
extends TransportationDetails
{
    protected String provider;

    public String getProvider()
    {
        return this.provider;
    }

    public void setProvider(String provider)
    {
        this.provider = provider;
    }

    public enum FieldName
    {
        PROVIDER;
    }
}
