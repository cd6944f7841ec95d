package com.zenratra.zenratra.Utilits;

public class EncDecRipt {

    /**
     * Decrypts a list payload with Descripting. A payload that does not decrypt gives "", which no
     * JSON parser accepts, so the caller's JSONException handler runs.
     */
    public static String DecriptStrValu(String value) {
        try {
            return new String(new Descripting().decrypt(value), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
