/*
 * Exception for mapping failures; withField builds a missing-field message from a name.
 */
package e.c.mapping

class MappingException(message: String) : Exception(message) {
    companion object {
        fun withField(fieldName: String): MappingException {
            return MappingException("Field $fieldName is missing")
        }
    }
}
