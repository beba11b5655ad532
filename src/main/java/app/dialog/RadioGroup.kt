/*
 * Groups views into radio items so that picking one item marks all its views and its button
 * selected and every other item's unselected.
 */
package app.dialog

import android.view.View

class RadioGroup {
    class RadioItem() {
        val views = ArrayList<View>()
        var button: View? = null
    }

    val items = ArrayList<RadioItem>()

    // Marks the item that owns the given view as selected and clears all others.
    fun select(button: View) {
        items.forEach { radio ->
            val isSelected = button in radio.views || button == radio.button
            radio.views.forEach { v ->
                v.isSelected = isSelected
            }
            radio.button?.isSelected = isSelected
        }
    }

    /**
     * Items whose button is null get no listener.
     */
    fun setClickListeners(listener: (View) -> Unit) {
        items.forEach { radio ->
            radio.button?.setOnClickListener(RadioClickListener(listener, this, radio))
        }
    }
}
