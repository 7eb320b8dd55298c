/*
 * Encodes values that Parcel has no direct call for, always as a pair of methods: each writeX lays
 * out ints and strings that the matching readX or createX consumes in the same order, so a writer
 * and its reader must be used together. Boxed numbers and Parcelables get a presence int ahead of
 * the value, and collections and maps get a size int; both use -1 for null, which keeps null apart
 * from zero or empty. Enums, dates and BigDecimals travel as strings, where Parcel's null string
 * stands for null. Nested structures reuse the element methods, so nulls at any depth come back as
 * null.
 */
package com.pelratra.android.core.util;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Writes and reads values that Parcel has no direct method for: nullable boxed values, enums,
 * dates, BigDecimals and nested collections. Every write has a matching read, and a value written
 * null reads back as null. A null collection is written as a size of -1.
 */
public final class ParcelUtils {

    /**
     * Used both as the presence flag and as the size of a null collection; -1 can never be a real
     * size, so an empty collection (size 0) still reads back as empty, not null.
     */
    private static final int NULL_MARKER = -1;
    /**
     * Readers only compare against NULL_MARKER, so any other value counts as present.
     */
    private static final int PRESENT_MARKER = 1;

    private ParcelUtils() {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    // ---- scalars ----

    public static void writeBoolean(Parcel dest, boolean value) {
        // Plain booleans have no null slot, and readBoolean takes any non-zero int as true, so it
        // must not read what writeBooleanObject wrote: a null's -1 would come back as true.
        dest.writeInt(value ? 1 : 0);
    }

    public static boolean readBoolean(Parcel in) {
        return in.readInt() != 0;
    }

    public static void writeBooleanObject(Parcel dest, Boolean value) {
        // Three states in one int: -1 for null, 1 for true, 0 for false.
        dest.writeInt(value == null ? NULL_MARKER : (value ? 1 : 0));
    }

    public static Boolean readBooleanObject(Parcel in) {
        int value = in.readInt();
        return value == NULL_MARKER ? null : value != 0;
    }

    public static void writeInteger(Parcel dest, Integer value) {
        // writePresence writes the flag and reports whether a value follows; for null only the -1
        // is written, and readInteger then skips the second readInt.
        if (writePresence(dest, value)) {
            dest.writeInt(value);
        }
    }

    public static Integer readInteger(Parcel in) {
        return isPresent(in) ? in.readInt() : null;
    }

    public static void writeLong(Parcel dest, Long value) {
        if (writePresence(dest, value)) {
            dest.writeLong(value);
        }
    }

    public static Long readLong(Parcel in) {
        return isPresent(in) ? in.readLong() : null;
    }

    public static void writeDouble(Parcel dest, Double value) {
        if (writePresence(dest, value)) {
            dest.writeDouble(value);
        }
    }

    public static Double readDouble(Parcel in) {
        return isPresent(in) ? in.readDouble() : null;
    }

    public static void writeFloat(Parcel dest, Float value) {
        if (writePresence(dest, value)) {
            dest.writeFloat(value);
        }
    }

    public static Float readFloat(Parcel in) {
        return isPresent(in) ? in.readFloat() : null;
    }

    public static void writeBigDecimal(Parcel dest, BigDecimal value) {
        // toString and the BigDecimal(String) constructor round-trip exactly, scale included, so
        // 1.50 comes back as 1.50 rather than 1.5.
        dest.writeString(value == null ? null : value.toString());
    }

    public static BigDecimal readBigDecimal(Parcel in) {
        String value = in.readString();
        return value == null ? null : new BigDecimal(value);
    }

    public static <E extends Enum<E>> void writeEnum(Parcel dest, E value) {
        // Stored by constant name, so reading depends on that name still existing in the enum;
        // Enum.valueOf throws IllegalArgumentException for a name it does not know.
        dest.writeString(value == null ? null : value.name());
    }

    public static <E extends Enum<E>> E readEnum(Parcel in, Class<E> enumClass) {
        String name = in.readString();
        return name == null ? null : Enum.valueOf(enumClass, name);
    }

    public static void writeLocalDate(Parcel dest, LocalDate value) {
        // The ISO-8601 text from toString is the form LocalDate.parse reads back.
        dest.writeString(value == null ? null : value.toString());
    }

    public static LocalDate readLocalDate(Parcel in) {
        String value = in.readString();
        return value == null ? null : LocalDate.parse(value);
    }

    public static void writeLocalDateTime(Parcel dest, LocalDateTime value) {
        dest.writeString(value == null ? null : value.toString());
    }

    public static LocalDateTime readLocalDateTime(Parcel in) {
        String value = in.readString();
        return value == null ? null : LocalDateTime.parse(value);
    }

    public static void writeZonedDateTime(Parcel dest, ZonedDateTime value) {
        // ZonedDateTime's toString keeps the offset and, for region zones, the zone ID in
        // brackets, and ZonedDateTime.parse accepts that form, so the zone survives.
        dest.writeString(value == null ? null : value.toString());
    }

    public static ZonedDateTime readZonedDateTime(Parcel in) {
        String value = in.readString();
        return value == null ? null : ZonedDateTime.parse(value);
    }

    public static <T extends Parcelable> void writeParcelable(Parcel dest, T value, int flags) {
        if (writePresence(dest, value)) {
            // No class name is written, only the value's own fields, so the reader must pass the
            // Creator of the same type.
            value.writeToParcel(dest, flags);
        }
    }

    public static <T> T readParcelable(Parcel in, Parcelable.Creator<T> creator) {
        return isPresent(in) ? creator.createFromParcel(in) : null;
    }

    // ---- lists and sets ----

    public static void writeIntegerList(Parcel dest, List<Integer> list) {
        if (writeSize(dest, list)) {
            // Each element carries its own presence flag, so nulls inside the list survive: [3,
            // null] is written as the ints 2, 1, 3, -1.
            for (Integer value : list) {
                writeInteger(dest, value);
            }
        }
    }

    public static ArrayList<Integer> createIntegerArrayList(Parcel in) {
        int size = in.readInt();
        // A size of 0 falls through and yields an empty list, keeping empty apart from null.
        if (size == NULL_MARKER) {
            return null;
        }
        ArrayList<Integer> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            list.add(readInteger(in));
        }
        return list;
    }

    public static <E extends Enum<E>> void writeEnumList(Parcel dest, List<E> list) {
        // Lists and sets share one layout, so a list written here reads back with
        // createEnumArrayList.
        writeEnumCollection(dest, list);
    }

    public static <E extends Enum<E>> ArrayList<E> createEnumArrayList(Parcel in, Class<E> enumClass) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        ArrayList<E> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            // A null element was written as a null string and reads back as null.
            list.add(readEnum(in, enumClass));
        }
        return list;
    }

    public static <E extends Enum<E>> void writeEnumSet(Parcel dest, Set<E> set) {
        // Written exactly like a list; the set's iteration order is lost when createEnumHashSet
        // rebuilds it.
        writeEnumCollection(dest, set);
    }

    public static <E extends Enum<E>> HashSet<E> createEnumHashSet(Parcel in, Class<E> enumClass) {
        ArrayList<E> list = createEnumArrayList(in, enumClass);
        // Goes through the list reader, so a null set returns null and a set comes back as a
        // HashSet whatever set type was written.
        return list == null ? null : new HashSet<>(list);
    }

    public static void writeIntegerListList(Parcel dest, List<List<Integer>> lists) {
        if (writeSize(dest, lists)) {
            for (List<Integer> list : lists) {
                // Each inner list gets its own size, -1 when that inner list is null, so the outer
                // size counts lists, not integers.
                writeIntegerList(dest, list);
            }
        }
    }

    public static ArrayList<List<Integer>> createIntegerListArrayList(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        ArrayList<List<Integer>> lists = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            lists.add(createIntegerArrayList(in));
        }
        return lists;
    }

    public static void writeStringListList(Parcel dest, List<List<String>> lists) {
        if (writeSize(dest, lists)) {
            for (List<String> list : lists) {
                // Parcel's writeStringList writes its own size before the items, -1 for a null
                // list, and createStringArrayList reads that back, so a null inner list also comes
                // back null.
                dest.writeStringList(list);
            }
        }
    }

    public static ArrayList<List<String>> createStringListArrayList(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        ArrayList<List<String>> lists = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            lists.add(in.createStringArrayList());
        }
        return lists;
    }

    public static <T extends Parcelable> void writeTypedListList(Parcel dest, List<List<T>> lists) {
        if (writeSize(dest, lists)) {
            for (List<T> list : lists) {
                // writeTypedList writes every item through its own writeToParcel, so reading needs
                // a Creator for the item type, passed to createTypedListArrayList.
                dest.writeTypedList(list);
            }
        }
    }

    public static <T> ArrayList<List<T>> createTypedListArrayList(Parcel in, Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        ArrayList<List<T>> lists = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            lists.add(in.createTypedArrayList(creator));
        }
        return lists;
    }

    // ---- maps ----

    public static void writeStringMap(Parcel dest, Map<String, String> map) {
        if (writeSize(dest, map)) {
            // Entries go out as key then value in the map's iteration order; the reader does not
            // depend on that order, since it puts each pair into a HashMap.
            for (Map.Entry<String, String> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public static HashMap<String, String> createStringHashMap(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        // Not presized from size; a null key or value, written as a null string, goes into the
        // HashMap as null, which HashMap allows.
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, in.readString());
        }
        return map;
    }

    public static void writeStringIntegerMap(Parcel dest, Map<String, Integer> map) {
        if (writeSize(dest, map)) {
            for (Map.Entry<String, Integer> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // Values use writeInteger's presence flag, so each entry is a key string, then
                // either -1 or 1 followed by the int.
                writeInteger(dest, entry.getValue());
            }
        }
    }

    public static HashMap<String, Integer> createStringIntegerHashMap(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<String, Integer> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, readInteger(in));
        }
        return map;
    }

    public static void writeStringFloatMap(Parcel dest, Map<String, Float> map) {
        if (writeSize(dest, map)) {
            for (Map.Entry<String, Float> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                writeFloat(dest, entry.getValue());
            }
        }
    }

    public static HashMap<String, Float> createStringFloatHashMap(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<String, Float> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, readFloat(in));
        }
        return map;
    }

    public static void writeStringListIntegerMap(Parcel dest, Map<String, List<Integer>> map) {
        if (writeSize(dest, map)) {
            for (Map.Entry<String, List<Integer>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // The value is a whole integer list with its own size, so one entry can span many
                // ints.
                writeIntegerList(dest, entry.getValue());
            }
        }
    }

    public static HashMap<String, List<Integer>> createStringListIntegerHashMap(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<String, List<Integer>> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, createIntegerArrayList(in));
        }
        return map;
    }

    public static void writeStringListStringMap(Parcel dest, Map<String, List<String>> map) {
        if (writeSize(dest, map)) {
            for (Map.Entry<String, List<String>> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeStringList(entry.getValue());
            }
        }
    }

    public static HashMap<String, List<String>> createStringListStringHashMap(Parcel in) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<String, List<String>> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, in.createStringArrayList());
        }
        return map;
    }

    public static <T extends Parcelable> void writeTypedStringMap(Parcel dest, Map<String, T> map, int flags) {
        if (writeSize(dest, map)) {
            for (Map.Entry<String, T> entry : map.entrySet()) {
                dest.writeString(entry.getKey());
                // Each value carries a presence flag, so a null map value comes back null through
                // readParcelable.
                writeParcelable(dest, entry.getValue(), flags);
            }
        }
    }

    public static <T> HashMap<String, T> createTypedStringHashMap(Parcel in, Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<String, T> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            map.put(key, readParcelable(in, creator));
        }
        return map;
    }

    public static <T extends Parcelable> void writeTypedIntegerMap(Parcel dest, Map<Integer, T> map, int flags) {
        if (writeSize(dest, map)) {
            for (Map.Entry<Integer, T> entry : map.entrySet()) {
                // The key goes through writeInteger too, so a null Integer key survives and takes
                // only the -1.
                writeInteger(dest, entry.getKey());
                writeParcelable(dest, entry.getValue(), flags);
            }
        }
    }

    public static <T> HashMap<Integer, T> createTypedIntegerHashMap(Parcel in, Parcelable.Creator<T> creator) {
        int size = in.readInt();
        if (size == NULL_MARKER) {
            return null;
        }
        HashMap<Integer, T> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            // Key and value are read in the order they were written, key first.
            Integer key = readInteger(in);
            map.put(key, readParcelable(in, creator));
        }
        return map;
    }

    // ---- helpers ----

    private static boolean writePresence(Parcel dest, Object value) {
        // Returns whether the caller should go on to write the value itself.
        dest.writeInt(value == null ? NULL_MARKER : PRESENT_MARKER);
        return value != null;
    }

    private static boolean isPresent(Parcel in) {
        return in.readInt() != NULL_MARKER;
    }

    /**
     * Two overloads because Map is not a Collection; both write the same size-or-minus-one int.
     */
    private static boolean writeSize(Parcel dest, Collection<?> collection) {
        dest.writeInt(collection == null ? NULL_MARKER : collection.size());
        return collection != null;
    }

    private static boolean writeSize(Parcel dest, Map<?, ?> map) {
        dest.writeInt(map == null ? NULL_MARKER : map.size());
        return map != null;
    }

    private static <E extends Enum<E>> void writeEnumCollection(Parcel dest, Collection<E> collection) {
        // Shared by writeEnumList and writeEnumSet, which is why both read back through
        // createEnumArrayList.
        if (writeSize(dest, collection)) {
            for (E value : collection) {
                writeEnum(dest, value);
            }
        }
    }
}
