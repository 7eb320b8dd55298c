package app.gson.adapters

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Adaptador de Gson que convierte cadenas en [LocalDateTime] según el formato indicado.
 *
 * @param format Formato de la fecha recibida
 */
internal class LocalDateTimeAdapter @JvmOverloads constructor(format: String = "yyyy-MM-dd HH:mm:ss") : TemporalTypeAdapter<LocalDateTime>(format) {

    /**
     * The whole text must match the pattern, so a value without the time part fails to parse.
     */
    override fun createTemporalInstance(value: String, dateTimeFormatter: DateTimeFormatter): LocalDateTime {
        return LocalDateTime.parse(value, dateTimeFormatter)
    }

}
