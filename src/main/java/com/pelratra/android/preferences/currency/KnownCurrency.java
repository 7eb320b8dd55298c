/*
 * Fixed catalogue of currencies, each with a localized name resource, two symbol forms and
 * formatting flags. The overloaded constructors all funnel into the seven-argument one.
 * Single-symbol entries use the same symbol for both forms, while the six-argument form with a
 * boolean picks an alternate symbol at construction time. Those choices depend on the default
 * locale and on platform character support. They are evaluated once, when the enum class is
 * initialized, so later locale changes do not alter them.
 */
package com.pelratra.android.preferences.currency;

import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import com.pelratra.android.appbase.AppResources.StringResourceIds;

import java.util.Locale;

public enum KnownCurrency implements CurrencyInfo {

    /**
     * A code, resource, symbol and TRUE select the four-argument constructor: isTop TRUE, no
     * forced suffix, the same symbol for both forms and useAlternate false.
     */
    UNITED_STATES_DOLLARS("USD", StringResourceIds.CURRENCY_USD, "$", TRUE),
    EURO("EUR", StringResourceIds.CURRENCY_EUR, "€", TRUE),

    // French locales use the alternate symbol
    @SuppressLint("ConstantLocale") CANADIAN_DOLLARS("CAD", StringResourceIds.CURRENCY_CAD, "C$", Locale.getDefault().getLanguage().equals("fr"), "$C", TRUE),

    UK_POUNDS("GBP", StringResourceIds.CURRENCY_GBP, "£", TRUE),
    AUSTRALIAN_DOLLARS("AUD", StringResourceIds.CURRENCY_AUD, "$", TRUE),

    /**
     * A bare symbol gives isTop FALSE, forceSymbolInSuffix FALSE and the same string for symbol
     * and symbolAlone.
     */
    ARGENTINIAN_PESOS("ARS", StringResourceIds.CURRENCY_ARS, "$"),
    BAHRAINI_DINAR("BHD", StringResourceIds.CURRENCY_BHD, "BD"),
    BANGLADESH_TAKA("BDT", StringResourceIds.CURRENCY_BDT, "Tk"),
    BELARUSIAN_RUBLE("BYN", StringResourceIds.CURRENCY_BYN, "р."),
    BRAZILIAN_REAIS("BRL", StringResourceIds.CURRENCY_BRL, "R$"),
    CHILEAN_PESOS("CLP", StringResourceIds.CURRENCY_CLP, "$"),
    CHINESE_YUAN_RENMINBI("CNY", StringResourceIds.CURRENCY_CNY, "¥"),
    COLOMBIAN_PESOS("COP", StringResourceIds.CURRENCY_COP, "$"),
    CZECH_KORUNA("CZK", StringResourceIds.CURRENCY_CZK, "Kč"),
    DANISH_KRONER("DKK", StringResourceIds.CURRENCY_DKK, "kr"),
    EGYPTIAN_POUNDS("EGP", StringResourceIds.CURRENCY_EGP, "£"),
    FIJIAN_DOLLARS("FJD", StringResourceIds.CURRENCY_FJD, "$"),
    HONG_KONG_DOLLARS("HKD", StringResourceIds.CURRENCY_HKD, "HK$"),
    HUNGARIAN_FORINT("HUF", StringResourceIds.CURRENCY_HUF, "Ft"),
    ICELANDIC_KRONA("ISK", StringResourceIds.CURRENCY_ISK, "kr"),
    INDIA_RUPEES("INR", StringResourceIds.CURRENCY_INR, "₹"),
    INDONESIAN_RUPIAH("IDR", StringResourceIds.CURRENCY_IDR, "Rp"),
    ISRAELI_NEW_SHEKELS("ILS", StringResourceIds.CURRENCY_ILS, "₪"),
    JAMAICAN_DOLLARS("JMD", StringResourceIds.CURRENCY_JMD, "$"),
    JAPANESE_YEN("JPY", StringResourceIds.CURRENCY_JPY, "¥"),
    KAZAKHSTAN_TENGE("KZT", StringResourceIds.CURRENCY_KZT, "₸"),
    KUWAITI_DINAR("KWD", StringResourceIds.CURRENCY_KWD, "\u200E\u062F.\u0643"),
    MALAYSIAN_RINGGIT("MYR", StringResourceIds.CURRENCY_MYR, "RM"),
    MEXICAN_PESOS("MXN", StringResourceIds.CURRENCY_MXN, "$"),
    NEW_TAIWAN_DOLLARS("TWD", StringResourceIds.CURRENCY_TWD, "NT$"),
    NEW_ZEALAND_DOLLARS("NZD", StringResourceIds.CURRENCY_NZD, "$"),
    NIGERIA_NAIRA("NGN", StringResourceIds.CURRENCY_NGN, "₦"),
    NORWEGIAN_KRONER("NOK", StringResourceIds.CURRENCY_NOK, "kr"),
    OMANI_RIALS("OMR", StringResourceIds.CURRENCY_OMR, "\u200E\uFDFC"),
    PAKISTANI_RUPEES("PKR", StringResourceIds.CURRENCY_PKR, "₨"),
    PERUVIAN_SOL("PEN", StringResourceIds.CURRENCY_PEN, "S/"),
    PHILIPPINES_PESOS("PHP", StringResourceIds.CURRENCY_PHP, "₱"),
    POLISH_ZLOTY("PLN", StringResourceIds.CURRENCY_PLN, "zł"),
    QATARI_RIYALS("QAR", StringResourceIds.CURRENCY_QAR, "\u200E\uFDFC"),
    ROMANIAN_NEW_LEU("RON", StringResourceIds.CURRENCY_RON, "lei"),
    /**
     * If the platform lacks the ruble sign, "р." replaces it for both symbol forms and
     * isUseAlternate() becomes true.
     */
    RUSSIAN_RUBLES("RUB", StringResourceIds.CURRENCY_RUB, "₽", !isRubleCharDefined(), "р.", FALSE),
    SAUDI_ARABIAN_RIYALS("SAR", StringResourceIds.CURRENCY_SAR, "\u200E\uFDFC"),
    SINGAPORE_DOLLAR("SGD", StringResourceIds.CURRENCY_SGD, "S$"),
    SOUTH_AFRICAN_RAND("ZAR", StringResourceIds.CURRENCY_ZAR, "R"),
    /**
     * Five-argument form: getSymbolAlone returns "₩", getSymbol returns "원", and
     * getForceSymbolInSuffix is true.
     */
    SOUTH_KOREAN_WON("KRW", StringResourceIds.CURRENCY_KRW, "₩", "원", TRUE),
    SWEDISH_KRONOR("SEK", StringResourceIds.CURRENCY_SEK, "kr"),
    SWISS_FRANC("CHF", StringResourceIds.CURRENCY_CHF, "SFr."),
    TANZANIAN_SHILLING("TZS", StringResourceIds.CURRENCY_TZS, "TSh"),
    THAI_BAHT("THB", StringResourceIds.CURRENCY_THB, "฿"),
    /**
     * Falls back to "TL" on KitKat, or when the lira sign is not a defined character.
     */
    TURKISH_LIRA("TRY", StringResourceIds.CURRENCY_TRY, "₺", !isLiraCharDefined(), "TL", FALSE),
    /**
     * Keeps the escaped form as symbolAlone, while getSymbol returns the plain text "AED".
     */
    UAE_DIRHAMS("AED", StringResourceIds.CURRENCY_AED, "\u200E\u062F.\u0625", "AED", FALSE),
    UKRAINIAN_HRYVNIA("UAH", StringResourceIds.CURRENCY_UAH, "грн."),
    VIETNAMESE_DONG("VND", StringResourceIds.CURRENCY_VND, "₫");

    private final String code;
    private final Boolean isTop;
    private final int nameId;
    private final String symbolAlone;
    private final String symbol;
    /**
     * Unboxed in getForceSymbolInSuffix; every constructor path passes a non-null value, as it
     * does for isTop.
     */
    private final Boolean forceSymbolInSuffix;
    /**
     * True only when a six-argument constant swapped in its alternate symbol.
     */
    private final boolean useAlternate;

    KnownCurrency(String code, int nameId, String symbolAlone, String symbol, Boolean isTop, Boolean forceSymbolInSuffix, boolean useAlternate) {
        this.code = code;
        this.isTop = isTop;
        this.nameId = nameId;
        this.symbolAlone = symbolAlone;
        this.symbol = symbol;
        this.forceSymbolInSuffix = forceSymbolInSuffix;
        this.useAlternate = useAlternate;
    }

    KnownCurrency(String code, int nameId, String symbolAlone, String symbol, Boolean isTop, Boolean forceSymbolInSuffix) {
        this(code, nameId, symbolAlone, symbol, isTop, forceSymbolInSuffix, false);
    }

    KnownCurrency(String code, int nameId, String symbolAlone, String symbol, Boolean forceSymbolInSuffix) {
        this(code, nameId, symbolAlone, symbol, FALSE, forceSymbolInSuffix);
    }

    KnownCurrency(String code, int nameId, String symbol) {
        this(code, nameId, symbol, symbol, FALSE, FALSE);
    }

    KnownCurrency(String code, int nameId, String symbol, Boolean isTop) {
        this(code, nameId, symbol, isTop, false);
    }

    KnownCurrency(String code, int nameId, String symbol, Boolean isTop, boolean useAlternate) {
        this(code, nameId, symbol, symbol, isTop, FALSE, useAlternate);
    }

    /**
     * Chooses between symbol and symbolAlternate before delegating, so only one of them is stored,
     * in both symbol fields. For example, CAD under a French default locale stores "$C" and sets
     * useAlternate.
     */
    KnownCurrency(String code, int nameId, String symbol, boolean useAlternate, String symbolAlternate, Boolean isTop) {
        this(code, nameId, useAlternate ? symbolAlternate : symbol, isTop, useAlternate);
    }

    @Override
    public String getCode() {
        return code;
    }

    /**
     * Known currencies expose no display-name text; callers resolve getNameId through resources
     * instead.
     */
    @Override
    public String getDisplayName() {
        return null;
    }

    @Override
    public boolean getForceSymbolInSuffix() {
        return forceSymbolInSuffix;
    }

    @Override
    public int getNameId() {
        return nameId;
    }

    @Override
    public String getSubtitle(Context context) {
        // Formats the CURRENCY_DISPLAY resource with symbolAlone and code as arguments, for
        // example "₩" and "KRW" for the won.
        return context.getString(StringResourceIds.CURRENCY_DISPLAY, symbolAlone, code);
    }

    @Override
    public String getSymbol() {
        return symbol;
    }

    @Override
    public String getSymbolAlone() {
        return symbolAlone;
    }

    @Override
    public boolean isTop() {
        return isTop;
    }

    public boolean isUseAlternate() {
        return useAlternate;
    }

    public static KnownCurrency getDefault() {
        return UNITED_STATES_DOLLARS;
    }

    private static boolean isLiraCharDefined() {
        // KitKat is excluded even when Character.isDefined reports the sign.
        return Build.VERSION.SDK_INT != Build.VERSION_CODES.KITKAT && Character.isDefined('₺');
    }

    private static boolean isRubleCharDefined() {
        return Character.isDefined('₽');
    }
}
