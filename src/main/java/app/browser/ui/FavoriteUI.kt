/*
 * One favourite link, with its title, thumbnail and colour.
 */
package app.browser.ui

data class FavoriteItem(
    val id: Long,
    val link: String,
    val title: String,
    val thumbnail: Any,
    val isDefault: Boolean,
    val color: Int
)
