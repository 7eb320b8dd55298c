/*
 * Declares an empty internal interface with no members.
 */
package com.pelratra.android.preferences.pushauthorization2

internal interface PushAuthorizationContract
