/*
 * Creates a service of type T; adapters default to none.
 */
package e.c.mapping.network

import java.lang.reflect.Type

interface ServiceFactory<T> {
    fun createService(jsonAdapters: Map<Type, Any> = emptyMap()): T
}
