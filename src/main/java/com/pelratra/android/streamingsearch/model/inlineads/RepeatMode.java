/*
 * Builds iterators that step through a copy of a list of ads, differing only in what happens after
 * the last ad: stop, restart endlessly, or restart a bounded number of times. Each iterator copies
 * the list when created, so later changes to the caller's list are not seen. An empty list gives
 * an iterator whose hasNext is false from the start. A finished iterator is marked by a null inner
 * iterator, which is what hasNext checks.
 */
package com.pelratra.android.streamingsearch.model.inlineads;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

public enum RepeatMode {

    NO_REPETITION {
        @Override
        public Iterator<Object> createIterator(final List<?> ads, int unused) {
            return new Iterator<Object>() {

                private final List<?> knAdList;
                private java.util.Iterator<?> knIterator;

                {
                    knAdList = new ArrayList<>(ads);
                    knIterator = (knAdList.isEmpty()) ? null : knAdList.iterator();
                }

                @Override
                public boolean hasNext() {
                    return knIterator != null;
                }

                @Override
                public Object next() {
                    if (knIterator == null) {
                        throw new NoSuchElementException();
                    }
                    Object result = knIterator.next();
                    // Looks ahead after taking an ad so that hasNext turns false as soon as the
                    // last ad has been returned.
                    if (!knIterator.hasNext()) {
                        knIterator = null;
                    }
                    return result;
                }
            };
        }
    },

    REPEAT_FOREVER {
        @Override
        public Iterator<Object> createIterator(final List<?> ads, int unused) {
            return new Iterator<Object>() {

                private final List<?> knAdList;
                private java.util.Iterator<?> knIterator;

                {
                    knAdList = new ArrayList<>(ads);
                    knIterator = (knAdList.isEmpty()) ? null : knAdList.iterator();
                }

                @Override
                public boolean hasNext() {
                    return knIterator != null;
                }

                @Override
                public Object next() {
                    if (knIterator == null) {
                        throw new NoSuchElementException();
                    }
                    Object result = knIterator.next();
                    // Restarting on the copy right after the last ad keeps hasNext true for good,
                    // so callers must bound their own loop when the list is non-empty.
                    if (!knIterator.hasNext()) {
                        knIterator = knAdList.iterator();
                    }
                    return result;
                }
            };
        }
    },

    REPEAT_N_TIMES {
        @Override
        public Iterator<Object> createIterator(final List<?> ads, final int repeatCount) {
            return new Iterator<Object>() {

                private final List<?> knAdList;
                private java.util.Iterator<?> knIterator;
                private int count;

                {
                    knAdList = new ArrayList<>(ads);
                    knIterator = (knAdList.isEmpty()) ? null : knAdList.iterator();
                    // count is the number of extra passes after the first; zero or below gives a
                    // single pass.
                    count = repeatCount;
                }

                @Override
                public boolean hasNext() {
                    return knIterator != null;
                }

                @Override
                public Object next() {
                    if (knIterator == null) {
                        throw new NoSuchElementException();
                    }
                    Object result = knIterator.next();
                    if (!knIterator.hasNext()) {
                        // For example, ads [a, b] with repeatCount 1 yield a, b, then count drops
                        // to 0 and the list restarts, yielding a, b again before the iterator
                        // ends: four ads in all.
                        if (count > 0) {
                            count--;
                            knIterator = knAdList.iterator();
                        } else {
                            knIterator = null;
                        }
                    }
                    return result;
                }
            };
        }
    };

    /**
     * repeatCount is read only by REPEAT_N_TIMES; the other modes ignore it.
     */
    public abstract Iterator<Object> createIterator(List<?> knAds, int repeatCount);

}
