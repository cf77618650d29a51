package com.zenrolio.android.mcseller.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DataEncryptor {

    /**
     * Method that returns MD5 encrypted string
     *
     * @param text that we want to convert to MD5
     * @return string with MD5 encryption
     */
    public static String encryptWithMd5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            digest.reset();
            digest.update(text.getBytes());
            byte[] bytes = digest.digest();
            int len = bytes.length;
            StringBuilder sb = new StringBuilder(len << 1);
            for (int i = 0; i < len; i++) {
                sb.append(Character.forDigit((bytes[i] & 0xf0) >> 4, 16));
                sb.append(Character.forDigit(bytes[i] & 0x0f, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }


        return "";
    }

}
