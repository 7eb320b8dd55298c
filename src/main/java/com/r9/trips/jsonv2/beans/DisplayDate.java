/*
 * Carries a date as three ready-made display strings: short weekday, short month and day of month.
 * Nothing here parses or formats them, so callers must supply text that is already formatted.
 */
package com.r9.trips.jsonv2.beans;

import java.io.Serializable;

public class DisplayDate
implements Serializable
{
    protected String shortDayOfWeek;
    protected String shortMonth;
    protected String longDayOfMonth;
    
    public String getShortDayOfWeek()
    {
        return this.shortDayOfWeek;
    }
    
    public void setShortDayOfWeek(String shortDayOfWeek)
    {
        this.shortDayOfWeek = shortDayOfWeek;
    }
    
    public String getShortMonth()
    {
        return this.shortMonth;
    }
    
    public void setShortMonth(String shortMonth)
    {
        this.shortMonth = shortMonth;
    }
    
    public String getLongDayOfMonth()
    {
        return this.longDayOfMonth;
    }
    
    public void setLongDayOfMonth(String longDayOfMonth)
    {
        this.longDayOfMonth = longDayOfMonth;
    }
    
    /**
     * One constant per field, declared in the same order as the fields above.
     */
    public enum FieldName
    {
        SHORT_DAY_OF_WEEK,
        SHORT_MONTH,
        LONG_DAY_OF_MONTH
    }
}
