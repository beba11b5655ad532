/*
 * Pairs an icon and title resource with an enum identifier so each popup row can be drawn and its
 * click dispatched.
 */
package app.popupmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

class MenuEvent(
	@DrawableRes val iconRes: Int,
	@StringRes val titleRes: Int,
	val itemID: MenuItem2
) {
	enum class MenuItem2 {
		NEW_TAB,
		SHARE,
		COPY_LINK,
		HISTORY,
		BOOKMARK,
		ADD_BOOKMARK,
		DESKTOP_SITE,
		SHARE_WITH_FRIEND,
		FEEDBACK,
		REVIEW,
		SETTING
	}
}
