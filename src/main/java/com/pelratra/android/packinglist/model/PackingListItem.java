/*
 * Holds one packing-list entry: its name, whether it is packed, and its order, which the adapters
 * keep equal to its list index. It is Serializable so it can be carried in serialized form.
 */
package com.pelratra.android.packinglist.model;

import java.io.Serializable;

public class PackingListItem implements Serializable {

    private String name;
    private boolean packed = false;
    private int order = 0;

    public PackingListItem() {
        this.name = "";
        this.packed = false;
    }

    public PackingListItem(String _name) {
        this.name = _name;
        this.packed = false;
    }

    /**
     * The packed state is left at its default of false.
     */
    public PackingListItem(String _name, int _nOrder) {
        this.name = _name;
        this.order = _nOrder;
    }

    public PackingListItem(String _name, boolean _packed, int _nOrder) {
        this.name = _name;
        this.packed = _packed;
        this.order = _nOrder;
    }

    public String getName() {
        return name;
    }

    public void setPacked(boolean value) {
        this.packed = value;
    }

    public boolean getPacked() {
        return (packed);
    }

    public void setOrder(int value) {
        this.order = value;
    }

    public int getOrder() {
        return (order);
    }
}
