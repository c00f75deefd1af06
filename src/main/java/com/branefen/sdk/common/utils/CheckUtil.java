package com.branefen.sdk.common.utils;

public class CheckUtil {

    /**
     * True for 17 digits followed by a digit or X (either case).
     */
    public static boolean is18ByteIdCard(String id) {
        // matches covers the whole string, so exactly 18 characters are needed. null gives false.
        return id != null && id.matches("\\d{17}[\\dXx]");
    }
}
