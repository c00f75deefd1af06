/*
 * Stand-in for the Eagle aggregation SDK's bind-mobile listener (host API, not served by any
 * registry); this channel's bind-mobile methods are no-ops that never call it.
 */
package com.eagle.mixsdk.sdk.listeners;

public interface EagleBindMobileListener {
}
