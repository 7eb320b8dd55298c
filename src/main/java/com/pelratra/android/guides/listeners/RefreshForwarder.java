/*
 * Passes a swipe-to-refresh event to the shared callback with the position fixed at construction;
 * no view is passed, so only the position identifies the source.
 */
package com.pelratra.android.guides.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RefreshForwarder implements SwipeRefreshLayout.OnRefreshListener {

  final RefreshCallback callback;
  final int position;

  public RefreshForwarder(RefreshCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override public void onRefresh() {
    callback._internalCallbackOnRefresh(position);
  }

  public interface RefreshCallback {
    void _internalCallbackOnRefresh(int position);
  }
}
