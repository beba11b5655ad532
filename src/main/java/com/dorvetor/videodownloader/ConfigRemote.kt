/*
 * Holds the remote configuration that Gson fills from the JSON keys given in SerializedName. It
 * also derives the ad, version and rating decisions from those values. The snapchat, web_xx_ads,
 * ads_inter_enable and host-list fields are nullable, so they may be absent from the JSON.
 */
package com.dorvetor.videodownloader

import com.google.gson.annotations.SerializedName
import ads.consent.ConsentFormHelper

data class ConfigRemote(
    @SerializedName("facebook_enable") val facebookEnable: Boolean,

    @SerializedName("snapchat_enable") val snapchatEnable: Boolean?,

    @SerializedName("force_version") val forceVersion: Int,

    @SerializedName("instagram_enable") val instagramEnable: Boolean,

    @SerializedName("KEY_ADS_DOWNLOAD_VIDEO_CASE_1") val numberOfShowAds1: Int,

    @SerializedName("KEY_ADS_DOWNLOAD_VIDEO_CASE_2") val numberOfShowAds2: Int,

    @SerializedName("rate_step_1") val rate_step_1: Int,

    @SerializedName("rate_step_2") val rate_step_2: Int,

    @SerializedName("last_version") val lastVersion: Int,

    @SerializedName("min_force_version") val minForceVersion: Int,

    @SerializedName("min_version") val minVersion: Int,

    @SerializedName("suggest_url") val suggestUrl: String,

    @SerializedName("tiktok_enable") val tiktokEnable: Boolean,

    @SerializedName("mp4_resource_host") val mp4_resource_host: List<String>?,

    @SerializedName("ads_enable") val adsEnable: Boolean,

    @SerializedName("web_xx_ads") val web_xx_ads: Boolean?,

    @SerializedName("ads_inter_enable") val adsInterEnable: Boolean?
) {
    fun shouldShowAds(): Boolean {
        // Both conditions must hold, and a fresh consent helper is built on every call, so consent
        // changes are seen right away.
        return adsEnable && ConsentFormHelper(MyApplication.appContext).canShowAds()
    }

    fun isForceVersionSupported(): Boolean {
        // The first comparison allows equality and the second does not: minForceVersion 47 with
        // forceVersion 48 gives true, while forceVersion 47 gives false.
        return minForceVersion >= 47 && forceVersion > 47
    }

    fun isMinVersionSupported(): Boolean {
        // This uses the same pattern as the force check: minVersion must be at least 47 and
        // lastVersion strictly above it.
        return minVersion >= 47 && lastVersion > 47
    }

    fun isFacebookEnabled(): Boolean = facebookEnable

    fun isInstagramEnabled(): Boolean = instagramEnable

    fun isTiktokEnabled(): Boolean = tiktokEnable

    /**
     * Videos watched before the first rate prompt, then the interval between later prompts.
     */
    fun getRateThreshold(): Int = rate_step_1

    fun getRateInterval(): Int = rate_step_2
}
