/*
 * Serves as the shared base for travel and layover segments, holding the layover flag that tells
 * them apart and an optional duration in minutes.
 */
package com.r9.trips.jsonv2.beans.events;

import java.io.Serializable;

public abstract class TransitSegment
implements Serializable
{
    protected boolean layover;
    /**
     * Boxed, so it is null until set.
     */
    private Integer durationMinutes;
    
    public boolean isLayover()
    {
        return this.layover;
    }

    public void setLayover(boolean layover)
    {
        this.layover = layover;
    }
    
    public Integer getDurationMinutes()
    {
        return this.durationMinutes;
    }
    
    public void setDurationMinutes(Integer durationMinutes)
    {
        this.durationMinutes = durationMinutes;
    }
    
    public enum FieldName
    {
        LAYOVER,
        DURATION_MINUTES;
    }
}
