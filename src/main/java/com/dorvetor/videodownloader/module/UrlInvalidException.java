/*
 * Checked exception that keeps only the message passed at construction.
 */
package com.dorvetor.videodownloader.module;

public final class UrlInvalidException extends Exception {public UrlInvalidException(String error) {super(error);}}
