package com.pelratra.android.common;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Annotation marking a boolean value as overridable.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface BooleanOverride {

    /**
     * @return the unique name of the boolean variable, used for overrides if necessary
     */
    String overrideName();

    /**
     * @return the default value of this Boolean Variable
     */
    boolean defaultValue() default false;

    /**
     * @return the name of the client XP associated with this boolean Variable; default empty string
     */
    String clientXpName() default "";

    /**
     * @return whether or not this boolean variable requires a matching property be present for a valid XP assignment
     */
    boolean requireMatchingProp() default false;

    /**
     * @return a full explanation of this boolean variable's role.
     */
    String explanation() default "";
}
