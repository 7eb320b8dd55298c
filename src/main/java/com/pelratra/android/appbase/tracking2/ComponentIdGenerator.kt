/*
 * Hands out one cached string id per vertical tag. getComponentId returns the same id for the same
 * tag and inline flag until invalidateComponentId removes the entry, after which the next call
 * makes a new one.
 */
package com.pelratra.android.appbase.tracking2

import com.pelratra.android.appbase.vestigo.ComponentIdProvider
import com.pelratra.android.appbase.vestigo.ComponentIdWrapper
import com.pelratra.android.appbase.vestigo.VestigoVertical

import java.time.LocalDateTime
import java.time.ZoneOffset

class ComponentIdGenerator : ComponentIdProvider {

    private val componentIds = mutableMapOf<VestigoVertical, ComponentIdWrapper>()

    override fun getComponentId(tag: VestigoVertical, isInline: Boolean): String {
        val existingWrapper = componentIds[tag]
        // A cached id is reused only while its inline flag matches the request
        return if (existingWrapper == null || existingWrapper.isInline != isInline) {
            // The id is derived from the tag name plus the current UTC epoch second: a tag named X
            // at second N hashes the string "X N", and that hash becomes the id.
            val tagWithDate = "${tag.name} ${LocalDateTime.now().toEpochSecond(ZoneOffset.UTC)}"
            val newWrapper = ComponentIdWrapper(tagWithDate.hashCode().toString(), isInline)
            componentIds[tag] = newWrapper
            newWrapper.id
        } else {
            existingWrapper.id
        }
    }

    override fun invalidateComponentId(tag: VestigoVertical) {
        componentIds.remove(tag)
    }
}
