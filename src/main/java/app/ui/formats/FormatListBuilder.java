/*
 * Turns the per-resolution URL lists of a FormatUrls into one MediaCollection of MP4 video entries
 * and appends it to the MediaWrapInfo's list. Resolutions are checked in a fixed order: 240P,
 * 320P, 480P, 720P, 1080P, 4K. Each one adds at most one entry, built from the first URL in its
 * list, and a null or empty list adds nothing. The collection is appended even when it holds no
 * entries.
 */
package app.ui.formats;

import app.download.MediaUtils;
import app.media.CommonData;
import app.media.MediaCollection;
import app.media.MediaInfo;
import app.media.MediaWrapInfo;
import app.media2.MediaType2;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class FormatListBuilder {

    /**
     * Example: if get240p returns [a, b], get720p returns an empty list and the others return
     * null, the collection gets one entry labelled 240P with URL a. That collection is then added
     * to the wrapper's list.
     */
    public static void addFormats(
            MediaWrapInfo mediaWrapInfo,
            CommonData metadata,
            FormatUrls formatUrls
    ) {
        // The collection title comes from its own buildFileNameWithTimestamp call. Each entry
        // calls it again, so entry names are not taken from this value.
        String formatTitle = MediaUtils.buildFileNameWithTimestamp(metadata.getTitle());
        MediaCollection formatList = new MediaCollection(new ArrayList<MediaInfo>(), formatTitle, null, null);

        List<String> data240p = formatUrls.get240p();
        if (data240p != null) {
            // firstOrNull gives null for an empty list, so an empty list is handled the same way
            // as a missing one.
            String url = CollectionsKt.firstOrNull(data240p);
            if (url != null) {
                // Each entry records the page URL from metadata and its own
                // System.currentTimeMillis reading, so entries built in one pass can carry
                // slightly different times. The two 0L values and the remaining flags and nulls
                // are the same for every resolution.
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "240P",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null , null ,
                        null, false
                ));
            }
        }

        // 320P is checked after 240P, and the later blocks continue upward, so entries in the
        // collection run from lowest to highest resolution.
        List<String> data320p = formatUrls.get320p();
        if (data320p != null) {
            String url = CollectionsKt.firstOrNull(data320p);
            if (url != null) {
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "320P",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null , null ,
                        null, false
                ));
            }
        }
        List<String> data480p = formatUrls.get480p();
        if (data480p != null) {
            String url = CollectionsKt.firstOrNull(data480p);
            if (url != null) {
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "480P",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null , null ,
                        null, false
                ));
            }
        }

        List<String> data720p = formatUrls.get720p();
        if (data720p != null) {
            String url = CollectionsKt.firstOrNull(data720p);
            if (url != null) {
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "720P",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null , null ,
                        null, false
                ));
            }
        }

        List<String> data1080p = formatUrls.get1080p();
        if (data1080p != null) {
            String url = CollectionsKt.firstOrNull(data1080p);
            if (url != null) {
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "1080P",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null , null ,
                        null, false
                ));
            }
        }

        // The 4K entry is labelled 4K rather than with a P suffix, but is otherwise built like the
        // others.
        List<String> data4k = formatUrls.get4k();
        if (data4k != null) {
            String url = CollectionsKt.firstOrNull(data4k);
            if (url != null) {
                formatList.addMedia(new MediaInfo(
                        MediaUtils.buildFileNameWithTimestamp(metadata.getTitle()),
                        url,
                        null,
                        "4K",
                        null,
                        ".mp4",
                        MediaType2.VIDEO,
                        System.currentTimeMillis(),
                        0L,
                        0L,
                        metadata.getPageUrl(),
                        false, false, "", null ,
                        null,
                        null, false
                ));
            }
        }

        // The list returned by getListMediaItem is changed in place. The method returns nothing,
        // so callers see the result only through mediaWrapInfo.
        mediaWrapInfo.getListMediaItem().add(formatList);
    }
}
