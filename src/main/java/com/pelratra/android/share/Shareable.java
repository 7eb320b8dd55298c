/*
 * Supplies the path that ShareHelper turns into a full link for sharing.
 */
package com.pelratra.android.share;

public interface Shareable {

    String getSharingPath();
}
