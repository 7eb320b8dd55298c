/*
 * Forwards each click to the shared callback with the position captured at construction, so a
 * single callback can tell which view was clicked.
 */
package com.pelratra.android.guides.listeners;

import android.view.View;

public final class ClickForwarder implements View.OnClickListener {

  final ClickCallback callback;
  final int position;

  public ClickForwarder(ClickCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override public void onClick(View view) {
    callback._internalCallbackOnClick(position, view);
  }

  public interface ClickCallback {
    void _internalCallbackOnClick(int position, View view);
  }
}
