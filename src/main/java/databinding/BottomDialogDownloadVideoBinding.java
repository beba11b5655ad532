/*
 * Holds the twelve views of the single-video download sheet as typed fields, so callers do not
 * repeat lookups. Nothing here finds or inflates views: the constructor only stores what it is
 * given, and getRoot hands back the ConstraintLayout passed first. Every field is final, so a
 * binding stays tied to one view tree for its whole life.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binds the single-video download sheet; DownloadOneVideoDialog looks the views up itself and
 * passes them in id order.
 */
public final class BottomDialogDownloadVideoBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameLayout frameAds;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivThumbnailVideo;

    @NonNull
    public final LinearLayoutCompat lnClose;

    @NonNull
    public final LinearLayoutCompat lnDownload;

    @NonNull
    public final LinearLayoutCompat lnRename;

    @NonNull
    public final RecyclerView rcvQuality;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final TextView tvFileSize;

    @NonNull
    public final TextView tvTitleVideo;

    /**
     * Typed as a plain View, so any kind of view filling this role is accepted.
     */
    @NonNull
    public final View viewLine;

    /**
     * Arguments are positional and several share a type (three LinearLayoutCompat, three TextView,
     * two AppCompatImageView), so swapping two of them still compiles and silently wires a click
     * or a text to the wrong view.
     */
    public BottomDialogDownloadVideoBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull FrameLayout frameAds,
            @NonNull AppCompatImageView ivClose,
            @NonNull AppCompatImageView ivThumbnailVideo,
            @NonNull LinearLayoutCompat lnClose,
            @NonNull LinearLayoutCompat lnDownload,
            @NonNull LinearLayoutCompat lnRename,
            @NonNull RecyclerView rcvQuality,
            @NonNull TextView tvDuration,
            @NonNull TextView tvFileSize,
            @NonNull TextView tvTitleVideo,
            @NonNull View viewLine
    ) {
        this.rootView = rootView;
        this.frameAds = frameAds;
        this.ivClose = ivClose;
        this.ivThumbnailVideo = ivThumbnailVideo;
        this.lnClose = lnClose;
        this.lnDownload = lnDownload;
        this.lnRename = lnRename;
        this.rcvQuality = rcvQuality;
        this.tvDuration = tvDuration;
        this.tvFileSize = tvFileSize;
        this.tvTitleVideo = tvTitleVideo;
        this.viewLine = viewLine;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }
}
