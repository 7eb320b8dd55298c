/*
 * An unchecked exception with no message or cause, so callers can match it only by type.
 */
package com.pelratra.android.preferences.social.model

class SocialModelException : RuntimeException()
