/*
 * Verifies a Base64 signature over the UTF-8 bytes of content, using a Base64 X.509 RSA public
 * key. Every failure, from an empty key to bad Base64 or a mismatching signature, gives false
 * rather than an exception, so callers test only the boolean.
 */
package com.garrino.game.mypay.util;

import android.text.TextUtils;
import android.util.Base64;

import com.garrino.game.mypay.Debug;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

/**
 * Checks the SHA256withRSA signature of purchase data against the IAP public key.
 */
public class CipherUtil {
    /** The IAP public key (Base64, X.509). Left empty: no key is set, so no signature passes. */
    private static final String PUBLIC_KEY = "";

    public static boolean doCheck(String content, String sign, String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            Debug.print("doCheck: public key is empty");
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA256withRSA");
            signature.initVerify(key);
            signature.update(content.getBytes(StandardCharsets.UTF_8));
            // verify gives false on a mismatch and throws on a malformed signature, and both cases
            // end as false.
            return signature.verify(Base64.decode(sign, Base64.DEFAULT));
        } catch (Exception e) {
            Debug.print("doCheck: " + e.getMessage());
            return false;
        }
    }

    public static String getPublicKey() {
        return PUBLIC_KEY;
    }
}
