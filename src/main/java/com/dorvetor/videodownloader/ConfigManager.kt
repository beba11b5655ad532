/*
 * Loads the app's configuration from bundled assets and saved preferences into one shared
 * instance. Construction first fills the host set from the "config_host" asset. It then parses the
 * saved "config" preference, or the "config" asset when nothing is saved, through loadConfig.
 * Later callers can pass fresh JSON with shouldSave true to persist it. Hosts are only ever added,
 * never removed. mConfigRemote is lateinit, so isFacebookEnabled and getConfigRemote throw until
 * some parse has succeeded.
 */
package com.dorvetor.videodownloader

import com.google.gson.Gson
import java.io.InputStream
import java.nio.charset.Charset
import app.module.Mp4Host
import app.prefs.PreferenceStore

class ConfigManager {

    lateinit var mConfigRemote: ConfigRemote
    /**
     * Each host is mapped to itself, so the map works as a set and duplicate hosts collapse into
     * one entry.
     */
    val hosts = hashMapOf<String, String>()

    val remoteConfigFetcher = RemoteConfigFetcher()

    init {
        try {

            var bis: InputStream = MyApplication.appContext.assets.open("config_host")
            var buffer = ByteArray(bis.available())
            bis.read(buffer)
            bis.close()

            val jsonStr = String(buffer, Charset.defaultCharset())
            val tmp = Gson().fromJson(jsonStr, Mp4Host::class.java)
            tmp.mp4ResourceHost?.forEach {
                hosts[it] = it
            }
        } catch (e1: java.lang.Exception) {

        }

        // The default is an empty string, so an empty value means no configuration was saved yet.
        val configData = PreferenceStore.getInstance().getValueOrDefault("", String::class.java, "config") as String
        try {
            // False is passed because this JSON is already stored or bundled and needs no
            // re-saving.
            if (configData.isNotEmpty()) loadConfig(configData, false)
            else {
                val bis: InputStream = MyApplication.appContext.assets.open("config")
                val buffer = ByteArray(bis.available())
                bis.read(buffer)
                bis.close()
                loadConfig(String(buffer, Charset.defaultCharset()), false)
            }
        } catch (e: java.lang.Exception) {

        }

    }

    fun loadConfig(json: String, shouldSave: Boolean) {
        try {
            if (json.isNotEmpty()) {

                if (shouldSave) {
                    PreferenceStore.getInstance().putValue(json, "config")
                }

                // A parse failure is caught below, which keeps the previous mConfigRemote and
                // hosts.
                mConfigRemote = Gson().fromJson(json, ConfigRemote::class.java)
                mConfigRemote.mp4_resource_host?.forEach {
                    hosts[it] = it
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun isFacebookEnabled(): Boolean {
        return mConfigRemote.facebookEnable
    }

    fun getConfigRemote(): ConfigRemote = mConfigRemote

    companion object {
        /**
         * The instance is built eagerly, so MyApplication.appContext must be set before anything
         * touches this companion.
         */
        val instance = ConfigManager()
    }
}
