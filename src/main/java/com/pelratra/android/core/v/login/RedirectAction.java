/*
 * Follow-up step that a redirect asks for, attached to each RedirectMessage.
 */
package com.pelratra.android.core.v.login;

public enum RedirectAction {

    CONFIRM_PASSWORD,
    LINK_EXISTING_ACCOUNT,
    NONE,
}
