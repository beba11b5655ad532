/*
 * Pairs a sort key, name or time, with a direction, ascending or descending. Both fields stay
 * public and mutable, so either can be changed in place.
 */
package app.prefs;

public final class ItemQuery {
    public SortDirection direction;
    public SortKey key;

    public enum SortDirection {
        ASC,
        DES
    }

    public enum SortKey {
        NAME,
        TIME
    }

    public ItemQuery(SortKey sortKey, SortDirection sortDirection) {
        this.key = sortKey;
        this.direction = sortDirection;
    }
}
