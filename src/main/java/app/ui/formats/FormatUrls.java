package app.ui.formats;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The direct MP4 links the page's stream data lists per resolution; Gson leaves a resolution the
 * page does not have null.
 */
public final class FormatUrls {

    /**
     * The annotation values are the resolution keys in the stream JSON, so they must match it
     * exactly. The field names can change freely.
     */
    @SerializedName("240p")
    private List<String> data240p;
    @SerializedName("320p")
    private List<String> data320p;
    @SerializedName("480p")
    private List<String> data480p;
    @SerializedName("720p")
    private List<String> data720p;
    @SerializedName("1080p")
    private List<String> data1080p;
    @SerializedName("4k")
    private List<String> data4k;

    /**
     * Each getter returns null when the page lists no links for that resolution, so callers must
     * check before iterating.
     */
    public List<String> get240p() {
        return data240p;
    }

    public List<String> get320p() {
        return data320p;
    }

    public List<String> get480p() {
        return data480p;
    }

    public List<String> get720p() {
        return data720p;
    }

    public List<String> get1080p() {
        return data1080p;
    }

    public List<String> get4k() {
        return data4k;
    }
}
