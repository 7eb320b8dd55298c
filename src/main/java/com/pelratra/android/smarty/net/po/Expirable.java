package com.pelratra.android.smarty.net.po;

public abstract class Expirable {

    /**
     * Returns whether or not this object is expired.
     *
     * @return whether or not this object is expired
     */
    public abstract boolean isExpired();

    /**
     * Returns true for every subclass that does not override it.
     */
    public boolean isValid() {
        return true;
    }
}
