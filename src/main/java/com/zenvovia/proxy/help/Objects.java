package com.zenvovia.proxy.help;

public class Objects {

    /**
     * The number that the text holds, or the default for null, empty or non-numeric text.
     */
    public static int toInt(String text, int defaultValue) {
        if (text == null) {
            return defaultValue;
        }
        try {
            // Trimmed first, so " 42 " gives 42. Overflow such as "3000000000" gives the default.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
