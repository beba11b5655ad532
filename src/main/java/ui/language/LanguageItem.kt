/*
 * Row model that pairs a display name with a Language and copies that language's name string id,
 * flag drawable and code; selected can be toggled.
 */
package ui.language

class LanguageItem(val langName: String, val lang: Language, var selected: Boolean = false) {
    val langNameId = lang.langNameStringId
    val langFlag = lang.flagDrawableId
    val langCode = lang.langCode
}
