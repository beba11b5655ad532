/*
 * Offers a cancelable sort picker with one radio group for the sort key, name or time, and one for
 * the direction. Calling open reloads the saved sort config from AppSettings, highlights the
 * matching rows and shows the dialog. Row clicks then write the choice straight into sortState.
 * The OK and cancel views get listeners built from this dialog.
 */
package app.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.Window
import androidx.appcompat.app.AlertDialog
import app.prefs.AppSettings
import app.prefs.ItemQuery
import app.ui.binding.MultiActionCardBinding
import app.ui.click.ConfirmActionClickListener
import app.ui.click.NavigationClickListener

class SortDialog(context: Context) : AlertDialog(context) {
    private val binding = MultiActionCardBinding.inflate(LayoutInflater.from(context))

    private val sortByGroup = RadioGroup()
    private val sortOrderGroup = RadioGroup()
    private var onDismissListener: (() -> Unit)? = null
    /**
     * Row callbacks set key and direction on this object in place; open reassigns it from
     * AppSettings.getSortConfig().
     */
    private var sortState: ItemQuery = AppSettings.getSortConfig()
    var onSortChanged: ((ItemQuery) -> Unit)? = null

    /** The chosen sort and the cancel callback under the names the button listeners use. */
    val sortConfig: ItemQuery get() = sortState
    /**
     * Delegates to onDismissListener, so onCancel reads and writes that field, which open clears.
     */
    var onCancel: (() -> Unit)? by this::onDismissListener

    init {
        setView(binding.root)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(true)

        with(binding) {
            tvCancel.setOnClickListener(NavigationClickListener(this@SortDialog, 6))

            tvOk.setOnClickListener(ConfirmActionClickListener(this@SortDialog, 4))

            // Each item uses a row layout as its clickable button, plus the label and check icon
            // that show whether it is selected.
            sortByGroup.items += RadioGroup.RadioItem().apply {
                views += tvName
                views += ivCheckedName
                button = lnName
            }

            sortByGroup.items += RadioGroup.RadioItem().apply {
                views += tvTime
                views += ivCheckedTime
                button = lnTime
            }

            sortOrderGroup.items += RadioGroup.RadioItem().apply {
                views += tvDescending
                views += ivCheckedDescending
                button = lnDes
            }

            sortOrderGroup.items += RadioGroup.RadioItem().apply {
                views += tvAscending
                views += ivCheckedAscending
                button = lnAsc
            }

            // Because RadioClickListener calls this before select, sortState changes before the
            // highlight moves.
            sortByGroup.setClickListeners { view ->
                when (view) {
                    lnName -> {
                        sortState.key = ItemQuery.SortKey.NAME
                    }
                    lnTime -> {
                        sortState.key = ItemQuery.SortKey.TIME
                    }
                }
            }

            sortOrderGroup.setClickListeners { view ->
                when (view) {
                    lnDes -> {
                        sortState.direction = ItemQuery.SortDirection.DES
                    }
                    lnAsc -> {
                        sortState.direction = ItemQuery.SortDirection.ASC
                    }
                }
            }
        }
    }

    /**
     * Same as open. The base class's no-argument show() is the one that open calls at the end.
     */
    fun show(block: (ItemQuery) -> Unit) = open(block)

    fun open(block: (ItemQuery) -> Unit) {
        // Drops any cancel callback left over from an earlier showing and installs block as the
        // new change callback.
        onDismissListener = null
        onSortChanged = block
        sortState = AppSettings.getSortConfig()

        // A null key falls back to TIME, so only an explicit NAME highlights the name row.
        if ((sortState.key ?: ItemQuery.SortKey.TIME) == ItemQuery.SortKey.TIME) {
            sortByGroup.select(binding.lnTime)
        } else {
            sortByGroup.select(binding.lnName)
        }

        // A null direction counts as ASC, so only an explicit DES highlights the descending row.
        val orderBy = sortState?.let { it.direction ?: ItemQuery.SortDirection.ASC }
        if (orderBy == ItemQuery.SortDirection.ASC) {
            sortOrderGroup.select(binding.lnAsc)
        } else {
            sortOrderGroup.select(binding.lnDes)
        }

        show()
    }
}
