/*
 * Lists three modes for initializing lazy values: synchronized, publication and none.
 */
package app.util.lazy;

public enum LazyThreadSafetyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
