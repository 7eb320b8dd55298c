/*
 * Holds a traveler's name, loyalty number and ticket number as plain strings in a serializable
 * bean; all three start null and are stored as given, with no validation or formatting.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

public class Traveler
implements Serializable
{
    protected String name;
    protected String loyaltyNumber;
    protected String ticketNumber;
    
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }

    public String getLoyaltyNumber()
    {
        return this.loyaltyNumber;
    }

    public void setLoyaltyNumber(String loyaltyNumber)
    {
        this.loyaltyNumber = loyaltyNumber;
    }

    public String getTicketNumber()
    {
        return this.ticketNumber;
    }

    public void setTicketNumber(String ticketNumber)
    {
        this.ticketNumber = ticketNumber;
    }
    
    /**
     * One constant per field, in the order the fields are declared.
     */
    public enum FieldName
    {
        NAME,
        LOYALTY_NUMBER,
        TICKET_NUMBER;
    }
}
