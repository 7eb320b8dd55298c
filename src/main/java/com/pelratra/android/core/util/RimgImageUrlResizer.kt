package com.pelratra.android.core.util

import com.pelratra.android.core.config.AppConfig
import java.util.regex.Pattern

class RimgImageUrlResizer(private val applicationSettings: AppConfig) : ImageUrlResizer {

    /**
     * This is read through on each access, so a change to serverImageUrl is picked up by later
     * calls.
     */
    private val imagesResizeDomain: String
        get() = imagesDomain + RIMG + "/"

    private val imagesDomain: String
        get() = applicationSettings.serverImageUrl

    private fun addBlurParam(params: MutableList<String>, blurLevel: Int) {
        params.add(QUERY_PARAMETER_BLUR + CHAR_EQUAL + blurLevel)
    }

    private fun addCropParam(params: MutableList<String>) {
        params.add(QUERY_PARAMETER_CROP + CHAR_EQUAL + true)
    }

    private fun addImageHeightParam(params: MutableList<String>, imageHeight: Int) {
        params.add(QUERY_PARAMETER_HEIGHT + CHAR_EQUAL + imageHeight)
    }

    private fun addImageWidthParam(params: MutableList<String>, imageWidth: Int) {
        params.add(QUERY_PARAMETER_WIDTH + CHAR_EQUAL + imageWidth)
    }

    private fun processUrlParameters(parametersPart: String?, imageWidth: Int, imageHeight: Int, isCropRequired: Boolean, blurLevel: Int): List<String> {
        return parametersPart?.split(CHAR_DELIM)?.let { parameters ->
            if (imageWidth > 0 || imageHeight > 0) {
                parameters.map {
                    // An existing width or height is dropped only when a new positive value
                    // replaces it. Crop is always dropped and re-added only if isCropRequired.
                    // Entries without an equals sign are kept and blank ones are removed.
                    if (PARAMETERS_REGEX.matchEntire(it)?.let { match ->
                                val (paramName) = match.destructured
                                (imageWidth <= 0 || QUERY_PARAMETER_WIDTH != paramName) && (imageHeight <= 0 || QUERY_PARAMETER_HEIGHT != paramName) && QUERY_PARAMETER_CROP != paramName
                            } == false) {
                        return@map null
                    }
                    it.takeUnless { it.isBlank() }
                }
                        .filterNotNull()
                        .toMutableList()
                        .apply {
                            // Parameters are appended in a fixed order: width, height, crop, blur.
                            // For example, "a.jpg?width=100&crop=true" with width 300, height 0
                            // and no crop gives "a.jpg?width=300".
                            if (imageWidth > 0) {
                                addImageWidthParam(this, imageWidth)
                            }
                            if (imageHeight > 0) {
                                addImageHeightParam(this, imageHeight)
                            }
                            if (isCropRequired) {
                                addCropParam(this)
                            }
                            if (blurLevel > 0) {
                                addBlurParam(this, blurLevel)
                            }
                        }
            } else {
                parameters
            }
        }
                ?: emptyList()
    }

    private fun recomposePath(pathPart: String, parameters: List<String>): String {
        return if (parameters.isNotEmpty()) {
            pathPart + CHAR_PARAM_START + parameters.joinToString(separator = CHAR_DELIM.toString() + "")
        } else {
            pathPart
        }
    }

    /**
     * Strips the legacy image API prefix ([LEGACY_IMAGES_PREFIX]) from [imagePath], if present.
     *
     * @param imagePath The image path to be stripped of the legacy image API prefix.
     * @return The stripped image path.
     */
    private fun removeLegacyPart(imagePath: String?) = imagePath?.replace(LEGACY_IMAGES_PREFIX, "")

           /**
            * A blur level of 0 leaves the blur parameter out.
            */
           override fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean) = getImageResizeUrl(imagePath, width, height, isCropRequired, 0)

    /**
     * @param path
     * The image path to be rewritten.
     *
     * @return
     * An image url rewritten cutting off any width or height parameters
     */
    override fun pathRemovingWidthAndHeight(path: String?): String? {
        return removeLegacyPart(path)?.let { imagePath ->
            var outputPath = imagePath
            if (WIDTH_WITH_PARAMETER_REGEX.matcher(outputPath).find()) {
                outputPath = outputPath.replace(WIDTH_WITH_PARAMETER_REGEX.pattern().toRegex(), "")
            }
            if (HEIGHT_WITH_PARAMETER_REGEX.matcher(outputPath).find()) {
                outputPath = outputPath.replace(HEIGHT_WITH_PARAMETER_REGEX.pattern().toRegex(), "")
            }
            outputPath
        }
    }

    /**
     * @param path
     * The image path to be resized.
     *
     * @return
     * An image url with permitted escaping characters resized. Unless the existing path is null, the new url will have a width param
     * of width and a crop=true param.
     */
    override fun pathReplacingWidthAndCrop(path: String?, width: Int): String? {
        return removeLegacyPart(path)?.let { imagePath ->
            var outputPath = imagePath
            if (WIDTH_REGEX.matcher(outputPath).find()) {
                outputPath = outputPath.replace(WIDTH_REGEX.pattern().toRegex(), width.toString() + "")
            } else {
                outputPath = RIMG + outputPath + CHAR_DELIM + QUERY_PARAMETER_WIDTH + CHAR_EQUAL + width
            }
            if (HEIGHT_WITH_PARAMETER_REGEX.matcher(outputPath).find()) {
                outputPath = outputPath.replace(HEIGHT_WITH_PARAMETER_REGEX.pattern().toRegex(), "")
            }
            // crop=true is appended on every call, whether or not the path already had one.
            outputPath + CHAR_DELIM + QUERY_PARAMETER_CROP + CHAR_EQUAL + "true"
        }
    }

    /**
     * @param path
     * The image path to be resized.
     *
     * @param width
     * The width to resize to. Guaranteed to fill [width].
     *
     * @param height
     * The height to resize to. Guaranteed to fill [height].
     *
     * @return
     * An image url with permitted escaping characters resized. Unless the existing path is null, the new url will have a width param
     * of [width] and a height param of [height]. If the existing url already has width and height params, the existing values
     * are replaced.
     */
    override fun pathReplacingWidthAndHeight(path: String?, width: Int, height: Int): String? {
        return removeLegacyPart(path)?.let { imagePath ->
            // The rimg prefix is added only once, when the width or the height parameter has to be appended
            val widthFound = WIDTH_REGEX.matcher(imagePath).find()
            // If both parameters are found, both values are replaced in place and no rimg prefix
            // is added.
            if (widthFound) {
                imagePath.replace(WIDTH_REGEX.pattern().toRegex(), width.toString() + "")
            } else {
                RIMG + imagePath + CHAR_DELIM + QUERY_PARAMETER_WIDTH + CHAR_EQUAL + width
            }.let { outputPath ->
                if (HEIGHT_REGEX.matcher(outputPath).find()) {
                    outputPath.replace(HEIGHT_REGEX.pattern().toRegex(), height.toString() + "")
                } else {
                    (if (widthFound) RIMG + outputPath else outputPath) + CHAR_DELIM + QUERY_PARAMETER_HEIGHT + CHAR_EQUAL + height
                }
            }

        }
    }

    /**
     * Returns a resized URL for the given image relative path, cropping to fill the dimensions if `crop` and `height > 0` and `width > 0`.
     *
     * @param imagePath Path or full URL of the image to resize.
     * @param width Desired width, defaults to as is if 0 or less is given.
     * @param height Desired height, defaults to as is if 0 or less is given.
     * @param isCropRequired If the image should be cropped to fill the dimension or not.
     * @param blurLevel Blur to use. Ommitted if 0 (or less) is given.
     *
     * @return Resized URL.
     */
    override fun getImageResizeUrl(imagePath: String?, width: Int, height: Int, isCropRequired: Boolean, blurLevel: Int): String? {
        // A null path yields null. The legacy prefix is stripped first so the rest of the string
        // is what gets parsed.
        val newPath = removeLegacyPart(imagePath) ?: return null
        // An optional group that did not take part yields an empty string in groupValues, so a
        // path with no query passes "" on and ends up with no parameters.
        val matchedUrl = URL_REGEX.matchEntire(newPath)?.groupValues
        // With no positive dimension, or a path the regex cannot match, the path goes onto the
        // plain images domain untouched, so crop and blur are ignored.
        return if ((width > 0 || height > 0) && matchedUrl != null) {
            val path = recomposePath(
                    matchedUrl[URL_REGEX_GROUP_PATH],
                    processUrlParameters(matchedUrl[URL_REGEX_GROUP_PARAMETERS], width, height, isCropRequired, blurLevel))

            // The resize domain already ends in a slash and group 2 excludes the leading one, so
            // no separator is added here.
            imagesResizeDomain + path
        } else {
            imagesDomain + newPath
        }
    }

    companion object {

        /**
         * removeLegacyPart replaces every occurrence of this text, not only a leading one.
         */
        private const val LEGACY_IMAGES_PREFIX = "/h/run/api/image?url="
        private const val CHAR_PARAM_START = '?'
        private const val CHAR_DELIM = '&'
        private const val CHAR_EQUAL = '='
        private const val RIMG = "/rimg"

        private const val QUERY_PARAMETER_CROP = "crop"
        private const val QUERY_PARAMETER_WIDTH = "width"
        private const val QUERY_PARAMETER_HEIGHT = "height"
        private const val QUERY_PARAMETER_BLUR = "blur"

        // Regex groups index
        // Full match
        private const val URL_REGEX_GROUP_PATH = 2
        private const val URL_REGEX_GROUP_PARAMETERS = 3
        // Single group match
        private const val PARAMETERS_REGEX_GROUP_NAME = 1

        /**
         * Group 2 is the path without any leading rimg segment or slash, and group 3 is the query.
         * Group 1 is never read, so whatever it captures is dropped when the URL is rebuilt on the
         * resize domain.
         */
        private val URL_REGEX = "(http(?:s)?\\x3A\\x2F\\x2F[^\\x2F\\x3F]+)?(?:[\\x2F]?rimg)?\\x2F?([^\\x3F]+)(?:\\x3F(.+))?".toRegex()
        private val PARAMETERS_REGEX = "([^\\x3D]+)\\x3D(.+)".toRegex()

        /**
         * Unlike WIDTH_REGEX, this includes the preceding ? or & so that removal also takes the
         * separator.
         */
        private val WIDTH_WITH_PARAMETER_REGEX = Pattern.compile("(&|\\?)" + QUERY_PARAMETER_WIDTH + CHAR_EQUAL + "\\d+")
        private val HEIGHT_WITH_PARAMETER_REGEX = Pattern.compile("(&|\\?)" + QUERY_PARAMETER_HEIGHT + CHAR_EQUAL + "\\d+")
        /**
         * The lookbehind keeps "width=" out of the match, so a replace swaps only the digits.
         */
        private val WIDTH_REGEX = Pattern.compile("(?<=" + QUERY_PARAMETER_WIDTH + CHAR_EQUAL + ')' + "\\d+")
        private val HEIGHT_REGEX = Pattern.compile("(?<=" + QUERY_PARAMETER_HEIGHT + CHAR_EQUAL + ')' + "\\d+")
    }

}
