/*
 * Stand-in for the Eagle aggregation SDK's platform (host API, not served by any registry): the
 * plugins that the host registers, by type.
 */
package com.eagle.mixsdk.sdk.platform;

import com.eagle.mixsdk.sdk.IPlugin;

import java.util.HashMap;
import java.util.Map;

public class EaglePlatform {

    private static final EaglePlatform INSTANCE = new EaglePlatform();

    private final Map<Integer, IPlugin> plugins = new HashMap<>();

    public static EaglePlatform getInstance() {
        return INSTANCE;
    }

    public void registerPlugin(int type, IPlugin plugin) {
        plugins.put(type, plugin);
    }

    /**
     * The plugin registered for that type, null when none is.
     */
    public IPlugin getPlugin(int type) {
        return plugins.get(type);
    }
}
