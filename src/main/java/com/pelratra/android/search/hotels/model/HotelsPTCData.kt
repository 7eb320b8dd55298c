/*
 * Holds a hotel search's room, adult and child counts plus per-child ages as an immutable value,
 * and works out the next valid state when the user adds or removes a room, adult or child. Each
 * increment or decrement method changes one count, then re-clamps the others through the shared
 * find* helpers in a fixed order: rooms, adults, children, ages. It throws IllegalStateException
 * when a hard limit cannot be met. The per-room guest cap comes from AppConfig, injected through
 * Koin, and falls back to a constant. Parcel writes and reads the four fields in the same order:
 * rooms, adults, children, ages.
 */
package com.pelratra.android.search.hotels.model

import android.os.Parcel
import android.os.Parcelable
import com.pelratra.android.core.config.AppConfig
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

data class HotelsPTCData(
        override val roomCount: Int,
        override val adultCount: Int,
        override val childCount: Int,
        override val childAges: List<String?>
) : HotelSearchRequestPTC, KoinComponent, Parcelable {

    /**
     * Resolved lazily by Koin on first use. Because it sits outside the primary constructor, it
     * takes no part in equals, hashCode, copy or parcelling.
     */
    private val appSettings: AppConfig by inject()

    /**
     * The read order must match writeToParcel: rooms, adults, children, then the age list.
     */
    constructor(parcel: Parcel) : this(
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.createStringArrayList())

    /**
     * Delegates to the interface's default implementation, so the data class exposes it as an
     * overridden property.
     */
    override val guestCount get() = super.guestCount

    private val maxGuestsPerRoom get() = Companion.getMaxGuestsPerRoom(appSettings)

    private fun checkGuestCountTopLimit(newAdultCount: Int, newChildCount: Int) {
        if ((newAdultCount + newChildCount) > MAXIMUM_GUEST_COUNT) throw IllegalStateException("Maximum guest limit exceeded")
    }

    private fun checkRoomCountTopLimit(newRoomCount: Int) {
        if (newRoomCount > MAXIMUM_ROOM_COUNT) throw IllegalStateException("Maximum room limit exceeded")
    }

    private fun checkValidChildAges(newChildAges: List<String?>) {
        if (newChildAges.any { isChildAgeInvalid(it) }) throw IllegalStateException("Invalid child age")
    }

    /**
     * Clamps adults to at least one per room and at most the room-based guest ceiling. For
     * example, 3 rooms with 2 adults and a cap of 4 per room gives bottom 3 and top 12, so the
     * result is 3.
     */
    private fun findAdultCountDueToRoomsChange(newRoomCount: Int, newAdultCount: Int): Int {
        val bottomLimit = newRoomCount * MINIMUM_ADULT_COUNT_PER_ROOM
        val topLimit = findTopGuestCountLimit(newRoomCount)
        return min(max(newAdultCount, bottomLimit), topLimit)
    }

    /**
     * Truncates the ages to the new count, then pads with nulls. For example, ["5"] with a count
     * of 3 becomes ["5", null, null].
     */
    private fun findChildAgesDueToChildrenChange(newChildCount: Int, newChildAges: List<String?>): List<String?> {
        return arrayListOf<String?>()
                .apply { addAll(newChildAges.take(newChildCount)) }
                .apply { supplementChildAges(newChildCount, this) }
    }

    /**
     * Children may fill only the seats the adults leave under the guest ceiling. For example, 1
     * room, 3 adults and 2 children with a cap of 4 gives a top of 1, so the result is 1.
     */
    private fun findChildCountDueToRoomsOrAdultsChange(newRoomCount: Int, newAdultCount: Int, newChildCount: Int): Int {
        val bottomLimit = MINIMUM_CHILD_COUNT
        val topLimit = findTopGuestCountLimit(newRoomCount) - newAdultCount
        return min(max(newChildCount, bottomLimit), topLimit)
    }

    /**
     * The bottom is the fewest rooms that hold every guest; the top is one room per adult, capped
     * at 9. min is applied last, so the top wins over the bottom. For example, 5 adults in 1 room
     * with a cap of 4 gives ceil(5/4) = 2 rooms.
     */
    private fun findRoomCountDueToAdultsOrChildrenChange(newAdultCount: Int, newChildCount: Int, newRoomCount: Int): Int {
        val bottomLimit = ceil((newAdultCount + newChildCount).toDouble() / maxGuestsPerRoom).toInt()
        val topLimit = min(MAXIMUM_ROOM_COUNT, newAdultCount)
        return min(max(newRoomCount, bottomLimit), topLimit)
    }

    /**
     * Applies the smaller of the per-room capacity and the global limit of 16.
     */
    private fun findTopGuestCountLimit(newRoomCount: Int): Int {
        return min(newRoomCount * maxGuestsPerRoom, MAXIMUM_GUEST_COUNT)
    }

    /**
     * Numeric ages are valid only from 0 to 17. Text that fails to parse counts as invalid.
     */
    private fun isChildAgeInvalid(age: String?): Boolean {
        // unset and infant ages are always accepted
        if (age == null || age == INFANT_LAP_AGE || age == INFANT_SEAT_AGE) return false
        val ageAsInt = try {
            Integer.parseInt(age)
        } catch (e: NumberFormatException) {
            null
        }
        return ageAsInt == null || ageAsInt < MINIMUM_CHILD_AGE || ageAsInt > MAXIMUM_CHILD_AGE
    }

    private fun supplementChildAges(newChildCount: Int, newChildAges: MutableList<String?>) {
        while (newChildAges.size < newChildCount) {
            newChildAges.add(null)
        }
    }

    /**
     * Fewer adults can supervise fewer children, so children are cut to min(16 - adults, 3 ×
     * adults). For example, going from 2 adults to 1 with 4 children leaves 3 children, and ages
     * are trimmed to the first three.
     */
    fun decrementAdults(): HotelsPTCData {
        val newAdultCount = adultCount - 1
        if (newAdultCount < MINIMUM_ADULT_COUNT_PER_ROOM) throw IllegalStateException("Minimum adults limit exceeded")
        val newChildCount = min(MAXIMUM_GUEST_COUNT - newAdultCount, MAXIMUM_CHILD_COUNT_PER_ADULT * newAdultCount).let {
            min(childCount, it)
        }
        checkGuestCountTopLimit(newAdultCount, newChildCount)
        // The room count is recomputed with the pre-change childCount, not newChildCount.
        val newRoomCount = findRoomCountDueToAdultsOrChildrenChange(newAdultCount, childCount, roomCount)
        checkRoomCountTopLimit(newRoomCount)
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges)
        checkValidChildAges(newChildAges)
        return HotelsPTCData(newRoomCount, newAdultCount, newChildCount, newChildAges)
    }

    fun decrementChildren(): HotelsPTCData {
        val newChildCount = childCount - 1
        if (newChildCount < MINIMUM_CHILD_COUNT) throw IllegalStateException("Minimum children limit exceeded")
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges)
        checkValidChildAges(newChildAges)
        return HotelsPTCData(roomCount, adultCount, newChildCount, newChildAges)
    }

    /**
     * After dropping a room, adults are clamped to the smaller capacity first, and children then
     * get only the remaining capacity.
     */
    fun decrementRooms(): HotelsPTCData {
        val newRoomCount = roomCount - 1
        if (newRoomCount < MINIMUM_ROOM_COUNT) throw IllegalStateException("Minimum room limit exceeded")
        val newAdultCount = findAdultCountDueToRoomsChange(newRoomCount, adultCount)
        checkGuestCountTopLimit(newAdultCount, 0)
        val newChildCount = findChildCountDueToRoomsOrAdultsChange(newRoomCount, newAdultCount, childCount)
        checkGuestCountTopLimit(newAdultCount, newChildCount)
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges)
        checkValidChildAges(newChildAges)
        return HotelsPTCData(newRoomCount, newAdultCount, newChildCount, newChildAges)
    }

    /**
     * Repairs an arbitrary state without throwing. Rooms are clamped to 1..9, then adults,
     * children and ages are clamped in turn. Numeric ages are clamped into 0..17, so "20" becomes
     * "17"; unparseable ages become null; null and infant markers pass through unchanged.
     */
    fun ensureConsistentState(): HotelsPTCData {
        val newRoomCount = max(MINIMUM_ROOM_COUNT, roomCount).let { min(it, MAXIMUM_ROOM_COUNT) }
        val newAdultCount = findAdultCountDueToRoomsChange(newRoomCount, adultCount)
        val newChildCount = findChildCountDueToRoomsOrAdultsChange(newRoomCount, newAdultCount, childCount)
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges).map {
            if (it == null || it == INFANT_LAP_AGE || it == INFANT_SEAT_AGE) {
                return@map it
            }
            val realAge = try {
                Integer.parseInt(it)
            } catch (e: NumberFormatException) {
                null
            }
            return@map realAge?.let { realChildAge -> min(MAXIMUM_CHILD_AGE, max(MINIMUM_CHILD_AGE, realChildAge)) }?.toString()
        }
        return HotelsPTCData(newRoomCount, newAdultCount, newChildCount, newChildAges)
    }

    /**
     * Adding an adult may also add rooms, when the guests no longer fit at the per-room cap.
     */
    fun incrementAdults(): HotelsPTCData {
        val newAdultCount = adultCount + 1
        checkGuestCountTopLimit(newAdultCount, childCount)
        val newRoomCount = findRoomCountDueToAdultsOrChildrenChange(newAdultCount, childCount, roomCount)
        checkRoomCountTopLimit(newRoomCount)
        return HotelsPTCData(newRoomCount, newAdultCount, childCount, childAges)
    }

    /**
     * Adults are raised to ceil(children / 3) so each adult has at most three children. For
     * example, 1 adult going from 3 to 4 children becomes 2 adults, and the room count is then
     * re-derived from the new totals.
     */
    fun incrementChildren(): HotelsPTCData {
        val newChildCount = childCount + 1
        checkGuestCountTopLimit(adultCount, newChildCount)
        val minAdultsRequiredDueToChildren = ceil(newChildCount.toDouble() / MAXIMUM_CHILD_COUNT_PER_ADULT).toInt()
        val newAdultCount = max(adultCount, minAdultsRequiredDueToChildren)
        checkGuestCountTopLimit(newAdultCount, newChildCount)
        val newRoomCount = findRoomCountDueToAdultsOrChildrenChange(newAdultCount, newChildCount, roomCount)
        checkRoomCountTopLimit(newRoomCount)
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges)
        checkValidChildAges(newChildAges)
        return HotelsPTCData(newRoomCount, newAdultCount, newChildCount, newChildAges)
    }

    /**
     * More rooms raise the minimum adult count to one per room, so adults may grow here.
     */
    fun incrementRooms(): HotelsPTCData {
        val newRoomCount = roomCount + 1
        checkRoomCountTopLimit(newRoomCount)
        val newAdultCount = findAdultCountDueToRoomsChange(newRoomCount, adultCount)
        checkGuestCountTopLimit(newAdultCount, 0)
        val newChildCount = findChildCountDueToRoomsOrAdultsChange(newRoomCount, newAdultCount, childCount)
        checkGuestCountTopLimit(newAdultCount, newChildCount)
        val newChildAges = findChildAgesDueToChildrenChange(newChildCount, childAges)
        checkValidChildAges(newChildAges)
        return HotelsPTCData(newRoomCount, newAdultCount, newChildCount, newChildAges)
    }

    /**
     * True when either cap is reached, so the UI can refuse another addition.
     */
    fun isTopLimitReached(): Boolean {
        return roomCount >= MAXIMUM_ROOM_COUNT || guestCount >= MAXIMUM_GUEST_COUNT
    }

    /**
     * childNumber is 1-based. The list is padded first because childAges may be shorter than
     * childCount; for example, setting child 3 when ages are ["4"] yields ["4", null, age].
     */
    fun setChildAge(childNumber: Int, childAge: String?): HotelsPTCData {
        if (childNumber < 1 || childNumber > childCount) throw IllegalStateException("Invalid child number")
        if (isChildAgeInvalid(childAge)) throw IllegalStateException("Invalid child age")
        val newChildAges = arrayListOf<String?>().apply {
            addAll(childAges)
            supplementChildAges(childNumber, this)
            set(childNumber - 1, childAge)
        }
        return HotelsPTCData(roomCount, adultCount, childCount, newChildAges)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(roomCount)
        parcel.writeInt(adultCount)
        parcel.writeInt(childCount)
        parcel.writeStringList(childAges)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The limits below are shared by every method; changing one shifts all the clamping results
     * above.
     */
    companion object {
        private const val MINIMUM_ROOM_COUNT = 1
        const val MAXIMUM_ROOM_COUNT = 9
        private const val MINIMUM_CHILD_COUNT = 0
        const val MAXIMUM_CHILD_COUNT_PER_ADULT = 3
        private const val MINIMUM_ADULT_COUNT_PER_ROOM = 1
        const val MAXIMUM_GUEST_COUNT = 16
        const val MAXIMUM_GUEST_COUNT_PER_ROOM = 4

        const val MINIMUM_CHILD_AGE = 0
        const val MAXIMUM_CHILD_AGE = 17

        const val DEFAULT_ROOM_COUNT = MINIMUM_ROOM_COUNT
        const val DEFAULT_ADULT_COUNT = 2
        const val DEFAULT_ADULT_COUNT_FOR_BUSINESS_TRIP = MINIMUM_ADULT_COUNT_PER_ROOM
        const val DEFAULT_CHILD_COUNT = MINIMUM_CHILD_COUNT
        @JvmField
        val DEFAULT_CHILD_AGES = emptyList<String?>()

        const val LESS_THAN_ONE_YEAR_AGE = "0"
        const val INFANT_LAP_AGE = "1L"
        const val INFANT_SEAT_AGE = "1S"

        @JvmField
        val CREATOR = object : Parcelable.Creator<HotelsPTCData> {
            override fun createFromParcel(parcel: Parcel): HotelsPTCData {
                return HotelsPTCData(parcel)
            }

            override fun newArray(size: Int): Array<HotelsPTCData?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Uses the configured value only when it is non-null and positive, so null or 0 falls back
         * to 4.
         */
        @JvmStatic
        fun getMaxGuestsPerRoom(appSettings: AppConfig) =
                appSettings.maxGuestsPerRoom?.takeIf { it > 0 }
                        ?: MAXIMUM_GUEST_COUNT_PER_ROOM
    }

}
