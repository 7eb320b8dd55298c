/*
 * Row model for the create-new-trip entry. It holds a fixed list position used as its selection
 * key and a mutable name that the row's text watcher keeps updated.
 */
package com.pelratra.android.inaccuracy.feedback.models;

public class CreateNewTripItem {
    private final int adapterPosition;
    private String name;

    public CreateNewTripItem(int adapterPosition) {
        this.adapterPosition = adapterPosition;
        this.name = "";
    }

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
