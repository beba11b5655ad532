/*
 * Checked exception whose constructor only hands its message to Exception.
 */
package com.dorvetor.videodownloader.module;

public final class UnknownException extends Exception {public UnknownException (String error) {super(error);}}
