/*
 * Fetches a video page with Jsoup, reads its Open Graph meta tags for title, thumbnail and
 * duration, then pulls quality-keyed links out of a `const sources = {...}` script block. Each
 * link that starts with http becomes a MediaInfo in a single MediaCollection, with the page URL as
 * referer. The meta tags are read first, so every item shares the same title, thumbnail and
 * duration. The returned Resource depends only on whether the collection ended up non-empty:
 * success wraps it in a MediaWrapInfo, otherwise an error.
 */
package app.extractor

import app.browser.ui.BrowserUtils.DEFAULT_LIMIT
import app.download.MediaUtils
import app.media.CommonData
import app.media.MediaCollection
import app.media.MediaInfo
import app.media.MediaWrapInfo
import app.media2.MediaType2
import com.dorvetor.videodownloader.module.UnknownException
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import resource.Resource
import java.util.regex.Pattern
import kotlin.math.min

/**
 * Extracts video links from Anyporn video pages
 * 获取视频链接
 */
object VideoExtractor {

    /**
     * Main entry point - extracts video data from a given URL
     */
    fun extractVideo(commonData: CommonData): Resource<MediaWrapInfo> {
        val videoUrl = commonData.url
        val mediaCollection = MediaCollection(
            name = MediaUtils.buildFileName("Anyporn", System.currentTimeMillis())
        )

        // Any exception from fetching, parsing or splitting is printed and swallowed, so items
        // added before the failure are still returned.
        try {

            // 通过HTML选取
            val document: Document = Jsoup.connect(videoUrl).execute().parse()
            var title: String? = null
            var thumbnail: String? = null
            var duration: Long? = null

            for (meta in document.select("meta")) {
                val property = meta.attr("property")
                if (property.isBlank()) continue
                val content = meta.attr("content")
                when (property) {
                    // The page URL is not used
                    "og:url" -> {
                    }

                    "og:title" -> {
                        if (content == null) {
                            document.title()
                        }
                        // Caps the title at DEFAULT_LIMIT characters; shorter titles are kept
                        // whole.
                        title = content.substring(0, min(DEFAULT_LIMIT, content.length))
                    }

                    "og:image" -> {
                        thumbnail = content
                    }

                    "og:video:duration" -> duration = (content.toLongOrNull() ?: 0L) * 1000
                }
                println(property)
                println(content)
            }

            // Regular expression to match the content inside `const sources = { ... };`
            // 正则表达式，用于匹配 `const sources = { ... }` 内部的内容
            val sourcePattern =
                Pattern.compile("const\\s*sources\\s*=\\s*\\{(.*?)\\}", Pattern.DOTALL)
            val matcher = sourcePattern.matcher(document.html())

            // Only the first sources block is used; if none is found, the collection stays empty
            // and the error result is returned.
            if (matcher.find()) {
                // Extract the found source block
                // 提取找到的 source 块
                val sourceBlock: String = matcher.group(1)

                // Split the block into entries at each comma; replace() takes "\\s+" literally, not as a regex
                // 按逗号分割每一项
                val formattedData: String =
                    sourceBlock.replace("\\s+", "")
                val lines: List<String> =
                    formattedData.split(",")
                // Turn each key-value pair with an http link into a media item
                // 将每个带 http 链接的键值对转换为媒体项
                for (line2 in lines) {
                    val line = line2.trim()
                    val keyValue: Int = line.indexOf(":")
                    val key: String = line.substring(0, keyValue)
                    val value: String = line.substring(keyValue + 3, line.length - 1)
                    if (!value.isBlank() && value.startsWith("http", false)) {
                        mediaCollection.addMedia(
                            MediaInfo(
                                name = MediaUtils.buildFileName(
                                    title
                                        ?: MediaUtils.buildFileName(
                                            "Anyporn",
                                            System.currentTimeMillis()
                                        ),
                                    (value + videoUrl).hashCode().toLong()
                                ),
                                videoSrc = value,
                                fileSize = 0L,
                                quality = MediaUtils.parseQualityHeight(key),
                                thumbnail2 = thumbnail,
                                fileExtension = ".mp4",
                                mediaType = MediaType2.VIDEO,
                                createAt = System.currentTimeMillis(),
                                duration = duration ?: 0,
                                referer = videoUrl
                            )
                        )
                    }
                }
                println(lines)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Returns an error with null data when nothing was collected, including after a swallowed
        // exception.
        return if (mediaCollection.isEmpty()) {
            Resource.factory.errorWithData<MediaWrapInfo>(
                null,
                "Data empty",
                UnknownException("Data empty")
            )
        } else {
            // All links go into a single collection inside the wrapper.
            val mediaInfoWrap = MediaWrapInfo()
            mediaInfoWrap.addItem(mediaCollection)
            Resource.factory.success<MediaWrapInfo>(mediaInfoWrap)
        }
    }
}
