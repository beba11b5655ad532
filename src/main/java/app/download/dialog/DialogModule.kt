package app.download.dialog

import com.google.android.gms.internal.ads.yu0

/**
 * Module that holds the dialog definitions listed in DialogModuleDefinition.
 */
val dialogModule = yu0.b(DialogModuleDefinition)
