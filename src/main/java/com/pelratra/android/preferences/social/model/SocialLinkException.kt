/*
 * An unchecked exception with no message or cause, told apart only by its type.
 */
package com.pelratra.android.preferences.social.model

class SocialLinkException : RuntimeException()
