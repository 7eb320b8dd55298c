/*
 * Builds and caches, in a process-wide singleton, the list of rows for the time zone picker. On
 * the first request it splits every available zone id into three buckets, adds a header to each
 * bucket and sorts each by current UTC offset. It then joins them after a leading no-time-zone
 * entry, in the order primary zones, Etc/GMT zones, all others. Later requests reuse the cached
 * list until clear empties it.
 */
package com.pelratra.android.trips.events.editing.timezone;

import android.content.Context;

import app.rx.SchedulerProvider;

import io.reactivex.rxjava3.core.Observable;

import java.time.ZoneId;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.koin.java.KoinJavaComponent;

/**
 * Repository of time zone ids, configured into time zone buckets.  Time zone listings are cached.
 */
public class TimeZoneRepository {

    /**
     * Ids in this set go to the US_TIMEZONES bucket, European ones and plain GMT included, because
     * getKey checks this set first.
     */
    private static final String[] PRIMARY_TIMEZONE_IDS = {
            "Pacific/Honolulu",
            "America/Anchorage",
            "America/Los_Angeles",
            "America/Denver",
            "America/Chicago",
            "America/New_York",
            "Europe/London",
            "GMT",
            "Europe/Lisbon",
            "Europe/Paris",
            "Europe/Athens"
    };

    private static final String GMT_TIMEZONE_ID = "Etc/GMT";

    private static TimeZoneRepository instance;

    /**
     * Kept as a mutable set so clear can refill it; lookups match the exact id.
     */
    private Set<String> primarySet = new HashSet<>(Arrays.asList(PRIMARY_TIMEZONE_IDS));

    private List<TimeZoneListItem> sortedTimezoneList = new ArrayList<>();

    private TimeZoneRepository() {
    }

    /**
     * Empties the cached list in place, so the next getTimezones call rebuilds it; anything
     * holding that same list object also sees it empty.
     */
    public static void clear() {
        get().sortedTimezoneList.clear();
        get().primarySet.clear();
        get().primarySet.addAll(Arrays.asList(PRIMARY_TIMEZONE_IDS));
    }

    public static TimeZoneRepository get() {
        if (instance == null) {
            instance = new TimeZoneRepository();
        }
        return instance;
    }

    public static Observable<List<TimeZoneListItem>> getTimezones(Context context) {
        TimeZoneRepository repo = get();
        // The emptiness check runs when the stream emits after subscription, so an empty cache
        // triggers a full rebuild and a filled one is emitted as it is.
        return Observable.just(repo.sortedTimezoneList)
                .flatMap(cachedList -> (cachedList.isEmpty() ? repo.createTimezoneList(context) : Observable.just(cachedList)));
    }

    /**
     * Sorts timezone ids into buckets.
     *
     * @return stream of the sorted timezone list.
     */
    private Observable<List<TimeZoneListItem>> createTimezoneList(Context context) {
        // Schedulers come from Koin; bucketing and sorting run on io, and the result is cached and
        // delivered on main.
        SchedulerProvider scheduler = (SchedulerProvider) KoinJavaComponent.get(SchedulerProvider.class);
        return Observable.fromIterable(new ArrayList<>(ZoneId.getAvailableZoneIds()))
                .observeOn(scheduler.io())
                .map(ZoneIdListItem::create)
                .toMultimap(item -> getKey(item.getTimeZoneId()))
                .toObservable()
                .doOnNext(map -> {
                    // Each bucket gets its header before sorting; a header's compareTo returns -1
                    // and a zone item returns 1 against a header, so the header ends up first.
                    for (String key : map.keySet()) {
                        List<TimeZoneListItem> zoneGroup = (List<TimeZoneListItem>) map.get(key);
                        zoneGroup.add(TimeZoneHeaderListItem.create(key));
                        Collections.sort(zoneGroup);
                    }
                })
                .map(map -> {
                    List<TimeZoneListItem> usTimezones = new ArrayList<>();
                    List<TimeZoneListItem> allTimeZones = new ArrayList<>();
                    List<TimeZoneListItem> gmtTimeZones = new ArrayList<>();
                    List<TimeZoneListItem> timeZoneList = new ArrayList<>();
                    // Any key other than the US and ALL keys is taken as the GMT bucket; a bucket
                    // with no ids stays an empty list.
                    for (String key : map.keySet()) {
                        if (key.equals(TimeZoneAdapter.TimeZoneGroup.US_TIMEZONES.toString())) {
                            usTimezones = (List<TimeZoneListItem>) map.get(key);
                        }
                        else if (key.equals(TimeZoneAdapter.TimeZoneGroup.ALL_TIMEZONES.toString())) {
                            allTimeZones = (List<TimeZoneListItem>) map.get(key);
                        }
                        else {
                            gmtTimeZones = (List<TimeZoneListItem>) map.get(key);
                        }
                    }
                    // Add No timezone option
                    timeZoneList.add(ZoneIdListItem.create(null));
                    // The null-id entry added just above stands for no time zone and joins after
                    // sorting, so it is never compared by offset.
                    timeZoneList.addAll(usTimezones);
                    timeZoneList.addAll(gmtTimeZones);
                    timeZoneList.addAll(allTimeZones);
                    return timeZoneList;
                })
                .observeOn(scheduler.main())
                .doOnNext(list -> sortedTimezoneList = list);
    }

    /**
     * Generates the group key (bucket).
     *
     * @param timeZoneId
     *         the ZoneId as string
     * @return the group key (bucket) for this timeZoneId
     */
    private String getKey(String timeZoneId) {
        // Checked in order, exact primary id first and then the Etc/GMT substring: e.g. Etc/GMT+5
        // goes to GMT_TIMEZONES, GMT itself is primary, and Asia/Tokyo falls to ALL_TIMEZONES.
        if (primarySet.contains(timeZoneId)) {
            return TimeZoneAdapter.TimeZoneGroup.US_TIMEZONES.toString();
        }
        else if (timeZoneId.contains(GMT_TIMEZONE_ID)) {
            return TimeZoneAdapter.TimeZoneGroup.GMT_TIMEZONES.toString();
        }
        else {
            return TimeZoneAdapter.TimeZoneGroup.ALL_TIMEZONES.toString();
        }
    }

}
