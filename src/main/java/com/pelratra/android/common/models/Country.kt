/*
 * Lists the countries the app knows as enum constants, each carrying a two-letter lower-case code
 * string, with one catch-all entry at the end.
 */
package com.pelratra.android.common.models

/**
 * Keys are ISO 3166-1 alpha-2 country codes in lower case.
 */
enum class Country(val code: String) {

    /**
     * Constants are not sorted by name or code, so values() and ordinal follow this listed order,
     * and inserting a constant shifts the ordinal of every constant after it.
     */
    ARGENTINA("ar"),
    AUSTRALIA("au"),
    BELGIUM("be"),
    BELARUS("by"),
    BRAZIL("br"),
    CANADA("ca"),
    CHILE("cl"),
    CHINA("cn"),
    COLOMBIA("co"),
    DENMARK("dk"),
    CZECH_REPUBLIC("cz"),
    ESTONIA("ee"),
    GERMANY("de"),
    SPAIN("es"),
    FRANCE("fr"),
    GREECE("gr"),
    HONG_KONG("hk"),
    INDIA("in"),
    INDONESIA("id"),
    IRELAND("ie"),
    ISRAEL("il"),
    ITALY("it"),
    KAZAKHSTAN("kz"),
    JAPAN("jp"),
    MALAYSIA("my"),
    MEXICO("mx"),
    NETHERLANDS("nl"),
    NEW_ZEALAND("nz"),
    NORWAY("no"),
    AUSTRIA("at"),
    PERU("pe"),
    POLAND("pl"),
    PORTUGAL("pt"),
    RUSSIA("ru"),
    SWITZERLAND("ch"),
    SINGAPORE("sg"),
    SOUTH_KOREA("kr"),
    FINLAND("fi"),
    SWEDEN("se"),
    TAIWAN("tw"),
    THAILAND("th"),
    TURKEY("tr"),
    UAE("ae"),
    /**
     * The code here is "gb", not "uk", so matching by code must use this value.
     */
    UNITED_KINGDOM("gb"),
    UNITED_STATES("us"),
    LITHUANIA("lt"),
    UKRAINE("ua"),
    ROMANIA("ro"),
    PHILIPPINES("ph"),
    VIETNAM("vn"),
    BANGLADESH("bd"),
    PAKISTAN("pk"),
    NIGERIA("ng"),
    QATAR("qa"),
    SOUTH_AFRICA("za"),
    SAUDI_ARABIA("sa"),

    // Not a single country
    GLOBAL("gl")
}
