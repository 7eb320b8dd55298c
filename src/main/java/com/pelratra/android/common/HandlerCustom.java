/*
 * A Handler that catches any Throwable thrown while dispatching a message and passes it to
 * Utilities.print instead of rethrowing.
 */
package com.pelratra.android.common;

import android.os.Handler;
import android.os.Message;

public class HandlerCustom extends Handler
{
    public void dispatchMessage(Message msg)
    {
        try
        {
            super.dispatchMessage(msg);
        }
        catch(Throwable ex)
        {
        	Utilities.print(ex);
        }
    }
}
