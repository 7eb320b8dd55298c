/*
 * Throwing helpers typed Nothing, usable after ?: to abort mapping.
 */
package e.c.mapping

fun mappingError(message: String): Nothing = throw MappingException(message)
fun mappingFieldError(fieldName: String): Nothing = throw MappingException.withField(fieldName)
