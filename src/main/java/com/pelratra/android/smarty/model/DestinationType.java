/*
 * Maps destination kinds to one-letter type codes, in both directions. apply() builds a package
 * destination code by putting the kind's letter in front of an identifier. decode() reads that
 * letter back, and decodeToSmartyType() turns it into the matching location-type API key of
 * SmartyResultDeserializer.
 */
package com.pelratra.android.smarty.model;

public enum DestinationType {
    CITY('Z'),
    AIRPORT('A'),
    HOTEL('H'),
    REGION('X'),
    FREEREGION('Y'),
    NEIGHBORHOOD('S'),
    LANDMARK('L'),
    COUNTRY('U'),
    CONTINENT('N'),
    DESCRIPTIVE('D');

    /**
     * Single letter that prefixes identifiers of this kind; decode() compares against it.
     */
    private final char typeCode;

    DestinationType(char typeCode) {
        this.typeCode = typeCode;
    }

    public static DestinationType decode(String destinationCode) {
        // Only the first character counts, uppercased, so "l42" and "L42" both decode to LANDMARK;
        // an empty string fails at charAt(0).
        char typeCode = Character.toUpperCase(destinationCode.charAt(0));
        for (DestinationType type : values()) {
            if (typeCode == type.typeCode) {
                return type;
            }
        }
        // No enum constant matched the letter, for example a code starting with 'Q'.
        throw new IllegalArgumentException("unknown destination type, code=" + destinationCode);
    }

    /**
     * CONTINENT ('N') and DESCRIPTIVE ('D') have no case below, so they reach the default branch
     * and throw.
     */
    public static String decodeToSmartyType(String destinationCode) {
        DestinationType type = DestinationType.decode(destinationCode);
        switch (type) {
            case CITY:
                return SmartyResultDeserializer.LocationType.CITY.getLocationTypeApiKey();
            case AIRPORT:
                return SmartyResultDeserializer.LocationType.AIRPORT.getLocationTypeApiKey();
            case HOTEL:
                return SmartyResultDeserializer.LocationType.HOTEL.getLocationTypeApiKey();
            case REGION:
                return SmartyResultDeserializer.LocationType.REGION.getLocationTypeApiKey();
            case FREEREGION:
                return SmartyResultDeserializer.LocationType.FREE_REGION.getLocationTypeApiKey();
            case NEIGHBORHOOD:
                return SmartyResultDeserializer.LocationType.NEIGHBORHOOD.getLocationTypeApiKey();
            case LANDMARK:
                return SmartyResultDeserializer.LocationType.LANDMARK.getLocationTypeApiKey();
            case COUNTRY:
                return SmartyResultDeserializer.LocationType.COUNTRY.getLocationTypeApiKey();
            default:
                throw new IllegalStateException("Add support for destinationCode: " + destinationCode);
        }
    }

    /**
     * Concatenates letter and identifier; for example LANDMARK.apply("42") gives "L42", which
     * decode() maps back to LANDMARK.
     */
    public String apply(String identifier) {
        return typeCode + identifier;
    }
}
