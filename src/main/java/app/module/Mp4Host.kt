/*
 * Gson model for the mp4_resource_host string list; null when absent.
 */
package app.module

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

data class Mp4Host (
        @SerializedName("mp4_resource_host")
        val mp4ResourceHost: ArrayList<String>?
)
