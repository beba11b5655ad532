/*
 * Inflates the adapter_media_item layout and binds its LinearLayoutCompat root and eight children:
 * a checkbox, four image views and three text views. A single inflate method does both jobs. It
 * inflates without attaching, checks each child in field order inside a labeled block, and returns
 * the binding from inside that block only if every lookup succeeded. A failed lookup records its
 * ID and breaks out, and the one throw after the block turns that ID into a readable resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class MediaItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat root;

    @NonNull
    public final AppCompatCheckBox cbSelected;

    @NonNull
    public final AppCompatImageView ivMediaTypeThumb;

    @NonNull
    public final AppCompatImageView ivMoreOption;

    @NonNull
    public final AppCompatImageView ivThumbnail;

    @NonNull
    public final AppCompatImageView ivThumbnailDefault;

    @NonNull
    public final TextView tvDuration;

    @NonNull
    public final AppCompatTextView tvFileLength;

    @NonNull
    public final TextView tvFileName;

    public MediaItemBinding(
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull AppCompatCheckBox appCompatCheckBox,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull AppCompatImageView appCompatImageView2,
            @NonNull AppCompatImageView appCompatImageView3,
            @NonNull AppCompatImageView appCompatImageView4,
            @NonNull TextView textView,
            @NonNull AppCompatTextView appCompatTextView,
            @NonNull TextView textView2
    ) {
        this.root = linearLayoutCompat;
        this.cbSelected = appCompatCheckBox;
        this.ivMediaTypeThumb = appCompatImageView;
        this.ivMoreOption = appCompatImageView2;
        this.ivThumbnail = appCompatImageView3;
        this.ivThumbnailDefault = appCompatImageView4;
        this.tvDuration = textView;
        this.tvFileLength = appCompatTextView;
        this.tvFileName = textView2;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

    /**
     * Takes no attach flag and has no separate bind: root only supplies layout parameters, so the
     * caller must add the returned view to a parent itself.
     */
    @NonNull
    public static MediaItemBinding inflate(@NonNull LayoutInflater layoutInflater,
                                           @Nullable ViewGroup root) {
        final View rootView = layoutInflater.inflate(R.layout.adapter_media_item, root, false);
        // Assigned only on a failed lookup; definite assignment still holds at the throw, because
        // the block can only be left by a break, and each break follows an assignment.
        int id;
        // The labeled block gives every failed check one shared exit, so the exception is built in
        // a single place instead of once per view.
        missingId:
        {
            // Each check sets id to the absent view's ID before breaking; for example, if only
            // ivThumbnail is absent, the first three lookups pass and id becomes R.id.ivThumbnail.
            AppCompatCheckBox cbSelected = ViewBindings.findChildViewById(rootView, R.id.cbSelected);
            if (cbSelected == null) {
                id = R.id.cbSelected;
                break missingId;
            }
            AppCompatImageView ivMediaTypeThumb = ViewBindings.findChildViewById(rootView, R.id.ivMediaTypeThumb);
            if (ivMediaTypeThumb == null) {
                id = R.id.ivMediaTypeThumb;
                break missingId;
            }
            AppCompatImageView ivMoreOption = ViewBindings.findChildViewById(rootView, R.id.ivMoreOption);
            if (ivMoreOption == null) {
                id = R.id.ivMoreOption;
                break missingId;
            }
            AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, R.id.ivThumbnail);
            if (ivThumbnail == null) {
                id = R.id.ivThumbnail;
                break missingId;
            }
            AppCompatImageView ivThumbnailDefault = ViewBindings.findChildViewById(rootView, R.id.ivThumbnailDefault);
            if (ivThumbnailDefault == null) {
                id = R.id.ivThumbnailDefault;
                break missingId;
            }
            TextView tvDuration = ViewBindings.findChildViewById(rootView, R.id.tvDuration);
            if (tvDuration == null) {
                id = R.id.tvDuration;
                break missingId;
            }
            AppCompatTextView tvFileLength = ViewBindings.findChildViewById(rootView, R.id.tvFileLength);
            if (tvFileLength == null) {
                id = R.id.tvFileLength;
                break missingId;
            }
            TextView tvFileName = ViewBindings.findChildViewById(rootView, R.id.tvFileName);
            if (tvFileName == null) {
                id = R.id.tvFileName;
                break missingId;
            }
            // Reached only when all eight lookups returned non-null; the root cast throws
            // ClassCastException if the layout's root is not a LinearLayoutCompat.
            return new MediaItemBinding((LinearLayoutCompat) rootView, cbSelected, ivMediaTypeThumb,
                    ivMoreOption, ivThumbnail, ivThumbnailDefault, tvDuration, tvFileLength,
                    tvFileName);
        }
        // The message is the fixed prefix followed by the full resource name of the first absent
        // view.
        throw new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
