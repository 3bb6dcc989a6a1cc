package app.license;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Signature check of the pen SDK licence file, as AppApplication calls it: the digest of the licence text and
 * its comparison with the signature in the file. The vendor's verification key is not part of this build, so
 * no signature verifies and the licence check refuses every licence.
 */
public final class SignatureUtils {
    /** Digest mode read by AppApplication before the check; 0 = SHA-256. */
    public static int mode = 0;

    private SignatureUtils() {
    }

    public static String digest(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : hash) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** Without the vendor key no signature can be checked: always refuses. */
    public static boolean verify(String digest, String signature) {
        return false;
    }
}
