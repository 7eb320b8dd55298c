package com.pelratra.android.core.util

/**
 * Functions to resize image URLs.
 */
interface ImageUrlResizer {

    /**
     * Returns a resized URL for the given image relative path,
     * cropping to fill the dimensions if [isCropRequired].
     */
    fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean): String?

    /**
     * Returns a resized URL for the given image relative path,
     * cropping to fill the dimensions if [isCropRequired].
     */
    fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean, blurLevel: Int): String?

    /**
     * Returns the same URL for the given image relative path removing the width and height parameter if present.
     */
    fun pathRemovingWidthAndHeight(path: String?): String?

    /**
     * Returns a new URL for the given image relative path, replacing the width parameter if present or adding it
     * otherwise, and appending a crop true parameter.
     */
    fun pathReplacingWidthAndCrop(path: String?, width: Int): String?

    /**
     * Returns a new URL for the given image relative path, replacing the width and height parameters if they're present,
     * or adding them otherwise.
     */
    fun pathReplacingWidthAndHeight(path: String?, width: Int, height: Int): String?
}
