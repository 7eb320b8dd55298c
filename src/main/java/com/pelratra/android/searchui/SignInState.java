/*
 * Two-valued flag telling whether the user is signed in or signed out.
 */
package com.pelratra.android.searchui;

public enum SignInState {

    SIGNED_IN,
    SIGNED_OUT

}
