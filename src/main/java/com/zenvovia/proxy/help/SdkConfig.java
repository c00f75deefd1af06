package com.zenvovia.proxy.help;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * The channel's settings, read once from sdk_config.properties, which ships with the code.
 */
public class SdkConfig {

    private static Properties config;

    /**
     * The value of that key, or null when the settings do not hold it.
     */
    public static synchronized String getConfig(String key) {
        if (config == null) {
            // Set before loading. A missing file or a read error leaves it empty for good, with no
            // retry, and every key then reads as null.
            config = new Properties();
            try (InputStream in = SdkConfig.class.getClassLoader().getResourceAsStream("sdk_config.properties")) {
                if (in != null) {
                    config.load(in);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return config.getProperty(key);
    }
}
