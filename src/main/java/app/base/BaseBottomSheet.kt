package app.base

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * Bottom sheet base; its click listeners dismiss it.
 */
open class BaseBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val DEFAULT_STYLE = 0
    }
}
