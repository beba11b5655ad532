/*
 * Insertion adapter that writes a TabHistoryItem into tab_history with INSERT OR REPLACE;
 * insertHistory runs it in a transaction.
 */
package app.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.history.TabHistoryItem;

public final class TabHistoryInserter extends EntityInsertionAdapter<TabHistoryItem> {
    public TabHistoryInserter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `tab_history` (`id`,`link`,`title`,`modify_date`," +
                "`is_home_page`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, TabHistoryItem value) {
        // historyId is bound directly, without the nullif(?, 0) used by the bookmark and history
        // inserters, so an id of 0 is stored as 0.
        stmt.bindLong(1, value.historyId);
        if (value.linkUrl == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, value.linkUrl);
        }
        if (value.pageTitle == null) {
            stmt.bindNull(3);
        } else {
            stmt.bindString(3, value.pageTitle);
        }
        stmt.bindLong(4, value.modifyDate);
        final int _tmp;
        // is_home_page is stored as 1 or 0 and read back as true for any nonzero value.
        _tmp = value.isHomePage ? 1 : 0;
        stmt.bindLong(5, _tmp);
    }
}
