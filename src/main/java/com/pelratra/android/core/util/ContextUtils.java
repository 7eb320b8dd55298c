package com.pelratra.android.core.util;

import android.content.Context;
import android.content.ContextWrapper;

/**
 * Helper methods for retrieving contexts.
 */
public final class ContextUtils {

    private ContextUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Casts the given context to the given class, unwrapping {@link ContextWrapper}s until a matching context is found.
     *
     * The unwrapping goes up to the base context, and does not store the chain of contexts.
     *
     * @throws ClassCastException if no context in the wrapper chain is an instance of the given class.
     * @throws IllegalArgumentException if the context is not a context wrapper and is not an instance of the given class.
     */
    public static <T> T castContextTo(Context context, Class<T> clazz) {
        // A null context returns null rather than throwing.
        if (context == null) {
            return null;
        }

        if (clazz.isInstance(context)) {
            return clazz.cast(context);
        }

        if (!(context instanceof ContextWrapper)) {
            throw new IllegalArgumentException("context was neither a ContextWrapper nor a " + clazz.getSimpleName());
        }

        // Walks the base contexts until one matches or the chain stops at a non-wrapper. A
        // non-matching end makes cast throw ClassCastException. A null base context ends the loop
        // and returns null.
        do {
            context = ((ContextWrapper) context).getBaseContext();
        } while (context instanceof ContextWrapper && !clazz.isInstance(context));
        return clazz.cast(context);
    }

}
