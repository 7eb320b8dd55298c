/*
 * Map cluster item for one hotel marker, carrying its id, name, price text and the selected,
 * visited and secret-deal flags. Identity rests on the hotel id alone: equals and hashCode use
 * only hotelId. A pin therefore stays the same key while its position, selection or visited state
 * changes through the setters. same() adds a comparison of those changeable display fields, so it
 * can tell when a pin with an equal id shows a different state.
 */
package com.pelratra.android.streamingsearch.results.list.hotel.pins;

import com.pelratra.android.core.map.LatLng;
import com.pelratra.android.core.map.cluster.MapClusterItem;
import com.pelratra.android.core.util.EqualityUtils;
import com.pelratra.android.core.util.HashCodeUtils;

import java.util.Locale;

public class HotelPin implements MapClusterItem {

    public static final float ANCHOR_U = 0.5f;
    public static final float ANCHOR_V = 1.0f;

    private final String hotelName;
    private final String hotelId;
    private final String snippetTemplate;

    private LatLng position;
    private boolean selected;
    private String formattedPrice;
    private boolean visited;
    private boolean secretDeal;

    public HotelPin(String hotelName, String hotelId, String snippetTemplate, LatLng position,
                    boolean selected, String formattedPrice, boolean visited, boolean secretDeal) {
        this.hotelName = hotelName;
        this.hotelId = hotelId;
        this.snippetTemplate = snippetTemplate;
        this.position = position;
        this.selected = selected;
        this.formattedPrice = formattedPrice;
        this.visited = visited;
        this.secretDeal = secretDeal;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof HotelPin)) {
            return false;
        }

        HotelPin other = (HotelPin) o;
        return EqualityUtils.eq(hotelId, other.hotelId);
    }

    public String getFormattedPrice() {
        return formattedPrice;
    }

    public String getHotelId() {
        return hotelId;
    }

    @Override
    public LatLng getPosition() {
        return position;
    }

    @Override
    public String getSnippet() {
        // Fills the template with the hotel name as the first argument and the formatted price as
        // the second, in the default locale, so the template must accept those two arguments in
        // that order.
        return String.format(Locale.getDefault(), snippetTemplate, hotelName, formattedPrice);
    }

    @Override
    public String getTitle() {
        // No title is supplied; the snippet carries the name and price instead.
        return null;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashCode(hotelId);
    }

    public boolean isSecretDeal() {
        return secretDeal;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVisited() {
        return visited;
    }

    public boolean same(HotelPin other) {
        // secretDeal, hotelName and snippetTemplate are not compared, so two pins that differ only
        // in those count as the same.
        return equals(other) &&
                EqualityUtils.eq(position, other.position) &&
                EqualityUtils.eq(selected, other.selected) &&
                EqualityUtils.eq(formattedPrice, other.formattedPrice) &&
                EqualityUtils.eq(visited, other.visited);
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setVisited(boolean visited) {
        this.visited = visited;
    }

    @Override
    public String toString() {
        return "HotelPin{" +
                "hotelId='" + hotelId + '\'' +
                ", position=" + position +
                ", selected=" + selected +
                ", formattedPrice='" + formattedPrice + '\'' +
                ", visited=" + visited +
                '}';
    }
}
