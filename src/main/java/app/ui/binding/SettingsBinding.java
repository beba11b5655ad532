/*
 * Binds the fragment_setting layout: a RelativeLayout root with a back image view, three
 * LinearLayoutCompat rows, a SwitchCompat and eleven TextViews. inflate creates the tree and calls
 * bind. bind checks all sixteen children in field order within a labeled block, keeping the ID
 * under test in id, so a null lookup breaks out and the code after the block throws with that ID's
 * resource name. The constructor stores its arguments by position; the first four children have
 * parameter names that differ from their fields, while the rest share names.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dorvetor.videodownloader.R;

public final class SettingsBinding implements ViewBinding {
    /**
     * A RelativeLayout, unlike the LinearLayoutCompat or ConstraintLayout roots of the other
     * bindings; bind casts the inflated root to this type.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatImageView ivBack;

    /**
     * The three LinearLayoutCompat fields are filled in order from linearLayoutCompat,
     * linearLayoutCompat2 and linearLayoutCompat3; because the types match, reordering those
     * arguments would compile and silently mix up the rows.
     */
    @NonNull
    public final LinearLayoutCompat lnBlockAds;

    @NonNull
    public final LinearLayoutCompat lnLanguage;

    @NonNull
    public final LinearLayoutCompat lnSearchEngine;

    /**
     * The view with this ID must be a SwitchCompat or a subclass, or the typed assignment in bind
     * throws.
     */
    @NonNull
    public final SwitchCompat switchBlockAds;

    /**
     * The eleven TextView fields from here on share one type, so only names and positions keep
     * them apart; bind passes them in this same order.
     */
    @NonNull
    public final TextView tvDownloadLocation;

    @NonNull
    public final TextView tvLanguage;

    @NonNull
    public final TextView tvStatusBlockAds;

    @NonNull
    public final TextView tvSearchEngine;

    @NonNull
    public final TextView tvClearCache;

    @NonNull
    public final TextView tvClearCookies;

    @NonNull
    public final TextView tvClearHistory;

    @NonNull
    public final TextView tvHowToDownload;

    @NonNull
    public final TextView tvHowToDownloadTwitter;

    @NonNull
    public final TextView tvPolicy;

    @NonNull
    public final TextView tvVersion;

    /**
     * Stores each argument in its matching field; it does no lookup or check itself, so a direct
     * caller must pass the views in this exact order.
     */
    public SettingsBinding(
            @NonNull RelativeLayout relativeLayout,
            @NonNull AppCompatImageView appCompatImageView,
            @NonNull LinearLayoutCompat linearLayoutCompat,
            @NonNull LinearLayoutCompat linearLayoutCompat2,
            @NonNull LinearLayoutCompat linearLayoutCompat3,
            @NonNull SwitchCompat switchBlockAds,
            @NonNull TextView tvDownloadLocation,
            @NonNull TextView tvLanguage,
            @NonNull TextView tvStatusBlockAds,
            @NonNull TextView tvSearchEngine,
            @NonNull TextView tvClearCache,
            @NonNull TextView tvClearCookies,
            @NonNull TextView tvClearHistory,
            @NonNull TextView tvHowToDownload,
            @NonNull TextView tvHowToDownloadTwitter,
            @NonNull TextView tvPolicy,
            @NonNull TextView tvVersion
    ) {
        this.root = relativeLayout;
        this.ivBack = appCompatImageView;
        this.lnBlockAds = linearLayoutCompat;
        this.lnLanguage = linearLayoutCompat2;
        this.lnSearchEngine = linearLayoutCompat3;
        this.switchBlockAds = switchBlockAds;
        this.tvDownloadLocation = tvDownloadLocation;
        this.tvLanguage = tvLanguage;
        this.tvStatusBlockAds = tvStatusBlockAds;
        this.tvSearchEngine = tvSearchEngine;
        this.tvClearCache = tvClearCache;
        this.tvClearCookies = tvClearCookies;
        this.tvClearHistory = tvClearHistory;
        this.tvHowToDownload = tvHowToDownload;
        this.tvHowToDownloadTwitter = tvHowToDownloadTwitter;
        this.tvPolicy = tvPolicy;
        this.tvVersion = tvVersion;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }

  @NonNull
  public static SettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false returns the RelativeLayout itself, with parent used only for layout
    // parameters.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    // parent must be non-null when attachToParent is true, because it is dereferenced here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only the first absent view is reported; for example, with both tvClearCookies and tvPolicy
      // absent, the check for tvClearCookies breaks with id set to its ID, and tvPolicy is never
      // looked up.
      id = R.id.ivBack;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.lnBlockAds;
      LinearLayoutCompat lnBlockAds = ViewBindings.findChildViewById(rootView, id);
      if (lnBlockAds == null) {
        break missingId;
      }

      id = R.id.lnLanguage;
      LinearLayoutCompat lnLanguage = ViewBindings.findChildViewById(rootView, id);
      if (lnLanguage == null) {
        break missingId;
      }

      id = R.id.lnSearchEngine;
      LinearLayoutCompat lnSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (lnSearchEngine == null) {
        break missingId;
      }

      // If a view with this ID exists but is not a SwitchCompat, the assignment throws
      // ClassCastException rather than taking the break.
      id = R.id.switchBlockAds;
      SwitchCompat switchBlockAds = ViewBindings.findChildViewById(rootView, id);
      if (switchBlockAds == null) {
        break missingId;
      }

      id = R.id.tvDownloadLocation;
      TextView tvDownloadLocation = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadLocation == null) {
        break missingId;
      }

      id = R.id.tvLanguage;
      TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
      if (tvLanguage == null) {
        break missingId;
      }

      id = R.id.tvStatusBlockAds;
      TextView tvStatusBlockAds = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusBlockAds == null) {
        break missingId;
      }

      id = R.id.tvSearchEngine;
      TextView tvSearchEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchEngine == null) {
        break missingId;
      }

      id = R.id.tvClearCache;
      TextView tvClearCache = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCache == null) {
        break missingId;
      }

      id = R.id.tvClearCookies;
      TextView tvClearCookies = ViewBindings.findChildViewById(rootView, id);
      if (tvClearCookies == null) {
        break missingId;
      }

      id = R.id.tvClearHistory;
      TextView tvClearHistory = ViewBindings.findChildViewById(rootView, id);
      if (tvClearHistory == null) {
        break missingId;
      }

      id = R.id.tvHowToDownload;
      TextView tvHowToDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToDownload == null) {
        break missingId;
      }

      id = R.id.tvHowToDownloadTwitter;
      TextView tvHowToDownloadTwitter = ViewBindings.findChildViewById(rootView, id);
      if (tvHowToDownloadTwitter == null) {
        break missingId;
      }

      id = R.id.tvPolicy;
      TextView tvPolicy = ViewBindings.findChildViewById(rootView, id);
      if (tvPolicy == null) {
        break missingId;
      }

      id = R.id.tvVersion;
      TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvVersion == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups succeed; the root cast requires the inflated root to
      // be a RelativeLayout.
      return new SettingsBinding((RelativeLayout) rootView, ivBack, lnBlockAds, lnLanguage, lnSearchEngine, switchBlockAds, tvDownloadLocation, tvLanguage, tvStatusBlockAds, tvSearchEngine, tvClearCache, tvClearCookies, tvClearHistory, tvHowToDownload, tvHowToDownloadTwitter, tvPolicy, tvVersion);
    }
    // Converts the ID recorded at the break into its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
