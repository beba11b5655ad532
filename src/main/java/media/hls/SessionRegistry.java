package media.hls;

import java.util.ArrayList;

/**
 * Shared list of HLS sessions.
 */
public final class SessionRegistry {
    /**
     * Plain ArrayList with no synchronization; callers on several threads must lock around it
     * themselves.
     */
    public static ArrayList<HlsSession> sessions = new ArrayList<>();
}
