package app.ui2

import com.google.android.material.snackbar.Snackbar

class SnackbarHolder {

    companion object {

        /**
         * One reference shared by all callers; assigning replaces whatever was held before.
         */
        var snackbar: Snackbar? = null
    }
}
