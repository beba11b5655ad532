/*
 * Checked exception with a single message constructor and no extra state.
 */
package com.dorvetor.videodownloader.module;

public final class UrlPrivateException extends Exception {public UrlPrivateException(String error) {super(error);}}
