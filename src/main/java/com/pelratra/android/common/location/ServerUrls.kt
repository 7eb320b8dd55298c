/*
 * Builds staging server base URLs and supplies fixed lists of cluster and dev server domains. Each
 * of the B, M and PC URL methods returns a fixed business-affiliate host when isK4bServer is true.
 * Otherwise the method prefixes its server-type domain with a subdomain from getSubdomain, which
 * it calls with the United States code and isK4bServer false. getSubdomain compares the literal
 * "brandc" with the private brand constants to choose a per-brand pattern, so its branch is
 * settled at compile time. The class holds no state, so its methods can be called in any order.
 */
package com.pelratra.android.common.location

import com.pelratra.android.common.models.Country
import com.pelratra.android.common.models.ServerDomain
import com.pelratra.android.preferences.ServerType

class ServerUrls {
    companion object {
        private const val CHEAPFLIGHTS = "brandb"
        private const val CHECKFELIX = "brandc"
        private const val HOTELSCOMBINED = "brandd"
        private const val KAYAK = "branda"
        private const val MOMONDO = "brande"
        private const val SWOODOO = "brandf"
    }

    /**
     * Each branch builds a subdomain from countryCode in its own pattern; for example, the branch
     * whose constant is "brandb" would turn a code "de" into "brandbde". serverType is read only
     * in the first branch.
     */
    private fun getSubdomain(countryCode: String, serverType: ServerType, isK4bServer: Boolean): String {
        var subdomain: String

        // the product flavor is fixed when the app is built
        if ("brandc" == KAYAK) {
            if (isK4bServer) {
                // A non-production server type with isK4bServer set uses the fixed "biz.affiliate"
                // subdomain instead of the country code.
                if (!serverType.isProduction) {
                    subdomain = "biz.affiliate"
                } else {
                    subdomain = countryCode
                    // The United States code becomes "www", while every other code is used
                    // unchanged.
                    if (countryCode == Country.UNITED_STATES.code) {
                        subdomain = "www";
                    }
                }
            } else {
                subdomain = countryCode
                if (countryCode == Country.UNITED_STATES.code) {
                    subdomain = "www"
                }
            }
        } else if ("brandc" == CHEAPFLIGHTS) {
            subdomain = "brandb" + countryCode
        } else if ("brandc" == CHECKFELIX) {
            subdomain = "brandc-at"
        } else if ("brandc" == HOTELSCOMBINED) {
            subdomain = "brandd-" + countryCode + ".affiliate"
        } else if ("brandc" == MOMONDO) {
            subdomain = "brande-wl" + countryCode + ".affiliate"
        } else if ("brandc" == SWOODOO) {
            subdomain = "brandf" + countryCode
        } else {
            // Fallback used when the literal matches none of the brand constants.
            subdomain = "brandg"
        }
        return subdomain

    }

    fun getBServerUrl(isK4bServer: Boolean = false): String {
        return if (isK4bServer) {
            "https://biz.affiliate.b.staging.example"
        } else {
            val subdomain = getSubdomain(Country.UNITED_STATES.code, ServerType.B, false)

            "https://" + subdomain + ".b.staging.example"
        }
    }

    /**
     * Builds a new two-entry list of cluster domains on each call.
     */
    fun getClusterServerList(): List<ServerDomain> = listOf(
            ServerDomain("https://c4.cluster.example"),
            ServerDomain("https://c5.cluster.example")
    )

    /**
     * Nineteen numbered dev hosts each carry a devToken that matches their number, and a final
     * proxy entry on port 4432 carries its own token.
     */
    fun getDevServerList(): List<ServerDomain> = listOf(
            ServerDomain("https://dev01.staging.example", devToken = "DEV_01"),
            ServerDomain("https://dev02.staging.example", devToken = "DEV_02"),
            ServerDomain("https://dev03.staging.example", devToken = "DEV_03"),
            ServerDomain("https://dev04.staging.example", devToken = "DEV_04"),
            ServerDomain("https://dev05.staging.example", devToken = "DEV_05"),
            ServerDomain("https://dev06.staging.example", devToken = "DEV_06"),
            ServerDomain("https://dev07.staging.example", devToken = "DEV_07"),
            ServerDomain("https://dev08.staging.example", devToken = "DEV_08"),
            ServerDomain("https://dev09.staging.example", devToken = "DEV_09"),
            ServerDomain("https://dev10.staging.example", devToken = "DEV_10"),
            ServerDomain("https://dev11.staging.example", devToken = "DEV_11"),
            ServerDomain("https://dev12.staging.example", devToken = "DEV_12"),
            ServerDomain("https://dev13.staging.example", devToken = "DEV_13"),
            ServerDomain("https://dev14.staging.example", devToken = "DEV_14"),
            ServerDomain("https://dev15.staging.example", devToken = "DEV_15"),
            ServerDomain("https://dev16.staging.example", devToken = "DEV_16"),
            ServerDomain("https://dev17.staging.example", devToken = "DEV_17"),
            ServerDomain("https://dev18.staging.example", devToken = "DEV_18"),
            ServerDomain("https://dev19.staging.example", devToken = "DEV_19"),

            ServerDomain("https://c4proxy01.c4.staging.example:4432", devToken = "KPROXY")
    )

    fun getMServerUrl(isK4bServer: Boolean = false): String {
        return if (isK4bServer) {
            "https://biz.affiliate.m.staging.example"
        } else {
            val subdomain = getSubdomain(Country.UNITED_STATES.code, ServerType.M, false)
            "https://" + subdomain + ".m.staging.example"
        }
    }

    fun getPCServerUrl(isK4bServer: Boolean = false): String {
        return if (isK4bServer) {
            "https://biz.affiliate.pc.staging.example"
        } else {
            val subdomain = getSubdomain(Country.UNITED_STATES.code, ServerType.PC, false)
            "https://" + subdomain + ".pc.staging.example"
        }
    }
}
