package vimeo

import com.google.gson.annotations.SerializedName

/**
 * The part of Vimeo's player config that lists the progressive mp4 files.
 */
class VimeoUrlConfigResponse(
    @SerializedName("request") val request: Request?
) {
    /**
     * Every field is nullable because Gson leaves any key missing from the JSON as null, even in a
     * Kotlin non-null type.
     */
    class Request(@SerializedName("files") val files: Files?)

    class Files(@SerializedName("progressive") val progressive: List<Progressive>?)

    class Progressive(
        @SerializedName("url") val url: String?,
        @SerializedName("quality") val quality: String?
    )
}
