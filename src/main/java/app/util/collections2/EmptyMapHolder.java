/*
 * Shares one read-only empty map from strings to string lists; any attempt to modify it throws
 * UnsupportedOperationException.
 */
package app.util.collections2;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EmptyMapHolder {
    public static final Map<String, List<String>> EMPTY = Collections.unmodifiableMap(new HashMap<>());
}
