/*
 * Orders chat items by delegating each comparison, together with the shared map, to
 * ChatMessageRepositoryImpl.compareMessagesByEvent.
 */
package com.pelratra.android.kayakhotels.chat.model;

import java.util.Comparator;
import java.util.Map;

public final class MapComparator implements Comparator<ChatItem> {
    public final Map<String, ChatItem> map;

    public MapComparator(Map<String, ChatItem> map) {
        this.map = map;
    }

    @Override
    public int compare(ChatItem o1, ChatItem o2) {
        return ChatMessageRepositoryImpl.compareMessagesByEvent(map, o1, o2);
    }
}
