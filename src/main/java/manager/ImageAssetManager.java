/*
 * Keeps image assets keyed by string for a drawable hosted in an Android View, along with the
 * normalised image folder and the view's Context. A bitmap can be attached to an asset under a
 * lock.
 */
package manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import lottie.ImageAsset;
import lottie.ImageAssetDelegate;

import java.util.HashMap;
import java.util.Map;

import utils.Logs;

public final class ImageAssetManager {
    public static final Object lock = new Object();

    public final String imageFolder;
    public final Context context;
    public final Map<String, ImageAsset> assets;

    public ImageAssetManager(Drawable.Callback callback, String sourcePath, ImageAssetDelegate delegate, Map<String, ImageAsset> imageAssets) {
        // Adds a trailing slash so file names can be joined on directly; for example, images
        // becomes images/. Null or empty paths are left as they are.
        if (!TextUtils.isEmpty(sourcePath) && sourcePath.charAt(sourcePath.length() - 1) != '/') {
            sourcePath = sourcePath + '/';
        }

        this.imageFolder = sourcePath;

        if (!(callback instanceof View)) {
            Logs.warn("LottieDrawable must be inside of a view for images to work.");
            assets = new HashMap<>();
            context = null;
            return;
        }

        context = ((View) callback).getContext();
        this.assets = imageAssets;
    }

    /**
     * The lock is static, so updates are serialised across all instances. The key must already be
     * in assets; otherwise the assignment throws NullPointerException.
     */
    public final void setBitmap(String key, @Nullable Bitmap bitmap) {
        synchronized (lock) {
            ImageAsset imageAsset = assets.get(key);
            imageAsset.bitmap = bitmap;
        }
    }

}
