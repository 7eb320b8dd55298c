package com.pelratra.android.preferences

import com.pelratra.android.common.models.Country

/**
 * The country sites as older versions of the app stored them (by entry name) under the legacy
 * server preference. Each names the country whose site it was; the site itself is looked up in the
 * current server lists by that country's code. A stored name that is not an entry here is not
 * migrated.
 */
enum class CountryServerConfig(val country: Country) {
    ARGENTINA(Country.ARGENTINA),
    AUSTRALIA(Country.AUSTRALIA),
    BELGIUM(Country.BELGIUM),
    BELARUS(Country.BELARUS),
    BRAZIL(Country.BRAZIL),
    CANADA(Country.CANADA),
    CHILE(Country.CHILE),
    CHINA(Country.CHINA),
    COLOMBIA(Country.COLOMBIA),
    DENMARK(Country.DENMARK),
    CZECH_REPUBLIC(Country.CZECH_REPUBLIC),
    ESTONIA(Country.ESTONIA),
    GERMANY(Country.GERMANY),
    SPAIN(Country.SPAIN),
    FRANCE(Country.FRANCE),
    GREECE(Country.GREECE),
    HONG_KONG(Country.HONG_KONG),
    INDIA(Country.INDIA),
    INDONESIA(Country.INDONESIA),
    IRELAND(Country.IRELAND),
    ISRAEL(Country.ISRAEL),
    ITALY(Country.ITALY),
    KAZAKHSTAN(Country.KAZAKHSTAN),
    JAPAN(Country.JAPAN),
    MALAYSIA(Country.MALAYSIA),
    MEXICO(Country.MEXICO),
    NETHERLANDS(Country.NETHERLANDS),
    NEW_ZEALAND(Country.NEW_ZEALAND),
    NORWAY(Country.NORWAY),
    AUSTRIA(Country.AUSTRIA),
    PERU(Country.PERU),
    POLAND(Country.POLAND),
    PORTUGAL(Country.PORTUGAL),
    RUSSIA(Country.RUSSIA),
    SWITZERLAND(Country.SWITZERLAND),
    SINGAPORE(Country.SINGAPORE),
    SOUTH_KOREA(Country.SOUTH_KOREA),
    FINLAND(Country.FINLAND),
    SWEDEN(Country.SWEDEN),
    TAIWAN(Country.TAIWAN),
    THAILAND(Country.THAILAND),
    TURKEY(Country.TURKEY),
    UAE(Country.UAE),
    UNITED_KINGDOM(Country.UNITED_KINGDOM),
    UNITED_STATES(Country.UNITED_STATES),
    LITHUANIA(Country.LITHUANIA),
    UKRAINE(Country.UKRAINE),
    ROMANIA(Country.ROMANIA),
    PHILIPPINES(Country.PHILIPPINES),
    VIETNAM(Country.VIETNAM),
    BANGLADESH(Country.BANGLADESH),
    PAKISTAN(Country.PAKISTAN),
    NIGERIA(Country.NIGERIA),
    QATAR(Country.QATAR),
    SOUTH_AFRICA(Country.SOUTH_AFRICA),
    SAUDI_ARABIA(Country.SAUDI_ARABIA),
    GLOBAL(Country.GLOBAL)
}
