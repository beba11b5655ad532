/*
 * Gets the AssetManager of the View that hosts a drawable and sets up empty caches, with .ttf as
 * the font file extension.
 */
package manager;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;

import java.util.HashMap;

import lottie.FontAssetDelegate;

import model.SparseCache;

import utils.Logs;

public final class FontAssetManager {

    public final AssetManager assetManager;

    public final String fontExtension = ".ttf";

    public final SparseCache<String> fontCache = new SparseCache<>();

    public final HashMap fontTypefaces = new HashMap();

    public final HashMap fontFamilies = new HashMap();

    public FontAssetManager(Drawable.Callback callback, @Nullable FontAssetDelegate delegate) {
        // Without a View there is no Context to read assets from, so the warning is logged and
        // assetManager stays null for the life of the object.
        if (!(callback instanceof View)) {
            Logs.warn("LottieDrawable must be inside of a view for images to work.");
            assetManager = null;
            return;
        }

        Context context = ((View) callback).getContext();
        assetManager = context.getAssets();
    }

}
