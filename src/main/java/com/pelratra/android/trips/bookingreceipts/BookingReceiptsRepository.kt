/*
 * Manages booking receipts for a trip event. A receipts zip is downloaded from the service, stored
 * under the app's files directory, and its metadata.json is saved through the Room DAO and parsed
 * into EventEmails. getBookingReceiptsMetadata reads the DAO first and downloads only when no row
 * is stored. getBookingReceiptsFile expects that zip to exist already for the same event id; it
 * unzips every entry into one shared folder and then finds the requested file by name.
 * deleteUnzippedBookingReceipts removes that shared folder.
 */
package com.pelratra.android.trips.bookingreceipts

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.pelratra.android.core.SimpleOptional
import com.pelratra.android.core.error.ApiErrorResponse
import com.pelratra.android.core.network.okhttp.ServiceFactory
import com.pelratra.android.trips.database.room.TripsRoomDatabase
import com.pelratra.android.trips.database.room.dao.BookingReceiptDao
import com.pelratra.android.trips.dates.TripsGson
import com.pelratra.android.trips.models.details.emails.Email
import com.pelratra.android.trips.models.details.emails.EventEmails
import com.pelratra.android.trips.models.details.emails.EventMetadata
import com.pelratra.android.trips.network.services.BookingReceiptService
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.io.IOException
import java.io.FileInputStream
import java.io.FileOutputStream
import java.lang.ref.WeakReference
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream

/**
 * Every file path is built from the weakly held context's filesDir, and each use dereferences it
 * with !!.
 */
class BookingReceiptsRepository(
    private val appContext: WeakReference<Context>,
    private val service: BookingReceiptService,
    private val bookingReceiptsRoomDao: BookingReceiptDao
) {

    companion object {
        private const val BAD_REQUEST = 400

        private const val EMAILS_NOT_FOUND_ERROR = "EMAILS_NOT_FOUND"

        /**
         * The zip for event 42 is saved as filesDir/bookingReceipts-42, with no extension.
         */
        private const val FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME = "bookingReceipts-"

        /**
         * One folder serves every event, so unzipping a second event overwrites files with the
         * same names and leaves the other files in place until deleteUnzippedBookingReceipts runs.
         */
        private const val FOLDER_BOOKING_RECEIPTS = "/eventBookingReceipts/"

        @JvmStatic
        fun newInstance(context: Context): BookingReceiptsRepository {
            // The service parses JSON with the trips Gson, but the stored metadata is later parsed
            // with a plain Gson.
            val service = ServiceFactory.newService(
                BookingReceiptService::class.java,
                GsonConverterFactory.create(TripsGson.TRIPS_GSON)
            )
            val roomDatabase = TripsRoomDatabase.getInstance(context)
            return BookingReceiptsRepository(
                WeakReference(context.applicationContext),
                service,
                roomDatabase.bookingReceiptRoomDao()
            )
        }
    }

    @Throws(IOException::class)
    fun deleteUnzippedBookingReceipts() {
        val context = appContext.get()!!
        // deleteRecursively reports failure through its Boolean result, not by throwing.
        File(context.filesDir.absolutePath + FOLDER_BOOKING_RECEIPTS).deleteRecursively()
    }

    fun downloadBookingReceipts(eventId: Int): Maybe<EventEmails> {
        return service.downloadBookingReceipt(eventId)
            .onErrorResumeNext { throwable ->
                // A bad request without error details or with no emails found means there is nothing to download
                if (throwable is HttpException && throwable.code() == BAD_REQUEST) {
                    val errorResponse = throwable.response()?.let { ApiErrorResponse.fromResponse(it) }
                    // Any other 400 error code, and every non-400 failure, reaches Maybe.error
                    // below.
                    if (errorResponse == null || errorResponse.errorCode == EMAILS_NOT_FOUND_ERROR) {
                        return@onErrorResumeNext Maybe.empty()
                    }
                }
                Maybe.error(throwable)
            }.mapOptional { responseBody ->
                java.util.Optional.ofNullable(saveBookingReceipts(eventId, responseBody))
            }
    }

    fun getBookingReceiptsFile(eventId: Int, fileName: String): Single<File> {
        // The work runs on subscription, and an IOException thrown inside create reaches the
        // emitter as an error.
        return Single.create { emitter ->
            val bookingReceiptsFile =
                File(appContext.get()!!.filesDir, FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME + eventId)
            // The whole zip is extracted again on every call, even when the file is already there
            // from an earlier call.
            val tempDirectory = unzipBookingReceiptsFileIntoDirectory(bookingReceiptsFile)
            val receiptsFile = getBookingReceiptsFile(tempDirectory, fileName)

            if (receiptsFile != null) {
                emitter.onSuccess(receiptsFile)
            } else {
                emitter.onError(Throwable("no booking receipts found for: eventId=$eventId, fileName=$fileName"))
            }
        }
    }

    fun getBookingReceiptsMetadata(eventId: Int): Maybe<EventEmails> {
        return Single.fromSupplier {
            // The DAO is queried lazily at subscription, and the wrapper lets a missing row be
            // tested with isEmpty.
            SimpleOptional(bookingReceiptsRoomDao.getBookingsReceipts(eventId))
        }.flatMapMaybe {
            if (it.isEmpty) {
                downloadBookingReceipts(eventId)
            } else {
                Maybe.just(
                    fromJsonToBookingReceiptsMetadata(it.get().metadata)
                )
            }
        }
    }

    fun getEmailMainFileName(email: Email): String {
        // An html representation wins; otherwise the first one is used, and an empty list throws
        // IndexOutOfBoundsException.
        return email.representations.find { it.mimeType == "text/html" }?.fileName
            ?: email.representations[0].fileName
    }

    private fun fromJsonToBookingReceiptsMetadata(str: String): EventEmails {
        return Gson().fromJson(str, EventEmails::class.java)
    }

    private fun getBookingReceiptsFile(tempDirectory: File, fileName: String): File? {
        // Only direct children of the folder are listed, so the name must match a top-level file
        // exactly.
        if (tempDirectory.exists() && !TextUtils.isEmpty(fileName)) {
            val files = tempDirectory.listFiles()
            for (file in files) {
                if (!file.isDirectory && file.name == fileName) {
                    return file
                }
            }
        }
        return null
    }

    private fun getMetadataFileText(filePath: String): String? {
        var metadata: String? = null
        FileInputStream(filePath).use {
            ZipInputStream(it).use { zipStream ->
                zipStream.findMetadataFile {
                    // readText reads only the current entry's bytes; if the zip held two top-level
                    // metadata.json entries, the later one would win.
                    metadata = zipStream.bufferedReader().readText()
                }
            }
        }
        return metadata
    }

    private fun ZipInputStream.findMetadataFile(block: (ZipEntry) -> Unit) {
        var entry = nextEntry
        while (entry != null) {
            try {
                // The match is on the full entry name, so "docs/metadata.json" is skipped.
                if (!entry.isDirectory && entry.name == "metadata.json") {
                    block(entry)
                }
            } finally {
                // closeEntry runs even if block throws, so nextEntry always starts at the next
                // entry header.
                closeEntry()
            }
            entry = nextEntry
        }
    }

    private fun ZipInputStream.forEach(block: (ZipEntry) -> Unit) {
        var entry = nextEntry
        while (entry != null) {
            try {
                if (!entry.isDirectory) {
                    block(entry)
                }
            } finally {
                closeEntry()
            }
            entry = nextEntry
        }
    }

    /**
     * The body is copied to disk and its output stream closed before getMetadataFileText reopens
     * the file by path. The zip stays on disk whether or not metadata is found.
     */
    private fun saveBookingReceipts(eventId: Int, response: ResponseBody): EventEmails? {
        val bookingReceiptsFile =
            File(appContext.get()!!.filesDir, FIRST_PART_OF_BOOKING_RECEIPTS_FILE_NAME + eventId)
        var eventMetadata: EventEmails? = null

        response.byteStream().use {
            FileOutputStream(bookingReceiptsFile).use { output -> it.copyTo(output) }
            val str = getMetadataFileText(bookingReceiptsFile.absolutePath)

            str?.let {
                // The raw JSON string is stored as it is and parsed again on each cached read in
                // getBookingReceiptsMetadata.
                bookingReceiptsRoomDao.saveBookingReceipt(EventMetadata(eventId, it))
                eventMetadata = fromJsonToBookingReceiptsMetadata(it)
            }
        }

        return eventMetadata
    }

    private fun unzipBookingReceiptsFileIntoDirectory(emailsFile: File): File {
        val directory = File(appContext.get()!!.filesDir.absolutePath + FOLDER_BOOKING_RECEIPTS)
        // mkdir returns false when the folder already exists, which is expected on repeat unzips.
        directory.mkdir()
        FileInputStream(emailsFile.absolutePath).use {
            ZipInputStream(it).use { zipStream ->
                unzipFileInto(directory, zipStream)
            }
        }
        return directory
    }

    private fun unzipFileInto(
        directory: File,
        zipStream: ZipInputStream
    ) {
        val destDirCanonicalPath = directory.canonicalFile
        zipStream.forEach {
            // require throws IllegalArgumentException and stops extraction midway; entries written
            // before that stay on disk. For example, "../x.html" resolves outside the folder and
            // is rejected.
            validateFileName(directory, it.name)
            val newFilePath = directory.absolutePath + "/" + it.name
            FileOutputStream(newFilePath).use { output -> zipStream.copyTo(output) }
        }
    }

    // Rejects zip entries that would be written outside the destination directory
    private fun validateFileName(destinationDir: File, fileName: String) {
        val destDirPath = destinationDir.canonicalPath
        val destFilePath = File(destinationDir, fileName).canonicalPath
        // The separator is needed because "/files/eventBookingReceiptsX/a" starts with
        // "/files/eventBookingReceipts" and would otherwise pass.
        require(destFilePath.startsWith(destDirPath + File.separator)) { "Entry is outside of the target dir: $fileName" }
    }
}
