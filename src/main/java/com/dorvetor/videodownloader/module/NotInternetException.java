package com.dorvetor.videodownloader.module;

import java.net.UnknownHostException;

/**
 * If not internet , throw it
 */
public final class NotInternetException extends UnknownHostException {}
