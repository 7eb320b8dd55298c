/*
 * Sends the same prepared HandlerMessage on both a tap and a long press, so one view action can be
 * wired to either gesture.
 */
package com.pelratra.android.fastertrips.listeners;

import android.view.View;

import com.pelratra.android.fastertrips.controllernew.HandlerMessage;

public class MessageSendingListener implements View.OnClickListener, View.OnLongClickListener {

    private HandlerMessage message;

    public MessageSendingListener(HandlerMessage message) {
        this.message = message;
    }

    @Override
    public void onClick(View v) {
        message.send();
    }

    @Override
    public boolean onLongClick(View v) {
        message.send();
        // Returning true consumes the long press, so no normal click fires after it.
        return true;
    }
}
