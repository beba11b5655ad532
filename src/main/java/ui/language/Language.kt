/*
 * Each constant pairs a locale code with a string resource for its display name and a drawable for
 * its flag, so one value carries everything a language row shows.
 */
package ui.language

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.dorvetor.videodownloader.R

/**
 * The languages the app offers; the empty code is the device's own language.
 */
enum class Language(val langCode: String, @StringRes val langNameStringId: Int, @DrawableRes val flagDrawableId: Int) {
    DEFAULT("", R.string.default_, R.drawable.ic_flag_default),
    ENGLISH("en", R.string.lang_english, R.drawable.ic_flag_en),
    SPANISH("es", R.string.lang_spanish, R.drawable.ic_flag_es),
    PORTUGUESE("pt", R.string.lang_portuguese, R.drawable.ic_flag_pt),
    FRENCH("fr", R.string.lang_french, R.drawable.ic_flag_fr),
    GERMAN("de", R.string.lang_german, R.drawable.ic_flag_de),
    HINDI("hi", R.string.lang_hindi, R.drawable.ic_flag_hi),
    /**
     * "in" is the older ISO 639 code for Indonesian; the current one is "id".
     */
    INDONESIAN("in", R.string.lang_indonesian, R.drawable.ic_flag_in),
    VIETNAMESE("vi", R.string.lang_vietnamese, R.drawable.ic_flag_vi)
}
