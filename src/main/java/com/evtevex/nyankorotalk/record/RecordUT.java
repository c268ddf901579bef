/*
 * Encrypts and decrypts short strings with AES in CBC mode. The 256-bit key is derived by PBE from
 * a fixed name joined with the device's ANDROID_ID, unless a device id is passed in. Both ciphers
 * are set up once in the constructor with the same key and the fixed IV, so equal plaintexts
 * always give equal ciphertexts on one device. Results are carried as URL-safe Base64 without line
 * breaks.
 */
package com.evtevex.nyankorotalk.record;

import android.content.Context;
import android.provider.Settings;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.spec.KeySpec;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class RecordUT {
    private static final String KEYGEN_ALGORITHM = "PBEWITHSHAAND256BITAES-CBC-BC";
    private static final String CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";
    private static final String NAME = "NYANKOROTALK";
    // IV
    private final byte[] IV = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };
    // PBE salt
    private final byte[] SALT = new byte[] {
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0
    };

    /**
     * Cipher.doFinal resets the cipher to its initialized state, so one instance serves every
     * encrypt or decrypt call.
     */
    private Cipher mEncryptor;
    private Cipher mDecryptor;

    public RecordUT(Context context, String deviceId) {
        if (deviceId == null) {
            deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance(KEYGEN_ALGORITHM);
            // The password is NAME followed by the device id, salted with SALT, run through 1024
            // iterations with a 256-bit key length.
            KeySpec keySpec = new PBEKeySpec((NAME + deviceId).toCharArray(), SALT, 1024, 256);
            SecretKey tmp = factory.generateSecret(keySpec);
            // The derived bytes are rewrapped as a plain AES key so that the AES cipher accepts
            // them.
            SecretKey secret = new SecretKeySpec(tmp.getEncoded(), "AES");

            mEncryptor = Cipher.getInstance(CIPHER_ALGORITHM);
            mEncryptor.init(Cipher.ENCRYPT_MODE, secret, new IvParameterSpec(IV));

            mDecryptor = Cipher.getInstance(CIPHER_ALGORITHM);
            mDecryptor.init(Cipher.DECRYPT_MODE, secret, new IvParameterSpec(IV));
        } catch (GeneralSecurityException e) {
            // Any failure to build the key or the ciphers surfaces as an unchecked exception from
            // the constructor.
            throw new RuntimeException("Invalid environment", e);
        }
    }

    public String encrypt(String s) {
        try {
            // Bytes come from the platform default charset, matching the new String call in
            // decrypt.
            return s == null ? null : Base64.encodeToString(mEncryptor.doFinal(s.getBytes()), Base64.URL_SAFE | Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public String decrypt(String s) {
        String decrypedStr = null;
        if (s != null) {
            try {
                byte[] bytes = Base64.decode(s, Base64.URL_SAFE | Base64.NO_WRAP);
                byte[] decodeData = mDecryptor.doFinal(bytes);
                decrypedStr = new String(decodeData);
            } catch (GeneralSecurityException e) {
                // Decryption errors are logged and null is returned, which callers treat as
                // missing data.
                e.printStackTrace();
            }
        }
        return decrypedStr;
    }

}
