package com.pelratra.android.core.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Helper methods for hashing strings.
 */
public final class HashUtils
{

    private static final String REGISTRATION_KEY = "REGISTRATION_KEY_PLACEHOLDER";

    private HashUtils()
    {
        throw new UnsupportedOperationException("This class should have no instances");
    }

    /**
     * Converts the given byte array to a hex string.
     *
     * @param bytes The data to convert.
     * @return The hex string.
     */
    private static String getHexString(byte[] bytes)
    {
        // convert to hex
        StringBuilder strBuilder = new StringBuilder(bytes.length << 1);
        for (byte aByte : bytes) {
            // Adding 0x100 forces three hex digits, and dropping the first keeps a zero-padded
            // pair. For example, byte 0x0A gives 266, then "10a", then "0a". Byte -1 gives 511,
            // then "1ff", then "ff".
            strBuilder.append(Integer.toString((aByte & 0xFF) + 0x100, 16).substring(1));
        }
        return strBuilder.toString();
    }

    /**
     * Returns a SHA-256 hash of the given string, using the given salt
     *
     * @param stringToEncrypt The string to hash
     * @param salt The salt to use
     * @return A hash of stringToEncrypt
     * @throws NoSuchAlgorithmException If SHA-256 is not supported
     */
    private static String getSHA256(String stringToEncrypt, String salt) throws NoSuchAlgorithmException
    {
        // The input is uppercased before the salt is appended, so inputs differing only in case
        // hash alike.
        final String input = stringToEncrypt.toUpperCase(Locale.getDefault()) + salt;
        final MessageDigest digester = MessageDigest.getInstance("SHA-256");
        digester.update(input.getBytes());
        return getHexString(digester.digest());
    }

    /**
     * Returns a hashed version of the given String
     *
     * @param stringToEncrypt The string to hash
     * @return A hash of stringToEncrypt
     * @throws NoSuchAlgorithmException If SHA-256 is not supported
     */
    public static String getSecureHash(String stringToEncrypt) throws NoSuchAlgorithmException
    {
        // Both twist steps are part of the output format. Changing either chunk size changes every
        // hash produced.
        final String localKey = twistString(REGISTRATION_KEY, 3);
        final String sha256 = getSHA256(stringToEncrypt, localKey);
        // The SHA-256 hex is 64 characters. With chunk 2 the last pair, 60 to 63, is never
        // swapped, because 62 + 2 < 64 fails.
        return twistString(sha256.toUpperCase(Locale.getDefault()), 2);
    }

    /**
     * Returns a SHA-1 hash of the given string
     *
     * @param stringToEncrypt The string to hash
     * @return A hash of stringToEncrypt
     * @throws NoSuchAlgorithmException If SHA-1 is not supported
     * @throws UnsupportedEncodingException If UTF-8 is not supported
     */
    public static String hashString(String stringToEncrypt) throws NoSuchAlgorithmException, UnsupportedEncodingException
    {
        // Result is 40 lowercase hex characters, with no uppercasing or twisting, unlike
        // getSecureHash.
        final MessageDigest digester = MessageDigest.getInstance("SHA-1");
        final byte[] bytes = digester.digest(stringToEncrypt.getBytes("UTF-8"));
        return getHexString(bytes);
    }

    /**
     * Returns a version of the given string obfuscated on a chunk-by-chunk basis.
     *
     * @param inputToTwist The string to twist
     * @param chunkSize the size of the adjacent chunks that are swapped pairwise
     * @return A twisted string
     */
    private static String twistString(String inputToTwist, int chunkSize)
    {
        char[] inputChars = inputToTwist.toCharArray();

        final int maxLength = inputChars.length;
        // The strict bound leaves a final pair that exactly reaches the end unswapped. For
        // example, "abcdefgh" with chunk 2 becomes "cdabefgh". Inputs shorter than two chunks plus
        // one come back unchanged.
        for (int topIndex=0, bottomIndex=chunkSize; bottomIndex + chunkSize < maxLength; topIndex += chunkSize * 2, bottomIndex += chunkSize * 2) {
            // save the top chunk
            char[] savedChars = new char[chunkSize];
            System.arraycopy(inputChars, topIndex, savedChars, 0, chunkSize);

            // replace the top chunk with the bottom chunk
            System.arraycopy(inputChars, bottomIndex, inputChars, topIndex, chunkSize);

            // replace the bottom chunk with the saved chunk
            System.arraycopy(savedChars, 0, inputChars, bottomIndex, chunkSize);
        }

        return String.valueOf(inputChars);
    }
}
