package com.pelratra.android.core.session;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the service method as one that should be retried in the event it fails.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface RetryOnFailure {

    int DEFAULT_RETRY_COUNT = -1;

    /**
     * This falls back to -1 when no count is given. Runtime retention lets it be read by
     * reflection.
     */
    int value() default DEFAULT_RETRY_COUNT;
}
