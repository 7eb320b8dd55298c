package com.pelratra.android.preferences

import androidx.annotation.StringRes
import com.pelratra.android.checkfelix.R
import java.util.regex.Pattern

/**
 * The kind of backend a server belongs to. The declaration order is the order of the pages in the
 * sites admin screen. Only production servers restrict the payments (PCI) host, to https URLs.
 */
enum class ServerType(
    @StringRes val titleResId: Int,
    val isProduction: Boolean = false,
    val isDevelopment: Boolean = false,
    val pciHostPattern: Pattern? = null
) {
    PRODUCTION(R.string.SERVER_TYPE_PRODUCTION, isProduction = true, pciHostPattern = Pattern.compile("https://[A-Za-z0-9.-]+(:[0-9]+)?(/.*)?")),
    CLUSTER(R.string.SERVER_TYPE_CLUSTER),
    DEVELOPMENT(R.string.SERVER_TYPE_DEVELOPMENT, isDevelopment = true),
    M(R.string.SERVER_TYPE_M),
    PC(R.string.SERVER_TYPE_PC),
    B(R.string.SERVER_TYPE_B),
    CUSTOM(R.string.SERVER_TYPE_CUSTOM)
}
