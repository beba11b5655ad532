package media.hls;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * State of one HLS session: a metadata JSON object (prefix, key, iv, ts) and the segment URLs,
 * kept in two lists chosen by the parity of the discontinuities seen so far.
 */
public final class HlsSession {

    /**
     * No code here reads or writes id.
     */
    public int id;

    /** Session metadata (prefix, key, iv, ts). */
    public final JSONObject meta = new JSONObject();

    /** Segment lists for an even and an odd number of discontinuities. */
    public final JSONArray evenUrls = new JSONArray();
    public final JSONArray oddUrls = new JSONArray();

    /** Total discontinuities seen so far. */
    public int discontinuities;

    /** Fills {@link #meta} with the key, the IV and the longer of the two segment lists. */
    public void buildPayload() {
        // JSONObject.put throws JSONException, caught below; meta keeps whatever was put before
        // the failure.
        try {
            String key = "", iv = "";
            if (!TextUtils.isEmpty(key))
                meta.put("key", key);
            if (!TextUtils.isEmpty(iv))
                meta.put("iv", iv);
            // A tie goes to oddUrls, so when both lists are empty the empty odd list is stored as
            // ts.
            if (evenUrls.length() > oddUrls.length()) {
                meta.put("ts", evenUrls);
            } else {
                meta.put("ts", oddUrls);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
