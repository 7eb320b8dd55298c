/*
 * Wraps one nullable reference, where null means empty. There is no way to hold a present null.
 */
package com.pelratra.android.core;

import androidx.annotation.Nullable;

import java.util.NoSuchElementException;

/**
 * A simplified version of java.util.Optional.
 *
 * Unlike java.util.Optional, this object does not support primitives
 * or do overloaded map/flatmap operations.
 */

public class SimpleOptional<T> {

    /**
     * One shared empty instance serves every type argument; the unchecked cast in empty() works
     * because it holds no value of any type.
     */
    private final static SimpleOptional<?> EMPTY = new SimpleOptional<>();

    @Nullable
    private final T optional;

    private SimpleOptional() {
        this.optional = null;
    }

    /**
     * Passing null gives an instance that behaves as empty but is not the shared EMPTY object, so
     * compare with isEmpty(), not ==.
     */
    public SimpleOptional(@Nullable T optional) {
        this.optional = optional;
    }

    public static <T> SimpleOptional<T> empty() {
        @SuppressWarnings("unchecked")
        SimpleOptional<T> t = (SimpleOptional<T>) EMPTY;
        return t;
    }

    /**
     * Throws NoSuchElementException when empty; check isPresent() first or use orElse.
     */
    public T get() {
        if (optional == null) {
            throw new NoSuchElementException("No value present");
        }
        return optional;
    }

    public boolean isEmpty() {
        return optional == null;
    }

    public boolean isPresent() {
        return optional != null;
    }

    /**
     * Returns other unchanged when empty, even when other is null.
     */
    public T orElse(@Nullable T other) {
        return optional != null ? optional : other;
    }

}
