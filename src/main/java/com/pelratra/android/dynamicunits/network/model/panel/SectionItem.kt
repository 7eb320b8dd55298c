/*
 * Marks the classes that may appear in a Section's items list.
 */
package com.pelratra.android.dynamicunits.network.model.panel

interface SectionItem
