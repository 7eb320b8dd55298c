package com.pelratra.android.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation marking an integer value as overridable.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface IntOverride {

    /**
     * @return the unique name of the integer variable, used for overrides if necessary
     */
    String overrideName();

    /**
     * Marker value for an unset default; {@link #defaultValue()} returns it unless given.
     */
    int NULL_DEFAULT_VALUE = -11111;
    /**
     * Compare the result against NULL_DEFAULT_VALUE to tell an omitted default from a real one. A
     * variable whose real default equals the marker reads as unset.
     */
    int defaultValue() default NULL_DEFAULT_VALUE;

    /**
     * @return the name of the client XP associated with this integer Variable; default empty string
     */
    String clientXpName() default "";

    /**
     * @return a full explanation of this integer variable's role.
     */
    String explanation() default "";
}
