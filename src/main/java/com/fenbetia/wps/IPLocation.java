/*
 * A Location that also carries an IP string and a street address, both set once at construction
 * and read back through getters. Its toString joins the IP, latitude and longitude with two
 * separator strings that the XOR routine below builds once when the class loads. The address
 * follows on a new line only when it is not null.
 */
package com.fenbetia.wps;

public final class IPLocation extends Location
{

    /**
     * Separators for toString: index 0 goes between the IP and the latitude, index 1 between the
     * latitude and the longitude.
     */
    private static final String[] decodedStrings;

    static
    {
        decodedStrings = new String[]{
                decodeString(""),
                decodeString("")};
    }

    // XORs each character with a repeating five-value key; the body always runs at least once
    static String decodeString(String encoded)
    {
        char[] charArray = encoded.toCharArray();
        int length = charArray.length;
        int i = 0;
        do
        {
            int key;
            // The key repeats every five characters, so for i = 7 the case 7 % 5 = 2 picks 24.
            switch (i % 5)
            {
                case 0:
                    key = 69;
                    break;
                case 1:
                    key = 88;
                    break;
                case 2:
                    key = 24;
                    break;
                case 3:
                    key = 2;
                    break;
                default:
                    key = 88;
                    break;
            }
            // XOR with the same key undoes itself, so running the routine twice on a string gives
            // back the input.
            charArray[i] = (char) (key ^ charArray[i]);
            i++;
        }
        while (length > i);
        // Interned so that equal results share one String instance.
        return new String(charArray).intern();
    }

    protected final String ip;

    protected final StreetAddress streetAddress;

    /**
     * Package-private, so only code in this package can create instances.
     */
    IPLocation(double latitude, double longitude, long time, String ip, StreetAddress streetAddress)
    {
        super(latitude, longitude, time);
        this.ip = ip;
        this.streetAddress = streetAddress;
    }

    public String getIP()
    {
        return ip;
    }

    public StreetAddress getStreetAddress()
    {
        return this.streetAddress;
    }

    @Override
    public String toString()
    {
        // A null address adds an empty suffix, so no trailing newline appears.
        return new StringBuilder().append(getIP()).append(decodedStrings[0]).append(getLatitude())
                .append(decodedStrings[1]).append(getLongitude())
                .append(this.streetAddress != null ? "\n" + this.streetAddress : "").toString();
    }
}
