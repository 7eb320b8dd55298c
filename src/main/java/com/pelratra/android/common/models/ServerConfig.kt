package com.pelratra.android.common.models

import android.content.Context
import com.google.gson.annotations.SerializedName
import com.pelratra.android.core.util.StringUtils
import com.pelratra.android.preferences.AppSettings
import com.pelratra.android.preferences.ClusterBinding
import com.pelratra.android.preferences.LegalPathRegion
import com.pelratra.android.preferences.ServerType
import com.pelratra.android.search.hotels.model.HotelPriceMode
import com.pelratra.android.serverproperties.ServerHotelPriceMode
import com.pelratra.android.serverproperties.ServerStaticProperties
import java.util.Locale

/**
 * Equality and hashCode come from all constructor properties, including the mutable domain,
 * staticProperties, qaCluster and isSslRequired. Changing one of them changes the hash of an
 * instance already stored in a hashed collection.
 */
data class ServerConfig(
        @SerializedName("domain") var domain: String,
        @SerializedName("serverType") val serverType: ServerType,
        @SerializedName("countryCode") val countryCode: String,
        @SerializedName("countryName") val countryName: String,
        @SerializedName("userDefinedServer") val isUserDefinedServer: Boolean = false,
        @SerializedName("staticProperties") var staticProperties: ServerStaticProperties? = null,
        @SerializedName("qaCluster") var qaCluster: ClusterBinding = ClusterBinding.AUTO,
        @SerializedName("isSslRequired") var isSslRequired: Boolean = true,
        @SerializedName("legalConfig") val legalConfig: LegalPathRegion = LegalPathRegion.DEFAULT,
        val isExternalAuthServer: Boolean = false
) {

    /**
     * Falls back to the unchanged domain when there is no numeric port suffix.
     */
    val domainWithoutPort
        get() = DOMAIN_PORT_REGEX.matchEntire(domain)?.groupValues?.get(REGEX_GROUP_DOMAIN) ?: domain

    /**
     * https://~ or http://~
     */
    val fullUrl
        get() = if (isSslRequired) secureUrl else unsecureUrl

    /**
     * Indicates if labels should be in the metric system or US imperial system
     *
     * @return true if metric system should be used else imperial system
     */
    val isMetricUnits: Boolean
        get() = countryCode != Country.UNITED_STATES.code && countryCode != Country.UNITED_KINGDOM.code

    /**
     * Indicates whether NAVER Maps should be allowed
     *
     * @return true if NAVER Maps should be allowed
     */
    val isNaverMapsAllowed: Boolean
        get() = countryCode == Country.SOUTH_KOREA.code

    /**
     * Indicates whether the flexible cancellation label is required (Singapore only)
     *
     * @return true if the label is required
     */
    val isFlexibleCancellationLabelRequired: Boolean = countryCode == Country.SINGAPORE.code

    /**
     * Indicates whether the server country tends to have extra long hotel names,
     * such as China, Japan, South Korea, etc.
     */
    val hasExtraLongHotelNames: Boolean
        get() = countriesWithExtraLongHotelNames.contains(countryCode)

    /**
     * Resolution order: the first server mode flagged as default, otherwise the first server mode.
     * That mode's priceOption is used, and the country default is used when it is null. For
     * example, for modes [A(flag null), B(flag true)] on a US server, B is picked. If
     * B.priceOption is null, the result is NIGHTLY_TAXES.
     */
    val hotelsPriceOption: HotelPriceMode
        get() {
            // A local snapshot of the mutable property, so the null check and the later reads see
            // the same object.
            val staticProperties = this.staticProperties
            val staticDefaultPriceOption =
                    if (countryCode == Country.AUSTRALIA.code) {
                        HotelPriceMode.TOTAL_TAXES
                    } else if (countriesWithNightlyTaxes.contains(countryCode)) {
                        HotelPriceMode.NIGHTLY_TAXES
                    } else {
                        HotelPriceMode.NIGHTLY_BASE
                    }

            // without server-provided price modes, fall back to the country default
            if (staticProperties?.priceModesConfig?.hotelPriceModes.isNullOrEmpty()) {
                return staticDefaultPriceOption
            }

            // Cannot fail: isNullOrEmpty on a null chain is true, so a null staticProperties has
            // already returned.
            requireNotNull(staticProperties)

            // The fallback when no entry has isDefaultPriceMode set to true. The list is known to
            // be non-empty here.
            var priceModeObject: ServerHotelPriceMode = staticProperties.priceModesConfig!!.hotelPriceModes!![0]
            for (pmo in staticProperties.priceModesConfig!!.hotelPriceModes!!) {
                // A null flag counts as not default.
                if (pmo.isDefaultPriceMode == true) {
                    priceModeObject = pmo
                    break
                }
            }

            return priceModeObject.priceOption ?: staticDefaultPriceOption
        }

    /**
     * Returns the server's hotel price modes, or emulated ones if the server provides none.
     */
    fun getHotelPriceModes(appContext: Context, defaultOption: HotelPriceMode): List<ServerHotelPriceMode> =
        staticProperties?.priceModesConfig?.hotelPriceModes?.takeIf { it.isNotEmpty() }
            ?: HotelPriceMode.generateEmulatedPriceModesList(appContext, canShowBaseHotelPrices, defaultOption)

    val maxGuestPerRoom: Int?
        get() = staticProperties?.hotelSearchConfig?.maxGuestsPerRoom

    /**
     * Indicates whether Facebook is blocked
     *
     * @return true if Facebook is blocked
     */
    val isFacebookBlocked: Boolean
        get() = countryCode == Country.CHINA.code

    /**
     * Indicates whether the payment fee disclaimer is required (France only)
     *
     * @return true if the disclaimer is required
     */
    val isPaymentFeeDisclaimerRequired: Boolean
        get() = countryCode == Country.FRANCE.code

    /**
     * Indicates whether a German specific strong opt-in is required.
     */
    val isStrongOptInRequired: Boolean
        get() = countryCode == Country.GERMANY.code

    /**
     * Indicates whether we need to add the impressum url.
     */
    val isImpressumRequired
        get() = countriesWithRequiredImpressum.contains(countryCode)

    /**
     * A blank server URL is treated like a missing one and falls back to the legal config's path.
     */
    val impressumUrl: String
        get() = staticProperties?.impressumURL
                ?.takeIf { it.isNotBlank() }
                ?.let { AppSettings.getKayakUrl(it) }
                ?: legalConfig.impressumUrl

    val isDriverAgeInputRequired: Boolean
        get() = countryCode == Country.UNITED_KINGDOM.code

    /**
     * Evaluated once at construction, unlike the getters. countryCode is a val, so the result is
     * the same.
     */
    val isTotalDefaultCarPriceMode: Boolean = countryCode == Country.CANADA.code

    /**
     * Indicates whether base hotel prices may be shown for the server country
     *
     * @return true if so
     */
    private val canShowBaseHotelPrices
        get() = !countriesWithoutBaseHotelPrices.contains(countryCode)

    /**
     * Indicates whether we need to show the baggage fee disclaimer
     *
     * @return <tt>true</tt> if we should show the baggage fee disclaimer
     */
    val isBaggageFeeDisclaimerRequired: Boolean
        get() = countriesWithRequiredBaggageFeeDisclaimer.contains(countryCode)

    /**
     * Returns the email address to send trips to.
     *
     * @return the email address
     */
    val tripsEmailAddress: String
        get() = staticProperties?.tripsEmailAddress ?: "trips@travel.example"

    val portNumber: String
        get() {
            val matchResult = DOMAIN_PORT_REGEX.matchEntire(domain)
            return when {
                // An explicit port in the domain always wins, even if it disagrees with
                // isSslRequired. The scheme only picks the default.
                matchResult == null && isSslRequired -> HTTPS_PORT_NUMBER
                matchResult == null -> HTTP_PORT_NUMBER
                else -> matchResult.groupValues[REGEX_GROUP_PORT_NUMBER]
            }
        }

    val isEnableSeniorForPTC
        get() = countryCode == Country.UNITED_STATES.code

    /**
     * Indicated whether the server is for a K4B domain
     *
     * @return true if domain is for K4B
     */
    val isK4BDomain: Boolean
        get() = domain.contains(TEST_K4B_SUBDOMAIN) || domain.contains(PROD_K4B_SUBDOMAIN)

    /**
     * Indicates whether the server is for a regular (no K4B) domain
     *
     * @return true if domain is for regular (non-K4B)
     */
    val isRegularDomain: Boolean
        get() = !isK4BDomain

    /**
     * Indicates whether the European ranking criteria terms should be displayed
     *
     * @return true if terms should be displayed
     */
    val isRankingCriteriaEuropeanTermsRequired: Boolean
        get() = countriesWithRequiredRankingCriteriaEuropeanTerms.contains(countryCode)

    /**
     * Indicates whether the French Consumer Law Terms should be displayed
     *
     * @return true if terms should be displayed
     */
    val isRankingCriteriaFrenchTermsRequired: Boolean
        get() = countryCode == Country.FRANCE.code

    /**
     * Indicates whether the country is an EU member or not
     *
     * @return true if member of EU
     */
    val isMemberOfEU: Boolean
        get() = if (StringUtils.eq(Locale.getDefault().country, countryCode)) {
            // When static properties exist, their isEULocale wins and a null value counts as not
            // EU. The country list is consulted only when they are absent.
            if (staticProperties != null) staticProperties?.isEULocale == true else euMembers.contains(countryCode)
        } else euMembers.contains(Locale.getDefault().country.lowercase(Locale.ROOT))

    /**
     * Indicates whether BFC is enabled for this server
     *
     * @return true if enabled
     */
    val isBfcEnabled: Boolean
        get() = staticProperties?.isBfcEnabled ?: false

    /**
     * Indicates whether cabin bag fees are enabled for this server
     *
     * @return true if enabled
     */
    val isCabinBagFeeEnabled: Boolean
        get() = staticProperties?.isCabinBagFeeEnabled ?: false

    /**
     * Indicates whether the magic link deals box should be prechecked
     *
     * @return true if prechecked, null if unknown
     */
    val isMagicLinkDealsBoxPrechecked: Boolean?
        get() = staticProperties?.isMagicLinkDealsBoxPrechecked

    /**
     * Indicates if we are in South Korea
     */
    val isSouthKorea: Boolean
        get() = countryCode == Country.SOUTH_KOREA.code

    /**
     * List of countries whose hotel names tend to be extra long, such as China, Japan, South Korea, etc.
     */
    private val countriesWithExtraLongHotelNames
        get() = listOf(
            Country.CHINA.code,
            Country.HONG_KONG.code,
            Country.JAPAN.code,
            Country.SOUTH_KOREA.code,
            Country.TAIWAN.code
        )

    /**
     * Rebuilt on every read, like the other country lists. Membership is an exact string match on
     * countryCode.
     */
    private val countriesWithNightlyTaxes
        get() = listOf(
            Country.ARGENTINA.code,
            Country.BELGIUM.code,
            Country.BELARUS.code,
            Country.BRAZIL.code,
            Country.GERMANY.code,
            Country.SPAIN.code,
            Country.FRANCE.code,
            Country.INDIA.code,
            Country.MEXICO.code,
            Country.NETHERLANDS.code,
            Country.NORWAY.code,
            Country.AUSTRIA.code,
            Country.SWITZERLAND.code,
            Country.SWEDEN.code,
            Country.BANGLADESH.code,
            Country.PAKISTAN.code,
            Country.NIGERIA.code,
            Country.QATAR.code,
            Country.SOUTH_AFRICA.code,
            Country.SAUDI_ARABIA.code,
            Country.UNITED_STATES.code
        )

    private val countriesWithRequiredBaggageFeeDisclaimer
        get() = listOf(
            Country.CANADA.code,
            Country.UNITED_STATES.code
        )

    private val countriesWithRequiredImpressum
        get() = listOf(
            Country.BELGIUM.code,
            Country.DENMARK.code,
            Country.CZECH_REPUBLIC.code,
            Country.ESTONIA.code,
            Country.GERMANY.code,
            Country.SPAIN.code,
            Country.FRANCE.code,
            Country.GREECE.code,
            Country.IRELAND.code,
            Country.ITALY.code,
            Country.NETHERLANDS.code,
            Country.NORWAY.code,
            Country.AUSTRIA.code,
            Country.POLAND.code,
            Country.PORTUGAL.code,
            Country.SWITZERLAND.code,
            Country.FINLAND.code,
            Country.SWEDEN.code,
            Country.TURKEY.code,
            Country.UNITED_KINGDOM.code,
            Country.LITHUANIA.code,
            Country.UKRAINE.code,
            Country.ROMANIA.code,
            Country.NIGERIA.code,
            Country.QATAR.code,
            Country.SOUTH_AFRICA.code
        )

    private val countriesWithRequiredRankingCriteriaEuropeanTerms
        get() = listOf(
            Country.AUSTRALIA.code,
            Country.BELGIUM.code,
            Country.DENMARK.code,
            Country.CZECH_REPUBLIC.code,
            Country.ESTONIA.code,
            Country.GERMANY.code,
            Country.SPAIN.code,
            Country.FRANCE.code,
            Country.GREECE.code,
            Country.IRELAND.code,
            Country.ITALY.code,
            Country.NETHERLANDS.code,
            Country.NORWAY.code,
            Country.AUSTRIA.code,
            Country.POLAND.code,
            Country.PORTUGAL.code,
            Country.SWITZERLAND.code,
            Country.FINLAND.code,
            Country.SWEDEN.code,
            Country.UNITED_KINGDOM.code,
            Country.LITHUANIA.code,
            Country.ROMANIA.code
        )

    /**
     * Servers for these countries get emulated price modes built with canShowBaseHotelPrices set
     * to false. This applies only when the server supplies no modes.
     */
    private val countriesWithoutBaseHotelPrices
        get() = listOf(
            Country.BELGIUM.code,
            Country.BELARUS.code,
            Country.ESTONIA.code,
            Country.GERMANY.code,
            Country.AUSTRIA.code
        )

    /**
     * Checked against countryCode only when there are no static properties. Otherwise it is
     * checked against the device locale's country, lowercased, when that differs from the server
     * country.
     */
    private val euMembers
        get() = listOf(
            Country.BELGIUM.code,
            Country.DENMARK.code,
            Country.CZECH_REPUBLIC.code,
            Country.ESTONIA.code,
            Country.GERMANY.code,
            Country.SPAIN.code,
            Country.FRANCE.code,
            Country.GREECE.code,
            Country.IRELAND.code,
            Country.ITALY.code,
            Country.NETHERLANDS.code,
            Country.AUSTRIA.code,
            Country.POLAND.code,
            Country.PORTUGAL.code,
            Country.FINLAND.code,
            Country.SWEDEN.code,
            Country.UNITED_KINGDOM.code,
            Country.LITHUANIA.code,
            Country.ROMANIA.code
        )

    /**
     * The domain is inserted verbatim, so any port suffix is kept in the URL.
     */
    private val secureUrl
        get() = "$SCHEME_SECURE$domain"

    private val unsecureUrl
        get() = "$SCHEME_UNSECURE$domain"

    /**
     * Prints staticProperties through its own toString.
     */
    override fun toString(): String =
        "Server(domain=$domain, serverType=$serverType, countryCode=$countryCode, countryName=$countryName, " +
            "isUserDefinedServer=$isUserDefinedServer, staticProperties=$staticProperties, qaCluster=$qaCluster, " +
            "isSslRequired=$isSslRequired, legalConfig=$legalConfig, isExternalAuthServer=$isExternalAuthServer)"

    companion object {
        const val SCHEME_SECURE = "https://"
        const val SCHEME_UNSECURE = "http://"
        const val TEST_K4B_SUBDOMAIN = "k4b"
        const val PROD_K4B_SUBDOMAIN = "business"

        /**
         * Indices into groupValues, where index 0 is the whole match.
         */
        private const val REGEX_GROUP_DOMAIN = 1
        private const val REGEX_GROUP_PORT_NUMBER = 2

        /**
         * matchEntire needs the whole domain to fit. The greedy first group splits at the last
         * separator that is followed only by digits. A domain with a non-numeric suffix does not
         * match, so it keeps its full text and gets a scheme default port.
         */
        private val DOMAIN_PORT_REGEX = "(.+)\\x3A([0-9]+)".toRegex()

        /**
         * Used only when the domain carries no explicit port.
         */
        private const val HTTPS_PORT_NUMBER = "443"
        private const val HTTP_PORT_NUMBER = "80"
    }
}
