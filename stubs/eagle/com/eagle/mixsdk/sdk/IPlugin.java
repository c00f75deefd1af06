/*
 * Stand-in for the Eagle aggregation SDK's plugin type (host API, not served by any registry).
 */
package com.eagle.mixsdk.sdk;

public interface IPlugin {
}
