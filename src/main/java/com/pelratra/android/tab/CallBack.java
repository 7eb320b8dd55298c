package com.pelratra.android.tab;

/**
 * Single-method listener. Sender and receiver agree on what each int action means.
 */
public interface CallBack {

	/**
	 * Send a message to a listener.
	 * 
	 * @param pAction
	 *            The message.
	 * */
	void sendMessage(final int pAction);	
}
