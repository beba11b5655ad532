/*
 * Shows a cancelable dialog with one entry per Language value. Each entry is labelled in its own
 * language, or with the default string when its code is empty. The current choice is marked from
 * AppSettings.getLanguageCode. Choosing an item saves its code to PreferenceStore, starts
 * HomeActivity in a cleared task and closes the dialog.
 */
package language

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.prefs.AppSettings
import app.prefs.PreferenceStore
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.home.HomeActivity
import ui.language.LanguageAdapter
import ui.language.LanguageItem
import ui.language.Language
import java.util.Locale

class LanguageDialog(context: Context) : AlertDialog(context) {
    val languageAdapter = LanguageAdapter()

    init {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.dialog_language, null, false)
        // Fails fast, naming the missing resource, if the layout has no list view.
        val rcvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rcvLanguage)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.rcvLanguage)
            )
        // Assumes the root of dialog_language is a LinearLayoutCompat; any other root type throws
        // ClassCastException here.
        setView(view as LinearLayoutCompat)
        setCancelable(true)
        rcvLanguage.adapter = languageAdapter
        val languages: MutableList<LanguageItem> = mutableListOf()
        for (language in Language.values()) {
            if (language.langCode.isNotEmpty()) {
                // The locale names itself: code "fr" yields "français", so each entry reads in its
                // own language.
                val locale = Locale(language.langCode)
                languages.add(LanguageItem(locale.getDisplayName(locale), language))
            } else {
                languages.add(LanguageItem(context.getString(R.string.default_), language))
            }
        }
        languageAdapter.setData(languages)
        languageAdapter.updateSelection(AppSettings.getLanguageCode())
        languageAdapter.onItemClick = { _, item ->
            PreferenceStore.getInstance().putValue(item.langCode, "settings.lang.code.key")
            // Restart from the home screen with a fresh task
            val intent = Intent(context, HomeActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(intent)
            dismiss()
        }
    }
}
