package app.popupmenu

/**
 * Told which row of the browser's "more" menu was tapped.
 */
interface MenuListener {
	/**
	 * Called once for each tap, with that row's event.
	 */
	fun onMenuItemSelected(menuEvent: MenuEvent)
}
