/*
 * Room type converter that maps a stored dir string to a MediaType2. Null, or any string matching
 * no dir, becomes ANY.
 */
package app.database

import androidx.room.TypeConverter
import app.media2.MediaType2
import java.io.Serializable

class MediaTypeConverter : Serializable {

    @TypeConverter
    fun toMediaType(value: String?): MediaType2 = when (value) {
        MediaType2.VIDEO.dir -> MediaType2.VIDEO
        MediaType2.AUDIO.dir -> MediaType2.AUDIO
        MediaType2.IMAGE.dir -> MediaType2.IMAGE
        else -> MediaType2.ANY
    }
}
