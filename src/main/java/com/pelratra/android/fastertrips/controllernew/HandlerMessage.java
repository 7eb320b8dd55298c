/*
 * Wraps an Android Message bound for a CommonUiHandler, with an optional pair of success and
 * failure callbacks. Senders set the payload, then call send() for success or sendError() for
 * failure. Each runs the matching callback before posting a message to the handler.
 */
package com.pelratra.android.fastertrips.controllernew;

import android.os.Message;

import com.pelratra.android.fastertrips.handlers.CommonUiHandler;

public class HandlerMessage {
   private CommonUiHandler<?> handler;

   /**
    * Built once per instance; every send() posts this same object.
    */
   private Message message;

   private HandlerMessageCallback callback;

   public HandlerMessage(CommonUiHandler<?> handler, int messageType) {
      this.handler = handler;
      message = new Message();
      message.what = messageType;
   }

   public HandlerMessage(CommonUiHandler<?> handler, int messageType, Object payload) {
      this.handler = handler;
      message = new Message();
      message.what = messageType;
      message.obj = payload;
   }

   public void setPayload(Object payload) {
      message.obj = payload;
   }

   public void setCallback(HandlerMessageCallback callback) {
      this.callback = callback;
   }

   public void send() {
      // The callback runs on the caller's thread before the handler receives the message.
      triggerCallbackSucess();

      handler.sendMessage(message);
   }

   public void sendError() {
      Message fail = new Message();
      // A new Message carries the fixed failure type code while reusing the original payload.
      fail.what = 2131558454;
      fail.obj = message.obj;
      triggerCallbackFailure();
      handler.sendMessage(fail);
   }

   public void triggerCallbackSucess() {
      if (callback != null) {
         callback.handlerMessageSuccess();
      }
   }

   public void triggerCallbackFailure() {
      if (callback != null) {
         callback.handlerMessageFailure();
      }
   }

   public interface HandlerMessageCallback {
      public void handlerMessageSuccess();

      public void handlerMessageFailure();
   }
}
