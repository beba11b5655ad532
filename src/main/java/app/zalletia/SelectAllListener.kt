/*
 * Mirrors the select-all checkbox onto the dialog's adapter: checking selects every item and
 * unchecking clears the selection.
 */
package app.zalletia

import android.widget.CompoundButton

class SelectAllListener(private val fragment: MultiFileDialog) :
  CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
    if (isChecked) {
      fragment.adapter.selectAll()
    } else {
      fragment.adapter.unSelectAll()
    }
  }
}
