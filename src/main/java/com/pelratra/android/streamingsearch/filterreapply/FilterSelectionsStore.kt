/*
 * Keeps the filter choices of recent stays, flights and car searches in three JSON files under the
 * app cache, one file per vertical, keyed by each search's location parameters. Every read and
 * write goes through doOnDatabase, which parses a file into a Database, runs a callback on it, and
 * writes it back only when the callback returns true. Lookups ignore records older than 30 days.
 * Store calls replace any record with the same location, and the searchExecuted calls either add
 * an empty-selection record or refresh the timestamp of a live one. Store calls return cold
 * Completables on the IO scheduler, while searchExecuted subscribes itself and only logs errors.
 */
package com.pelratra.android.streamingsearch.filterreapply

import android.content.Context
import app.rx.SchedulerProvider
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.Rx3Utils
import com.pelratra.android.search.hotels.model.StaysSearchRequestLocation
import com.pelratra.android.streamingsearch.filterreapply.CarsLocationParams.Companion.toCarsLocationParams
import com.pelratra.android.streamingsearch.filterreapply.FlightsLocationParams.Companion.toFlightsLocationParams
import com.pelratra.android.streamingsearch.filterreapply.StaysLocationParams.Companion.toStaysLocationParams
import com.pelratra.android.streamingsearch.model.car.CarSearchLocationParams
import com.pelratra.android.streamingsearch.model.flight.FlightSearchAirportParams
import io.reactivex.rxjava3.core.Completable
import java.io.File
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlin.io.readText
import kotlin.io.writeText
import org.json.JSONException
import org.json.JSONObject

/**
 * Stores filter selections of stays, flights and cars searches and returns them for reapplying.
 */
internal class FilterSelectionsStore(
    private val applicationContext: Context,
    private val schedulersProvider: SchedulerProvider,
) : FilterSelectionsRepository {

    /**
     * Synchronized on this store instance, so concurrent load-modify-save cycles through it cannot
     * interleave and lose each other's records; separate instances are not serialized against each
     * other.
     */
    @Synchronized
    private fun <SELECTIONS_TYPE : Any> doOnDatabase(
        databaseFile: File,
        driver: SelectionsDriver<SELECTIONS_TYPE>,
        work: (Database<SELECTIONS_TYPE>) -> Boolean,
    ) {
        // A missing file, or a path that is a directory, yields a fresh Database(). So does a file
        // whose text is not valid JSON, after the exception is logged.
        val database = databaseFile.takeIf { it.exists() && it.isFile }
            ?.let { file ->
                try {
                    file.readText()
                        .let(::JSONObject)
                        .let { Database(json = it, driver = driver) }
                } catch (e: JSONException) {
                    // Only JSONException is caught here; other exceptions, such as I/O errors from
                    // readText, propagate to the caller.
                    KayakLogger.crashlytics(e)
                    null
                }
            } ?: Database()

        // The callback's return value decides persistence: lookups return false and leave the file
        // untouched, while mutations return true. If the file was unreadable, a true result
        // overwrites it with the fresh database.
        if (work(database)) {
            databaseFile.writeText(database.toJson().toString())
        }
    }

    /**
     * Resolved on every access, with mkdirs called each time, so the folder is recreated if the
     * cache was cleared; the result of mkdirs is not checked.
     */
    private val storageFolder: File
        get() {
            return File(applicationContext.cacheDir, STORAGE_PATH).also(File::mkdirs)
        }

    private val staysFile: File
        get() = File(storageFolder, STORAGE_STAYS_FILE)

    private val flightsFile: File
        get() = File(storageFolder, STORAGE_FLIGHTS_FILE)

    private val carsFile: File
        get() = File(storageFolder, STORAGE_CARS_FILE)

    /**
     * Recomputed on every read, so the cutoff moves with the clock. With 30 days, a record stamped
     * 31 days ago falls before the cutoff, while one stamped 29 days ago passes. Lookups read it
     * once for each record they inspect.
     */
    val oldestPossibleTimeStamp: LocalDateTime
        get() = LocalDateTime.now().minus(MAXIMUM_FILE_STORAGE_TIME_IN_DAYS, ChronoUnit.DAYS)

    /**
     * Returns the first non-expired record whose location params equal those derived from the
     * request, or null. An expired match is skipped but not deleted, because the callback returns
     * false.
     */
    override fun getStaysFilterSelections(
        locationParams: StaysSearchRequestLocation,
    ): StaysFilterSelections? {
        // Filled in by the callback because doOnDatabase returns Unit. The callback runs
        // synchronously on the calling thread, including the file read, so the value is set before
        // the return.
        var selections: StaysFilterSelections? = null
        doOnDatabase(staysFile, STAYS_SELECTIONS_JSON_DRIVER) { database ->
            val params = StaysLocationParams.toStaysLocationParams(locationParams)

            // The cutoff is inclusive: a record stamped exactly at oldestPossibleTimeStamp still
            // matches.
            selections = database.records
                .firstOrNull {
                    (it.timeStamp.isEqual(oldestPossibleTimeStamp) || it.timeStamp.isAfter(oldestPossibleTimeStamp)) &&
                        it.selections.locationParams == params
                }?.selections

            false
        }
        return selections
    }

    /**
     * Same lookup as getStaysFilterSelections, against the flights file, with the key built from
     * the leg airport pairs.
     */
    override fun getFlightsFilterSelections(
        legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>,
    ): FlightsFilterSelections? {
        var selections: FlightsFilterSelections? = null
        doOnDatabase(flightsFile, FLIGHTS_SELECTIONS_JSON_DRIVER) { database ->
            val params = FlightsLocationParams.toFlightsLocationParams(legs)

            selections = database.records
                .firstOrNull {
                    (it.timeStamp.isEqual(oldestPossibleTimeStamp) || it.timeStamp.isAfter(oldestPossibleTimeStamp)) &&
                        it.selections.locationParams == params
                }?.selections

            false
        }
        return selections
    }

    /**
     * Same lookup as getStaysFilterSelections, against the cars file, with the key built from the
     * pick-up and drop-off params together.
     */
    override fun getCarsFilterSelections(
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams,
    ): CarsFilterSelections? {
        var selections: CarsFilterSelections? = null
        doOnDatabase(carsFile, CARS_SELECTIONS_JSON_DRIVER) { database ->
            val params = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)

            selections = database.records
                .firstOrNull {
                    (it.timeStamp.isEqual(oldestPossibleTimeStamp) || it.timeStamp.isAfter(oldestPossibleTimeStamp)) &&
                        it.selections.locationParams == params
                }?.selections

            false
        }
        return selections
    }

    /**
     * Nothing runs until the Completable is subscribed, and then it runs on the IO scheduler. A
     * null selections object, or one without locationParams, completes without touching the file.
     */
    override fun storeStaysFilterSelections(
        selections: StaysFilterSelections?,
    ): Completable = Completable
        .fromAction {
            if (selections?.locationParams == null) return@fromAction

            // Removing the entry for the same location first keeps one record per location. It
            // also runs before removeOldestRecordIfFull, so the slot it frees is already gone when
            // capacity is checked.
            doOnDatabase(staysFile, STAYS_SELECTIONS_JSON_DRIVER) { database ->
                database.records.removeIf { it.selections.locationParams == selections.locationParams }
                database.removeOldestRecordIfFull()
                // The stored stamp is the time of storing, which restarts the 30-day window for
                // this location.
                val currentTimestamp = LocalDateTime.now()
                database.records.add(
                    Record(
                        currentTimestamp,
                        selections,
                        STAYS_SELECTIONS_JSON_DRIVER,
                    )
                )
                true
            }
        }
        .subscribeOn(schedulersProvider.io())

    /**
     * Same flow as storeStaysFilterSelections, against the flights file.
     */
    override fun storeFlightsFilterSelections(
        selections: FlightsFilterSelections?,
    ): Completable = Completable
        .fromAction {
            if (selections?.locationParams == null) return@fromAction

            doOnDatabase(flightsFile, FLIGHTS_SELECTIONS_JSON_DRIVER) { database ->
                database.records.removeIf { it.selections.locationParams == selections.locationParams }
                database.removeOldestRecordIfFull()
                val currentTimestamp = LocalDateTime.now()
                database.records.add(
                    Record(
                        currentTimestamp,
                        selections,
                        FLIGHTS_SELECTIONS_JSON_DRIVER,
                    )
                )
                true
            }
        }
        .subscribeOn(schedulersProvider.io())

    /**
     * Same flow as storeStaysFilterSelections, against the cars file.
     */
    override fun storeCarsFilterSelections(
        selections: CarsFilterSelections?,
    ): Completable = Completable
        .fromAction {
            if (selections?.locationParams == null) return@fromAction

            doOnDatabase(carsFile, CARS_SELECTIONS_JSON_DRIVER) { database ->
                database.records.removeIf { it.selections.locationParams == selections.locationParams }
                database.removeOldestRecordIfFull()
                val currentTimestamp = LocalDateTime.now()
                database.records.add(
                    Record(
                        currentTimestamp,
                        selections,
                        CARS_SELECTIONS_JSON_DRIVER,
                    )
                )
                true
            }
        }
        .subscribeOn(schedulersProvider.io())

    /**
     * Fire-and-forget: subscribes itself on the IO scheduler and sends any error to
     * rx3LogExceptions, so callers get no completion signal.
     */
    override fun staysSearchExecuted(locationParams: StaysSearchRequestLocation) {
        Completable
            .fromCallable {
                doOnDatabase(staysFile, STAYS_SELECTIONS_JSON_DRIVER) { database ->
                    val params = StaysLocationParams.toStaysLocationParams(locationParams)

                    // Unlike the lookups, this match ignores age, so an expired record for the
                    // same location is found here and then replaced below.
                    val record =
                        database.records.firstOrNull { it.selections.locationParams == params }

                    // If the record is missing or expired, any stale record is dropped and a new
                    // one holding only the location params is added, which discards the old filter
                    // choices. Otherwise the existing selections are kept and only the timestamp
                    // is refreshed, giving them another 30 days from now.
                    if (record == null || record.timeStamp.isBefore(oldestPossibleTimeStamp)) {
                        record?.let { database.records.remove(it) }
                        // The capacity check runs after the stale record is removed and before the
                        // add, in the same order as the store calls.
                        database.removeOldestRecordIfFull()

                        val currentTimestamp = LocalDateTime.now()
                        val selections = StaysFilterSelections(params)
                        database.records.add(
                            Record(
                                currentTimestamp,
                                selections,
                                STAYS_SELECTIONS_JSON_DRIVER
                            )
                        )
                    } else {
                        record.timeStamp = LocalDateTime.now()
                    }
                    // Always true, so every executed search rewrites the stays file.
                    true
                }
            }
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                Rx3Utils.RX3_DO_NOTHING,
                Rx3Utils.rx3LogExceptions()
            )
    }

    /**
     * Same flow as staysSearchExecuted, against the flights file, with the key built from the
     * legs.
     */
    override fun flightsSearchExecuted(legs: List<Pair<FlightSearchAirportParams, FlightSearchAirportParams>>) {
        Completable
            .fromCallable {
                doOnDatabase(flightsFile, FLIGHTS_SELECTIONS_JSON_DRIVER) { database ->
                    val params = FlightsLocationParams.toFlightsLocationParams(legs)

                    val record =
                        database.records.firstOrNull { it.selections.locationParams == params }

                    if (record == null || record.timeStamp.isBefore(oldestPossibleTimeStamp)) {
                        record?.let { database.records.remove(it) }
                        database.removeOldestRecordIfFull()

                        val currentTimestamp = LocalDateTime.now()
                        val selections = FlightsFilterSelections(params)
                        database.records.add(
                            Record(
                                currentTimestamp,
                                selections,
                                FLIGHTS_SELECTIONS_JSON_DRIVER
                            )
                        )
                    } else {
                        record.timeStamp = LocalDateTime.now()
                    }
                    true
                }
            }
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                Rx3Utils.RX3_DO_NOTHING,
                Rx3Utils.rx3LogExceptions()
            )
    }

    /**
     * Same flow as staysSearchExecuted, against the cars file, with the key built from both
     * locations.
     */
    override fun carsSearchExecuted(
        pickUpLocationParams: CarSearchLocationParams,
        dropOffLocationParams: CarSearchLocationParams,
    ) {
        Completable
            .fromCallable {
                doOnDatabase(carsFile, CARS_SELECTIONS_JSON_DRIVER) { database ->
                    val params = CarsLocationParams.toCarsLocationParams(pickUpLocationParams, dropOffLocationParams)

                    val record =
                        database.records.firstOrNull { it.selections.locationParams == params }

                    if (record == null || record.timeStamp.isBefore(oldestPossibleTimeStamp)) {
                        record?.let { database.records.remove(it) }
                        database.removeOldestRecordIfFull()

                        val currentTimestamp = LocalDateTime.now()
                        val selections = CarsFilterSelections(params)
                        database.records.add(
                            Record(
                                currentTimestamp,
                                selections,
                                CARS_SELECTIONS_JSON_DRIVER
                            )
                        )
                    } else {
                        record.timeStamp = LocalDateTime.now()
                    }

                    true
                }
            }
            .subscribeOn(schedulersProvider.io())
            .subscribe(
                Rx3Utils.RX3_DO_NOTHING,
                Rx3Utils.rx3LogExceptions()
            )
    }

    companion object {

        /**
         * Age limit in days. Through oldestPossibleTimeStamp it governs both the lookups and the
         * expiry test in the searchExecuted calls.
         */
        private const val MAXIMUM_FILE_STORAGE_TIME_IN_DAYS = 30L

        private const val STORAGE_FLIGHTS_FILE = "flights"
        private const val STORAGE_STAYS_FILE = "stays"
        private const val STORAGE_CARS_FILE = "cars"
        /**
         * Subfolder of the app cache dir that holds the three files named above.
         */
        private const val STORAGE_PATH = "filterSelections"

        /**
         * Drivers convert between a selections object and its JSON. The same instance is passed to
         * the Database when reading and to each new Record when adding.
         */
        private val STAYS_SELECTIONS_JSON_DRIVER =
            object : SelectionsDriver<StaysFilterSelections> {
                override fun read(jsonObject: JSONObject): StaysFilterSelections =
                    StaysFilterSelections(jsonObject)

                override fun write(record: StaysFilterSelections): JSONObject = record.toJson()
            }

        private val FLIGHTS_SELECTIONS_JSON_DRIVER =
            object : SelectionsDriver<FlightsFilterSelections> {
                override fun read(jsonObject: JSONObject): FlightsFilterSelections =
                    FlightsFilterSelections(jsonObject)

                override fun write(record: FlightsFilterSelections): JSONObject = record.toJson()
            }

        private val CARS_SELECTIONS_JSON_DRIVER =
            object : SelectionsDriver<CarsFilterSelections> {
                override fun read(jsonObject: JSONObject): CarsFilterSelections =
                    CarsFilterSelections(jsonObject)

                override fun write(record: CarsFilterSelections): JSONObject = record.toJson()
            }
    }
}
