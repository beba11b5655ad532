/*
 * One recommended site: its link, display title and drawable resource id for its icon.
 */
package recommend

import androidx.annotation.DrawableRes

data class RecommendItemUI(
    val id: Long,
    val link: String,
    val title: String,
    @DrawableRes
    val thumbnail: Int,
)
