package com.zenratra.zenratra.Utilits;

import com.zenratra.zenratra.AdsMethod;

public class EncDecRipt {

    /**
     * Decrypts a list payload as AdsMethod.Decryptstrads does. A payload that does not decrypt gives
     * "", which no JSON parser accepts, so the caller's JSONException handler runs.
     */
    public static String DecriptStrValu(String value) {
        String decrypt = AdsMethod.Decryptstrads(value);
        return decrypt == null ? "" : decrypt;
    }
}
