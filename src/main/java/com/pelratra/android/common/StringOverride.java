package com.pelratra.android.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation marking a String value as overridable.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface StringOverride {

    /**
     * @return the unique name of the String variable, used for overrides if necessary
     */
    String overrideName();

    /**
     * Marker value for an unset default; {@link #defaultValue()} returns it unless given.
     */
    String NULL_DEFAULT_VALUE = "VOID";
    /**
     * Compare the result against NULL_DEFAULT_VALUE to tell an omitted default from a real one. A
     * declared default of exactly "VOID" reads as unset.
     */
    String defaultValue() default NULL_DEFAULT_VALUE;

    /**
     * @return the name of the client XP associated with this String Variable; default empty string
     */
    String clientXpName() default "";

    /**
     * @return a full explanation of this String variable's role.
     */
    String explanation() default "";
}
