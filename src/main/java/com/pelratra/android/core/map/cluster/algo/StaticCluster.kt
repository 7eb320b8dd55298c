/*
 * Holds a cluster's members in insertion order at a position fixed when it is made; items returns
 * the live set itself, so later add and remove calls show through it.
 */
package com.pelratra.android.core.map.cluster.algo

import com.pelratra.android.core.map.LatLng
import com.pelratra.android.core.map.cluster.Cluster
import com.pelratra.android.core.map.cluster.MapClusterItem

/**
 * A cluster at a fixed position, holding the items added to it.
 */
internal class StaticCluster<T : MapClusterItem>(override val position: LatLng) : Cluster<T> {

    private val members = LinkedHashSet<T>()

    override val items: Collection<T>
        get() = members

    override val size: Int
        get() = members.size

    fun add(item: T): Boolean = members.add(item)

    fun remove(item: T): Boolean = members.remove(item)

    /**
     * Equality and hash follow the position and the current members, so a cluster's hash changes
     * whenever a member is added or removed.
     */
    override fun equals(other: Any?): Boolean =
        other is StaticCluster<*> && other.position == position && other.members == members

    override fun hashCode(): Int = position.hashCode() * 31 + members.hashCode()

    override fun toString(): String = "StaticCluster(position=$position, size=$size)"
}
