package com.dorvetor.videodownloader

import json.JsonName
import ads.AdGate

/**
 * Nullable fields are keys that may be missing from the JSON; Gson fills missing keys with null or
 * zero, so non-null fields may still hold null at runtime.
 */
data class ConfigRemote(
    @JsonName("facebook_enable") val facebookEnable: Boolean,

    @JsonName("snapchat_enable") val snapchatEnable: Boolean?,

    @JsonName("force_version") val forceVersion: Int,

    @JsonName("instagram_enable") val instagramEnable: Boolean,

    @JsonName("KEY_ADS_DOWNLOAD_VIDEO_CASE_1") val numberOfShowAds1: Int,

    @JsonName("KEY_ADS_DOWNLOAD_VIDEO_CASE_2") val numberOfShowAds2: Int,

    @JsonName("rate_step_1") val rate_step_1: Int,

    @JsonName("rate_step_2") val rate_step_2: Int,

    @JsonName("last_version") val lastVersion: Int,

    @JsonName("min_force_version") val minForceVersion: Int,

    @JsonName("min_version") val minVersion: Int,

    @JsonName("suggest_url") val suggestUrl: String,

    @JsonName("tiktok_enable") val tiktokEnable: Boolean,

    @JsonName("mp4_resource_host") val mp4_resource_host: List<String>?,

    @JsonName("ads_enable") val adsEnable: Boolean,

    @JsonName("web_xx_ads") val web_xx_ads: Boolean?,

    @JsonName("ads_inter_enable") val adsInterEnable: Boolean?
) {
    /**
     * Both the remote switch and the device-side gate must agree; the gate is only consulted when
     * adsEnable is true.
     */
    fun shouldShowAds(): Boolean {
        return adsEnable && AdGate(MyApplication.appContext).isAdAllowed()
    }

    /**
     * Requires both values above the fixed threshold 47; minForceVersion 47 with forceVersion 48
     * passes, forceVersion 47 does not.
     */
    fun isForceVersionSupported(): Boolean {
        return minForceVersion >= 47 && forceVersion > 47
    }

    fun isMinVersionSupported(): Boolean {
        return minVersion >= 47 && lastVersion > 47
    }
}
