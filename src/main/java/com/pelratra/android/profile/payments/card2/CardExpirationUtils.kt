/*
 * Helpers for card entry forms that find a country's position in a list by two-letter code, expand
 * a two-digit expiry year to four digits, and check whether a card has expired.
 * isValidCardExpirationDate chains these steps: it parses an "MM/YY" string, expands the year with
 * getFullExpirationYearFromTwoDigits, then asks isExpired to compare against the current month.
 * Configuration values come from AppConfig, injected through Koin.
 */
package com.pelratra.android.profile.payments.card2

import com.pelratra.android.core.config.AppConfig
import com.pelratra.android.core.util.KayakLogger
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.whisky.api.WhiskyCountry
import java.security.InvalidParameterException
import java.time.LocalDate
import java.time.YearMonth
import kotlin.math.abs
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

object CardExpirationUtils: KoinComponent {
    private val appSettings by inject<AppConfig>()

    private const val CENTURY_YEARS = 100
    private const val MAX_CARD_EXPIRATION_YEARS = 10
    private const val MAX_YEAR_LENGTH = 2
    private const val FIRST_MONTH = 1
    private const val LAST_MONTH = 12
    private const val EXPIRATION_DATE_PIECES = 2

    @JvmStatic
    fun getCountryIndex(whiskyCountries: List<WhiskyCountry>, cciso2: String, defaultIndex: Int): Int {
        // Linear scan that returns the first matching index; when nothing matches, the miss is
        // logged with the configured domain and then defaultIndex is returned.
        for (index in whiskyCountries.indices) {
            if (whiskyCountries[index].cciso2 == cciso2) {
                return index
            }
        }

        KayakLogger.crashlyticsNoContext(Exception("Could not find cciso2 $cciso2 for server ${appSettings.getDomain()}"))
        return defaultIndex
    }

    @JvmStatic
    fun getDefaultCountryIndex(whiskyCountries: List<WhiskyCountry>): Int {
        for (index in whiskyCountries.indices) {
            if (whiskyCountries[index].cciso2 == appSettings.getCountryCode()) {
                return index
            }
        }
        // Also returned when the list is empty or no entry matches the configured country code.
        return 0
    }

    @JvmStatic
    fun getFullExpirationYearFromTwoDigits(today: LocalDate, twoDigitYear: String): String {
        if (twoDigitYear.length != MAX_YEAR_LENGTH) {
            throw InvalidParameterException("Invalid two digit year $twoDigitYear")
        }
        val currentYear = today.year
        var expirationYear: Int
        try {
            expirationYear = twoDigitYear.toInt()
        } catch (e: NumberFormatException) {
            throw IllegalArgumentException("Invalid year: $twoDigitYear")
        }
        // Adds the current century, then pulls the year to within ten years of today. With today
        // in 2024: "30" gives 2030 and stays; "99" gives 2099, which is 75 years ahead, so it
        // drops to 1999; "35" gives 2035, which is 11 years ahead, so it drops to 1935.
        expirationYear += currentYear / CENTURY_YEARS * CENTURY_YEARS
        if (abs(expirationYear - currentYear) > MAX_CARD_EXPIRATION_YEARS) {
            if (expirationYear > currentYear) {
                expirationYear -= CENTURY_YEARS
            } else {
                expirationYear += CENTURY_YEARS
            }
        }
        // Final cap so that no result lies more than ten years past the current year.
        if (expirationYear > currentYear + MAX_CARD_EXPIRATION_YEARS) {
            expirationYear -= CENTURY_YEARS
        }
        return Integer.toString(expirationYear)
    }

    @JvmStatic
    fun isExpired(month: String, year: String): Boolean {
        // Starts as true so that an unparsable month or year counts as expired.
        var isExpired = true
        try {
            val cardYearMonth = YearMonth.of(Integer.parseInt(year), Integer.parseInt(month))
            val currentYearMonth = YearMonth.now()
            // Using isAfter keeps a card valid through its own expiry month: 03/2025 is not
            // expired during March 2025.
            isExpired = currentYearMonth.isAfter(cardYearMonth)
        } catch (e: NumberFormatException) {
            // Ignored
        }
        return isExpired
    }

    @JvmStatic
    fun isValidCardExpirationDate(cardExpirationDate: CharSequence) : Boolean {
        var isValidDate = false
        if (StringUtils.isEmpty(cardExpirationDate.toString())) {
            return isValidDate
        }
        // Empty pieces are dropped, so "12//25" still yields two pieces; anything after the second
        // piece is ignored.
        val expirationDatePieces = cardExpirationDate.toString().split('/')
            .filter { it.isNotEmpty() }
            .toTypedArray()

        if (expirationDatePieces.size < EXPIRATION_DATE_PIECES) {
            return isValidDate
        }
        var month: Int
        try {
            month = Integer.parseInt(expirationDatePieces[0])
        } catch (e: NumberFormatException) {
            return isValidDate
        }
        if (month < FIRST_MONTH || month > LAST_MONTH) {
            return isValidDate
        }
        if (StringUtils.isEmpty(expirationDatePieces[1]) || expirationDatePieces[1].length != MAX_YEAR_LENGTH) {
            return isValidDate
        }
        try {
            val today = LocalDate.now()
            val fullExpirationYear =
                getFullExpirationYearFromTwoDigits(today, expirationDatePieces[1])
            // The catch also covers NumberFormatException and InvalidParameterException from the
            // year expansion, because both extend IllegalArgumentException; such input leaves the
            // result false.
            isValidDate = !isExpired(expirationDatePieces[0], fullExpirationYear)
        } catch (e: IllegalArgumentException) {
            // ignore
        }
        return isValidDate
    }
}
