package com.zenratra.zenratra.Utilits;

import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend's payloads are AES/CBC/PKCS5Padding with the app's key and IV, sent as Base64 text.
 */
public class Descripting {
    private static final String KEY = "exerciseGuideKey";
    private static final String IV = "exerciseGuideIv0";

    public byte[] decrypt(String text) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(KEY.getBytes("UTF-8"), "AES"),
                new IvParameterSpec(IV.getBytes("UTF-8")));
        return cipher.doFinal(Base64.decode(text, Base64.DEFAULT));
    }
}
