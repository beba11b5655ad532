/*
 * Names the kinds of media and maps file names, image URLs and stored directory strings onto them,
 * with ANY as the fallback for anything unmatched. MediaType is an alias for the same enum.
 */
package app.media2

/**
 * dir is var, so changing it at runtime changes what fromDir matches.
 */
enum class MediaType2(var dir: String) {
    AUDIO("AUDIO"),
    VIDEO("VIDEO"),
    IMAGE("IMAGE"),
    ANY("ANY");

    companion object {
        /**
         * Matching is case-sensitive on the name's ending: "clip.mp4" gives VIDEO but "clip.MP4"
         * gives ANY, as does a URL with a query after the extension.
         */
        fun fromFileName(fileName: String): MediaType2 {
            return when {
                fileName.endsWith(".mp4") ||
                fileName.endsWith(".webm") ||
                fileName.endsWith(".3gp") ||
                fileName.endsWith(".3g2") ||
                fileName.endsWith(".flv") ||
                fileName.endsWith(".svi") ||
                fileName.endsWith(".m4v") ||
                fileName.endsWith(".mpeg") ||
                fileName.endsWith(".mpg") ||
                fileName.endsWith(".m4p") ||
                fileName.endsWith(".amv") ||
                fileName.endsWith(".avi") ||
                fileName.endsWith(".mkv") ||
                fileName.endsWith(".ogv") ->
                    VIDEO
                fileName.endsWith(".m4a") ||
                fileName.endsWith(".mp3") ||
                fileName.endsWith(".flac") ||
                fileName.endsWith(".wav") ||
                fileName.endsWith(".wma") ||
                fileName.endsWith(".aa") ||
                fileName.endsWith(".aax") ||
                fileName.endsWith(".m4b") ||
                fileName.endsWith(".mmf") ||
                fileName.endsWith(".ogg") ||
                fileName.endsWith(".oga") ||
                fileName.endsWith(".mogg") ||
                fileName.endsWith(".aac") ||
                fileName.endsWith(".amr") ->
                    AUDIO
                fileName.endsWith(".png") ||
                fileName.endsWith(".jpg") ||
                fileName.endsWith(".gif") ||
                fileName.endsWith(".gifv") ->
                    IMAGE
                else -> ANY
            }
        }

        /**
         * Falls back to ".jpg" for anything unmatched, including uppercase endings; ".gifv" does
         * not end in ".gif", so the check order does not hide it.
         */
        fun imageExtension(imageUrl: String): String {
            return when {
                imageUrl.endsWith(".png") -> ".png"
                imageUrl.endsWith(".jpg") -> ".jpg"
                imageUrl.endsWith(".gif") -> ".gif"
                imageUrl.endsWith(".gifv") -> ".gifv"
                else -> ".jpg"
            }
        }

        /**
         * Compares case-insensitively, so "video" gives VIDEO; null or any other string gives ANY.
         */
        fun fromDir(dir: String?): MediaType2 {
            val sDir = dir?.lowercase()
            return when {
                sDir == AUDIO.dir.lowercase() -> AUDIO
                sDir == VIDEO.dir.lowercase() -> VIDEO
                sDir == IMAGE.dir.lowercase() -> IMAGE
                else -> ANY
            }
        }
    }
}

typealias MediaType = MediaType2
