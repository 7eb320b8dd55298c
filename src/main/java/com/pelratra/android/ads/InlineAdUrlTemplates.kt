/*
 * Fills ad URL templates. Each known placeholder, written as either ${name} or --name--, is
 * replaced by its value. After that, any remaining placeholder of either form with only letters or
 * digits inside is removed.
 */
package com.pelratra.android.ads

object InlineAdUrlTemplates {
    /**
     * The ${'$'} template gives a literal dollar, so this pattern matches text such as ${foo}. The
     * --foo-- form below is matched the same way.
     */
    private val UNKNOWN_KEYS_REGEX: Regex = Regex("""\${'$'}\{\p{Alnum}+\}""")
    private val UNKNOWN_KEYS_ALTERNATIVE_DECLARATION_REGEX: Regex = Regex("""\-\-\p{Alnum}+\-\-""")

    fun cleanupUnknownPlaceholders(url: String): String = UNKNOWN_KEYS_REGEX
        .replace(url, "")
        .let { UNKNOWN_KEYS_ALTERNATIVE_DECLARATION_REGEX.replace(it, "") }

    @JvmOverloads
    fun replaceTemplateVariables(url: String, pageOrigin: String, position: Int, rankInt: Int, iarInt: Int, priceGroupsCount: Int? = null): String {
        val adPositionString = position.toString()
        val rankString = rankInt.toString()
        val iarString = iarInt.toString()
        // A null count becomes empty text, so its placeholders are simply removed.
        val shownPriceGroupsString = priceGroupsCount?.toString().orEmpty()

        // iar and inlineAdRank get the same value. Cleanup runs last, so only placeholders that
        // were not replaced are stripped: "r=${rank}&x=${foo}" with rank 3 gives "r=3&x=".
        return url
            .replace("\${pageOrigin}", pageOrigin)
            .replace("\${adPosition}", adPositionString)
            .replace("\${rank}", rankString)
            .replace("\${iar}", iarString)
            .replace("\${inlineAdRank}", iarString)
            .replace("\${shownPriceGroups}", shownPriceGroupsString)
            .replace("--pageOrigin--", pageOrigin)
            .replace("--adPosition--", adPositionString)
            .replace("--rank--", rankString)
            .replace("--iar--", iarString)
            .replace("--inlineAdRank--", iarString)
            .replace("--shownPriceGroups--", shownPriceGroupsString)
            .let { cleanupUnknownPlaceholders(it) }
    }
}
