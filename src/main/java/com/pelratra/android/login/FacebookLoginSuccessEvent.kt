/*
 * Carries the email, access token and user id from a successful Facebook sign-in.
 */
package com.pelratra.android.login

data class FacebookLoginSuccessEvent(val email: String, val token: String, val uid: String)
