package com.pelratra.android.hotels.adpositioning;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Defines how a list of inline ad entries is re-used once iteration reaches its end.
 */
public enum RepeatMode {
    /**
     * Yields each entry once; after that hasNext is false. timesRepeat is ignored.
     */
    NO_REPETITION {
        @Override
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(final List<AD_ENTRY_CLASS> inlineAds,
                                                                        int timesRepeat) {
            return new Iterator<AD_ENTRY_CLASS>() {
                // work on our own copy of the list we were given
                private final List<AD_ENTRY_CLASS> inlineAdList = new ArrayList<>(inlineAds);
                // A null iterator means exhausted, so an empty input reports hasNext false from
                // the start.
                private Iterator<AD_ENTRY_CLASS> inlineAdIterator = inlineAdList.isEmpty() ?
                    null :
                    inlineAdList.iterator();

                @Override public boolean hasNext() {
                    // always return true unless we've run out from the list we were given
                    return inlineAdIterator != null;
                }

                @Override public AD_ENTRY_CLASS next() {
                    if (inlineAdIterator == null) {
                        // invalid use of the iterator
                        throw new NoSuchElementException();
                    }

                    final AD_ENTRY_CLASS nextInlineAd = inlineAdIterator.next();

                    // clear our iterator once we run out from the list we were given so that we honor
                    // the promise that hasNext() returns false when we run out
                    if (!inlineAdIterator.hasNext()) {
                        inlineAdIterator = null;
                    }

                    return nextInlineAd;
                }
            };
        }
    },

    /**
     * For a non-empty list hasNext never turns false. timesRepeat is ignored.
     */
    REPEAT_FOREVER {
        @Override
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(final List<AD_ENTRY_CLASS> inlineAds,
                                                                        int timesRepeat) {
            return new Iterator<AD_ENTRY_CLASS>() {
                // work on our own copy of the list we were given
                private final List<AD_ENTRY_CLASS> inlineAdList = new ArrayList<>(inlineAds);
                private Iterator<AD_ENTRY_CLASS> inlineAdIterator = inlineAdList.isEmpty() ?
                    null :
                    inlineAdList.iterator();

                @Override public boolean hasNext() {
                    // always return true unless we were given an empty list
                    return inlineAdIterator != null;
                }

                @Override public AD_ENTRY_CLASS next() {
                    // Reached only when next is called on an empty list, because this iterator
                    // never becomes null otherwise.
                    if (inlineAdIterator == null) {
                        // invalid use of the iterator
                        throw new NoSuchElementException();
                    }

                    final AD_ENTRY_CLASS nextInlineAd = inlineAdIterator.next();

                    // reset our iterator back to the beginning of the list we were given if we've reached the
                    // end since we are configured to repeat forever
                    if (!inlineAdIterator.hasNext()) {
                        // Restarting from the private copy keeps the cycle unaffected by later
                        // changes to the caller's list.
                        inlineAdIterator = inlineAdList.iterator();
                    }

                    return nextInlineAd;
                }
            };
        }
    },

    /**
     * timesRepeat counts extra passes: [a, b] with 2 yields a, b, a, b, a, b. Zero or a negative
     * value gives a single pass, like NO_REPETITION.
     */
    REPEAT_N_TIMES {
        @Override
        public <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(final List<AD_ENTRY_CLASS> inlineAds,
                                                                        int timesRepeat) {
            return new Iterator<AD_ENTRY_CLASS>() {
                // work on our own copy of the list we were given
                private final List<AD_ENTRY_CLASS> inlineAdList = new ArrayList<>(inlineAds);
                private Iterator<AD_ENTRY_CLASS> inlineAdIterator = inlineAdList.isEmpty() ?
                    null :
                    inlineAdList.iterator();
                // Checked and decremented only when a pass ends, never per entry.
                private int count = timesRepeat;

                @Override public boolean hasNext() {
                    // always return true unless we were given an empty list
                    return inlineAdIterator != null;
                }

                @Override public AD_ENTRY_CLASS next() {
                    if (inlineAdIterator == null) {
                        // invalid use of the iterator
                        throw new NoSuchElementException();
                    }

                    final AD_ENTRY_CLASS nextInlineAd = inlineAdIterator.next();

                    // restart the list while repeats remain
                    if (!inlineAdIterator.hasNext()) {
                        if (count > 0) {
                            // repeat the list again
                            count--;
                            inlineAdIterator = inlineAdList.iterator();
                        } else {
                            // clear our iterator once we run out from the list we were given so that we honor
                            // the promise that hasNext() returns false when we run out
                            inlineAdIterator = null;
                        }
                    }

                    return nextInlineAd;
                }
            };
        }
    };

    /**
     * Each call returns an independent iterator over a copy of inlineAds, so inlineAds must not be
     * null. remove is not overridden and throws UnsupportedOperationException.
     */
    public abstract <AD_ENTRY_CLASS> Iterator<AD_ENTRY_CLASS> createIterator(final List<AD_ENTRY_CLASS> inlineAds,
                                                                             int timesRepeat);
}
