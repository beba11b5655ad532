/*
 * Runs the caller's callback with the clicked view first, then selects the item inside its group.
 */
package app.dialog

import android.view.View

class RadioClickListener(private val onChange: (View) -> Unit, private val group: RadioGroup, private val radio: RadioGroup.RadioItem) : View.OnClickListener {

    override fun onClick(view: View) {
        onChange.invoke(view)
        group.select(radio.button!!)
    }
}
