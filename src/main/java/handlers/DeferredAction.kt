/*
 * Has two unrelated roles, chosen by which method is called. run picks one of two callbacks based
 * on the ad state, and apply runs SQL on a database.
 */
package handlers

import ads.AdsController
import android.database.sqlite.SQLiteDatabase
import listeners.Action
import java.io.Serializable

internal class DeferredAction(
	private val owner: Any,
	private val firstArg: Serializable,
	private val secondArg: Serializable
) : DownloadDatabase.DatabaseTask,
	Action {
	override fun run() {
		owner as AdsController
		firstArg as (() -> Unit)
		secondArg as (() -> Unit)
		// firstArg runs when ads can be shown; otherwise secondArg runs.
		if (owner.adsState.canShowAds()) {
			firstArg()
		} else {
			secondArg()
		}
	}

	override fun apply(database: Any?): Any? {
		owner as DownloadDatabase
		firstArg as String
		secondArg as String
		database as SQLiteDatabase
		database.compileStatement(firstArg)
			.execute()
		DownloadDatabase.forEachRow(
			database.rawQuery(secondArg, null),
			VideoMenuHandler(owner)
		)
		// After the queried rows are handled, events with 16 or more attempts are deleted.
		database.compileStatement("DELETE FROM events WHERE num_attempts >= 16")
			.execute()
		return null
	}
}
