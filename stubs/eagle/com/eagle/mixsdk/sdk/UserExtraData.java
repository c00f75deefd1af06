/*
 * Stand-in for the Eagle aggregation SDK's role data (host API, not served by any registry); the
 * channel passes it on untouched.
 */
package com.eagle.mixsdk.sdk;

public class UserExtraData {
}
