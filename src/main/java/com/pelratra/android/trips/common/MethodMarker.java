/*
 * Marker annotation for methods, kept at runtime so it can be read through reflection and listed
 * in generated Javadoc.
 */
package com.pelratra.android.trips.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@Documented
public @interface MethodMarker {
}
