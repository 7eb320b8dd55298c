package app.gson.adapters

import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Adaptador de Gson que convierte cadenas en [LocalDate] según el formato indicado.
 *
 * @param format Formato de la fecha recibida
 */
internal class LocalDateAdapter @JvmOverloads constructor(format: String = "yyyy-MM-dd") : TemporalTypeAdapter<LocalDate>(format) {

    /**
     * The whole text must match; with the default pattern, any trailing time part makes parsing
     * fail.
     */
    override fun createTemporalInstance(value: String, dateTimeFormatter: DateTimeFormatter): LocalDate {
        return LocalDate.parse(value, dateTimeFormatter)
    }

}
