/*
 * Loads the native library when the class is initialized and exposes two native functions.
 * getScriptOrEmpty wraps getScript so that a load or link failure is logged and returns an empty
 * string instead of throwing.
 */
package com.dorvetor.videodownloader.utils

import app.concurrent.e

class NativeLibUtils {
    companion object {
        val instance = NativeLibUtils()

        init {
            try {
                System.loadLibrary("native-lib")
            } catch (t: Exception) {
                t.message?.e()
            } catch (t: UnsatisfiedLinkError) {
                t.message?.e()
            }
        }
    }

    external fun getScript(firLine: String?, secLine: String): String
    external fun getCommon(): String

    fun getScriptOrEmpty(firLine: String?, url2: String): String {
        try {
            return getScript(firLine, url2)
        } catch (t: Exception) {
            t.message?.e()
        } catch (t: UnsatisfiedLinkError) {
            t.message?.e()
        }
        return ""
    }
}
