/*
 * Maps an error text to one of a fixed set of card-entry error kinds, and resolves each kind's
 * string ID into display text through a Context.
 */
package com.pelratra.android.card;

import android.content.Context;

import com.pelratra.android.checkfelix.R;

/**
 * Credit card error messages, each backed by a string resource.
 */
public enum CardErrorMessage {
    CC_UI_INVALID_CARD_NUMBER(R.string.WHISKY_CC_UI_INVALID_CARD_NUMBER),
    CC_UI_MISMATCH_CARD_NUMBER(R.string.WHISKY_CC_UI_MISMATCH_CARD_NUMBER),
    CC_UI_INVALID_SECURITY_CODE(R.string.WHISKY_CC_UI_INVALID_SECURITY_CODE),
    CC_UI_INVALID_NAME_ON_CARD(R.string.WHISKY_CC_UI_INVALID_NAME_ON_CARD),
    CC_UI_INVALID_STATE(R.string.WHISKY_CC_UI_INVALID_STATE),
    CC_UI_INVALID_POSTAL_CODE(R.string.WHISKY_CC_UI_INVALID_POSTAL_CODE),
    CC_UI_INVALID_EXPIRATION_DATE(R.string.WHISKY_CC_UI_INVALID_EXPIRATION_DATE),
    CC_UI_INVALID_DEFAULT(R.string.WHISKY_CC_UI_INVALID_DEFAULT);

    private int resId;

    CardErrorMessage(int resId) {
        this.resId = resId;
    }

    /**
     * Matches when the text contains a constant's name, taking the first in declaration order, so
     * "ERR: CC_UI_INVALID_STATE" gives CC_UI_INVALID_STATE. Anything else gives
     * CC_UI_INVALID_DEFAULT, and a null errorMessage throws NullPointerException.
     */
    public static CardErrorMessage fromErrorMessage(String errorMessage) {
        for (CardErrorMessage message : values()) {
            if (errorMessage.contains(message.name())) {
                return message;
            }
        }

        return CC_UI_INVALID_DEFAULT;
    }

    public String getMessage(Context context) {
        return context.getString(resId);
    }

    public int getMessageId() {
        return resId;
    }
}
