package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a card with four action rows. The rows' icons and texts are taken as arguments but not
 * kept.
 */
public final class MultiActionCardBinding implements ViewBinding {
    @NonNull public final CardView root;

    @NonNull public final LinearLayoutCompat lnAddToPrivate;

    @NonNull public final LinearLayoutCompat lnConvertAudio;

    @NonNull public final LinearLayoutCompat lnDelete;

    @NonNull public final LinearLayoutCompat lnDownloadPath;

    /**
     * Only the four row layouts are stored. The four image views and six text views are discarded,
     * so they must be reached through the rows if needed.
     */
    public MultiActionCardBinding(@NonNull CardView rootView,
            @NonNull AppCompatImageView ivAddToPrivate, @NonNull AppCompatImageView ivConvertAudio,
            @NonNull AppCompatImageView ivDelete, @NonNull AppCompatImageView ivDownloadPath,
            @NonNull LinearLayoutCompat lnAddToPrivate, @NonNull LinearLayoutCompat lnConvertAudio,
            @NonNull LinearLayoutCompat lnDelete, @NonNull LinearLayoutCompat lnDownloadPath,
            @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
            @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text6) {
        this.root = rootView;
        this.lnAddToPrivate = lnAddToPrivate;
        this.lnConvertAudio = lnConvertAudio;
        this.lnDelete = lnDelete;
        this.lnDownloadPath = lnDownloadPath;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}
