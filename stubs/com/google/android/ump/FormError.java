/*
 * Stand-in for Google's User Messaging Platform consent SDK (com.google.android.ump:user-messaging-platform, not served by Maven Central).
 */
package com.google.android.ump;

/**
 * No error code or message, unlike the SDK's FormError.
 */
public class FormError {
}
