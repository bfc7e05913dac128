/*
 * Hashes the UTF-8 bytes of a string; String.valueOf turns null into the text "null", so null
 * input still hashes.
 */
package sdk.base.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * MD5 of a string as 32 lower-case hex digits.
 */
public final class HashUtils {

    public static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes(StandardCharsets.UTF_8))) {
                // %02x pads each byte to two digits, so byte 0x0a becomes "0a" and the 16 digest
                // bytes give 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            // If MD5 is unavailable, the result is the decimal String hashCode instead of hex
            // digits.
            return String.valueOf(String.valueOf(text).hashCode());
        }
    }
}
