/*
 * Shows a list of media items behind a PIN gate, with PIN screens stacked inside framePIN on top
 * of the list. The state field records which PIN screen is showing. onBackPressed, onPause and
 * onResume read it to decide whether to finish, dismiss or re-show the gate. onPinStateChanged
 * reads the saved PIN step: it either starts the set-PIN flow (enter, then confirm) or calls
 * showEnterPin. On a correct PIN, showEnterPin clears the frame and reloads media. The fragment
 * registers with EventBus in onViewCreated and unregisters in onDestroy, reloading media on DELETE
 * events.
 */
package app.belrito.pin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.mediaList.MediaAdapter as LibraryAdapter
import app.ads.NativeAdLoader
import app.base.BaseBindingFragment
import com.dorvetor.videodownloader.R
import com.dorvetor.videodownloader.ui.wraplibrary.chooseprivate.ChoosePrivateActivity
import com.dorvetor.videodownloader.ui.wraplibrary.belrito.BelriToViewModel
import com.dorvetor.videodownloader.widget.dialogprivatelibrary.DialogConfirmPIN
import databinding.FragmentPrivateLibraryBinding
import app.ui.binding.PopupMoreOptionBinding
import app.dialog.ConfirmDialog
import app.dialog.MessageDialog
import app.dialog.TextProgressDialog as RetrievingDialog
import app.dialog.MessageDialog as SimpleDialog
import app.dialog.SortDialog
import app.download.event.DownloadEvent
import app.concurrent.onClick
import app.concurrent.setVisible
import app.media2.MediaPopup
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.ui.EmailRecoveryPinView
import pinview.ForgotPinView
import pinview.SetPinView
import resource.ResourceStatus
import app.prefs.AppSettings
import app.prefs.PinStep
import app.ui2.SelectionMode
import app.ui2.ToastDuration
import app.ui2.ToastUtils

class BelriToFragment : BaseBindingFragment<FragmentPrivateLibraryBinding>() {

    /**
     * Instance constants 1 to 6 plus STATE_NONE (0) from the companion; all seven values differ,
     * so each state matches at most one branch in onBackPressed.
     */
    val STATE_FORGOT_PIN = 6
    val STATE_SET_NEW_PIN = 1
    val STATE_ENTER_PIN = 2
    val STATE_CHANGE_PIN = 3
    val STATE_NEW_PIN = 4
    val STATE_CONFIRM_PIN = 5

    /**
     * Which PIN flow currently occupies framePIN; STATE_NONE means no PIN view is showing and the
     * list is usable.
     */
    var state = STATE_NONE

    /**
     * When true, the next onResume skips the enter-PIN check and resets this flag, so it
     * suppresses exactly one check.
     */
    var skipNextResume = false
    var setPinFlag = false

    /**
     * Transient popups and dialogs are kept in fields so onPause can dismiss whichever one is
     * open.
     */
    var optionsMenu: PopupMenu? = null
    var deleteDialog: ConfirmDialog? = null
    var forgotPinDialog: MessageDialog? = null
    var sortDialog: SortDialog? = null
    var popupWindow: MediaPopup? = null

    val viewModel: BelriToViewModel by viewModel()

    val adapter by lazy { LibraryAdapter() }

    /**
     * Each PIN view below is created once on first use with a generated id, then reused every time
     * showLayout attaches it.
     */
    val setPinLayout: SetPinView by lazy {
        SetPinView(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    /**
     * Serves two flows: the enter-PIN gate in showEnterPin and the confirm step of the set-new-PIN
     * flow.
     */
    val pinDialog: DialogConfirmPIN by lazy {
        DialogConfirmPIN(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    /**
     * Checks the current PIN at the start of the change-PIN flow.
     */
    val secondPinDialog: DialogConfirmPIN by lazy {
        DialogConfirmPIN(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    /**
     * Takes the new PIN once the current one has been accepted in the change-PIN flow.
     */
    private val newPinLayout: SetPinView by lazy {
        SetPinView(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    private val pinLayout: DialogConfirmPIN by lazy {
        DialogConfirmPIN(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    /**
     * Declared as a Lazy object rather than a delegated property, so holders get the Lazy itself
     * and can test isInitialized() without creating the view.
     */
    val lockLayout: Lazy<EmailRecoveryPinView> = lazy {
        EmailRecoveryPinView(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    private val forgotPinLayout by lazy {
        ForgotPinView(requireContext())
            .apply {
                id = View.generateViewId()
            }
    }

    /**
     * The label is set here and set again on every loading status, so the dialog always shows the
     * retrieving text.
     */
    private val retrievingDialog by lazy {
        RetrievingDialog(requireContext())
            .apply {
                binding.label.text = context.getString(R.string.pin_retrieving)
            }
    }

    @SuppressLint("SetTextI18n")
    override fun setupListeners() {
        mViewBinding.ivBack.setOnClickListener {
            onBackPressed()
        }

        adapter.itemClickListener = { _, item ->
            openMedia(OpenMediaAction(this, item))
        }
        // Each long press inflates a new popup binding; only the latest popup is kept for onPause
        // to dismiss.
        adapter.itemLongClickListener = { view, _, item ->
            val binding = PopupMoreOptionBinding.inflate(LayoutInflater.from(context))
            popupWindow = MediaPopup(binding).apply {
                listener = MediaItemMenuListener(this@BelriToFragment, item)
                showFor(view, item)
            }
        }
        mViewBinding.ivOption.setOnClickListener { view ->
            optionsMenu = PopupMenu(requireContext(), view).apply {
                inflate(R.menu.menu_private_library)
                setOnMenuItemClickListener { menuItem ->
                    when (menuItem.itemId) {
                        R.id.actionSort -> {
                            // The chosen query is stored on the view model before loadMedia runs,
                            // so the reload uses the new sort.
                            sortDialog = SortDialog(requireContext()).apply {
                                open { query ->
                                    viewModel.itemQuery = query
                                    viewModel.loadMedia()
                                }
                            }
                        }
                        R.id.actionChangePin -> {
                            // The current PIN is checked before a new one can be entered
                            this@BelriToFragment.state = STATE_CHANGE_PIN
                            // showLayout adds without removing, so newPinLayout is later stacked
                            // over secondPinDialog, and both stay until clearFrames.
                            showLayout(secondPinDialog)
                            secondPinDialog.setCurrentPIN(AppSettings.getSavedPin().digits)
                            secondPinDialog.setTitle(getString(R.string.enter_pin))
                            // Reached only after the entry matched the saved digits; moves to
                            // STATE_NEW_PIN.
                            secondPinDialog.setOnEnterDone { _ ->
                                this@BelriToFragment.state = STATE_NEW_PIN
                                showLayout(newPinLayout)
                                newPinLayout.setTitle(getString(R.string.enter_new_pin))
                                newPinLayout.setOnBack(NewPinBackAction(this@BelriToFragment))
                                newPinLayout.setOnEnterDone(NewPinEnterDoneAction(this@BelriToFragment))
                            }
                            // A wrong entry keeps STATE_CHANGE_PIN; the field is reset for another
                            // try.
                            secondPinDialog.setOnError {
                                ToastUtils.showToast(
                                    secondPinDialog.context,
                                    getString(R.string.wrong_pin),
                                    ToastDuration.SHORT
                                )
                                secondPinDialog.resetView()
                                secondPinDialog.showErrorEffect()
                            }
                            // Dismissing removes every PIN view in the frame and returns to the
                            // plain list.
                            secondPinDialog.setOnDismiss {
                                clearFrames()
                                this@BelriToFragment.state = STATE_NONE
                            }
                        }
                    }
                    // Returning true consumes the click for any menu item, including ids without a
                    // branch.
                    true
                }
                show()
            }
        }
        adapter.onSelectedCountChanged = {
            mViewBinding.tvTitle.text =
                "${adapter.getSelectedItems().size} ${resources.getString(R.string.text_selected)}"
        }

        // MULTI shows the storage label and the select-all, delete and unlock buttons, and hides
        // the options button. SINGLE restores the plain title. Any other mode shows the selected
        // count, e.g. "3 selected".
        adapter.onSelectModeChanged = { selectMode ->
            mViewBinding.apply {
                tvStorage.setVisible(selectMode == SelectionMode.MULTI)
                ivSelectedAll.setVisible(selectMode == SelectionMode.MULTI)
                ivDelete.setVisible(selectMode == SelectionMode.MULTI)
                ivUnlockAll.setVisible(selectMode == SelectionMode.MULTI)
                ivOption.setVisible(selectMode != SelectionMode.MULTI)
                when (selectMode) {
                    SelectionMode.SINGLE -> {
                        tvTitle.text = getString(R.string.title_private)
                    }
                    else -> {
                        tvTitle.text = "${adapter.getSelectedItems().size} " +
                                resources.getString(R.string.text_selected)
                    }
                }
            }
        }

        // Acts only in MULTI mode with at least one item selected; otherwise the click does
        // nothing.
        mViewBinding.ivDelete.setOnClickListener {
            val items = adapter.getSelectedItems()
            if (adapter.selectMode == SelectionMode.MULTI && items.isNotEmpty()) {
                val dialog = ConfirmDialog(requireContext())
                deleteDialog = dialog
                dialog.onStart(
                    DeleteItemsAction(this, items),
                    message = resources.getString(R.string.do_you_want_to_delete_this_items),
                    cancelText = resources.getString(R.string.common_cancel),
                    confirmText = resources.getString(R.string.confirm)
                )
            }
        }

        mViewBinding.ivUnlockAll.setOnClickListener {
            val items = adapter.getSelectedItems()
            if (adapter.selectMode == SelectionMode.MULTI && items.isNotEmpty()) {
                val dialog = ConfirmDialog(requireContext())
                // The unlock dialog reuses deleteDialog, so a new dialog replaces the reference to
                // any earlier one and onPause dismisses whichever is current.
                deleteDialog = dialog
                dialog.onStart(
                    UnlockItemsAction(this, items),
                    message = resources.getString(R.string.do_you_want_unlock_all),
                    cancelText = resources.getString(R.string.common_cancel),
                    confirmText = resources.getString(R.string.confirm)
                )
            }
        }

        mViewBinding.ivSelectedAll.setOnClickListener {
            adapter.selectAll()
        }

        // Opens ChoosePrivateActivity with separate callbacks for a result and for a cancel.
        mViewBinding.ivAddPrivate.onClick {
            startForResult(
                Intent(requireContext(), ChoosePrivateActivity::class.java),
                37,
                AddPrivateResultCallback(this),
                AddPrivateCancelCallback(this)
            )
        }
    }

    override fun onViewCreated() {
        // Paired with unregister in onDestroy; between those calls onUpdateData receives posted
        // DownloadEvents.
        EventBus.getDefault().register(this)
        setPinFlag = activity?.intent?.getBooleanExtra("extra_set_pin", false) ?: false

        // Observed with the fragment as owner, so updates stop once it is destroyed.
        viewModel.liveData
            .observe(this, MediaListObserver(this))

        mViewBinding.rcvMediaLibrary.apply {
            layoutManager = LinearLayoutManager(
                this@BelriToFragment.context,
                RecyclerView.VERTICAL,
                false
            )
            adapter = this@BelriToFragment.adapter
        }

        SimpleDialog(requireContext())

        // Ads are loaded here and on every resume; when isUpdated emits true, the whole list is
        // redrawn so ad rows can be filled.
        val adLoader = NativeAdLoader.getInstance()
        adLoader.load()
        adLoader.isUpdated
            .observe(this) { isUpdate ->
                if (isUpdate) {
                    adapter.notifyDataSetChanged()
                }
            }

        // Tracks the forgot-PIN request. Loading shows the retrieving dialog. Success swaps it for
        // a message the user cannot cancel. An error shows a network or generic toast, depending
        // on connectivity, then hides the dialog.
        viewModel.dialogEvent.observe(this) {
            when (it.status) {
                ResourceStatus.STATE_LOADING -> {
                    retrievingDialog.binding.label.text = getString(R.string.pin_retrieving)
                    retrievingDialog.show()
                }
                ResourceStatus.STATE_SUCCESS -> {
                    retrievingDialog.dismiss()
                    forgotPinDialog =
                        MessageDialog(requireContext()).apply {
                            setCancelable(false)
                        }
                    forgotPinDialog?.onStart(
                        ForgotPinSentAction(this),
                        title = getString(R.string.pin_is_send_forgot_title),
                        content = getString(R.string.pin_is_send_forgot_content),
                        okText = resources.getString(R.string.common_ok)
                    )
                }
                ResourceStatus.STATE_ERROR -> {
                    if (!isNetworkAvailable()) {
                        ToastUtils.showToast(context, R.string.internet_error, ToastDuration.LONG)
                    } else {
                        ToastUtils.showToast(context, R.string.an_error_occurred, ToastDuration.LONG)
                    }
                    retrievingDialog.dismiss()
                }
                else -> {
                }
            }
        }
    }

    /**
     * In STATE_SET_NEW_PIN or STATE_ENTER_PIN, back closes the activity instead of showing the
     * list. Inside a PIN sub-flow it returns to the list. In STATE_NONE it first leaves
     * multi-select, and only a second press finishes. STATE_FORGOT_PIN has no branch, so back does
     * nothing there.
     */
    override fun onBackPressed() {
        when (state) {
            STATE_SET_NEW_PIN -> {
                activity?.finish()
            }
            STATE_ENTER_PIN -> {
                activity?.finish()
            }
            STATE_NEW_PIN,
            STATE_CONFIRM_PIN,
            STATE_CHANGE_PIN -> {
                clearFrames()
                state = STATE_NONE
            }
            STATE_NONE -> {
                if (adapter.selectMode == SelectionMode.MULTI) {
                    adapter.updateSelectMode(SelectionMode.SINGLE)
                } else {
                    activity?.finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The forgot-PIN message is left open while in STATE_FORGOT_PIN, so it is still there when the
     * user returns.
     */
    override fun onPause() {
        super.onPause()
        optionsMenu?.dismiss()
        deleteDialog?.dismiss()
        sortDialog?.dismiss()
        popupWindow?.dismiss()
        if (state != STATE_FORGOT_PIN) {
            forgotPinDialog?.dismiss()
        }
    }

    /**
     * Runs on every resume. With the saved step at STEP_ENTER_PIN, the gate is shown again unless
     * the forgot-PIN flow is active or skipNextResume is set. If the gate is already attached,
     * showEnterPin only resets it.
     */
    override fun onResume() {
        super.onResume()
        if (!skipNextResume) {
            if (AppSettings.getPinStep() == PinStep.STEP_ENTER_PIN && state != STATE_FORGOT_PIN) {
                showEnterPin()
            }
        } else {
            skipNextResume = false
        }

        NativeAdLoader.getInstance().load()
    }

    @Subscribe
    fun onUpdateData(event: DownloadEvent) {
        // Only deletions trigger a reload; other event types are ignored.
        if (event.event == DownloadEvent.EventType.DELETE) {
            viewModel.loadMedia()
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentPrivateLibraryBinding.inflate(inflater, container, false)

    override fun shouldHandleBack() = true

    /**
     * Resets the view before attaching it. A SetPinView also has its pins list cleared, so no
     * earlier digits carry over. The view is added full size on top of any existing children.
     * Callers must clear the frame themselves. Android throws IllegalStateException when adding a
     * view that already has a parent, which is why showEnterPin checks indexOfChild first.
     */
    fun showLayout(layout: ConstraintLayout) {
        when (layout) {
            is SetPinView -> {
                layout.pins.clear()
                layout.resetView()
            }
            is DialogConfirmPIN -> layout.resetView()
        }
        mViewBinding.framePIN.addView(
            layout,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Removing every child exposes the list underneath.
     */
    fun clearFrames() {
        mViewBinding.framePIN.removeAllViews()
    }

    override fun onPinStateChanged() {
        when (AppSettings.getPinStep()) {
            PinStep.STEP_SET_NEW_PIN -> {
                state = STATE_SET_NEW_PIN
                // The frame is emptied first so the set-PIN screen is the only PIN view.
                mViewBinding.framePIN.removeAllViews()

                showLayout(setPinLayout)

                // Whatever PIN is entered becomes the value pinDialog checks against, so the
                // confirm step succeeds only if the user repeats the same digits.
                setPinLayout.setOnEnterDone { pin ->
                    showLayout(pinDialog)
                    pinDialog.setCurrentPIN(pin)
                    pinDialog.setTitle(getString(R.string.title_confirm_pin))
                    pinDialog.setOnEnterDone(ConfirmNewPinDoneAction(this))
                    pinDialog.setOnDismiss(ConfirmNewPinDismissAction(this))
                    pinDialog.setOnError(ConfirmNewPinErrorAction(this))
                }
                // Back during set-up finishes the activity and wipes the entered digits and the
                // frame.
                setPinLayout.setOnBack {
                    activity?.finish()
                    setPinLayout.pins.clear()
                    setPinLayout.resetView()

                    mViewBinding.framePIN.removeAllViews()
                }
            }
            PinStep.STEP_ENTER_PIN -> {
                showEnterPin()
            }
            else -> {
            }
        }
    }

    fun showEnterPin() {
        // Attaches the gate only if it is not already in framePIN; otherwise it just resets the
        // entry.
        if (mViewBinding.framePIN.indexOfChild(pinDialog) == -1) {
            state = STATE_ENTER_PIN
            showLayout(pinDialog)
            pinDialog.resetView()
            pinDialog.setCurrentPIN(AppSettings.getSavedPin().digits)
            pinDialog.setTitle(getString(R.string.enter_pin))
            // Dismissing clicks ivBack, which calls onBackPressed. With state STATE_ENTER_PIN,
            // that finishes the activity.
            pinDialog.setOnDismiss {
                mViewBinding.ivBack.performClick()
            }
            // Passes a try count of 3 to the dialog.
            pinDialog.setTryPin(3)
            pinDialog.setOnForgotPIN { }
            pinDialog.setOnError {
                pinDialog.showError(R.string.wrong_pin)
                pinDialog.resetView()
                pinDialog.showErrorEffect()
            }
            // Reloading is skipped in multi-select so the current selection is not disturbed. The
            // frame is then cleared and state returns to STATE_NONE.
            pinDialog.setOnEnterDone { _ ->
                if (adapter.selectMode != SelectionMode.MULTI) {
                    viewModel.loadMedia()
                }
                pinDialog.resetView()
                mViewBinding.framePIN.removeAllViews()
                state = STATE_NONE
            }
            // Replaces the gate with forgotPinLayout. STATE_FORGOT_PIN stops onResume from
            // re-showing the gate and stops onPause from dismissing the forgot-PIN message.
            pinDialog.setOnForgotPIN {
                state = STATE_FORGOT_PIN
                clearFrames()
                forgotPinLayout.setOnBack(ForgotPinBackAction(this))
                showLayout(forgotPinLayout)
                forgotPinLayout.setOnRetrieve(RetrievePinAction(this))
            }
        } else {
            pinDialog.resetView()
        }
    }

    /**
     * The JvmName avoids a JVM signature clash with the pinDialog property getter; Java callers
     * see pinDialogView(), Kotlin callers still use getPinDialog().
     */
    @JvmName("pinDialogView")
    fun getPinDialog() = pinDialog

    /**
     * Same renaming as above, exposing setPinLayout to Java as setPinView().
     */
    @JvmName("setPinView")
    fun getSetPinLayout() = setPinLayout

    /**
     * Hands the result to the activity that opened the private folder.
     */
    fun setResult(data: Intent) {
        // Does nothing when the fragment is not attached, since activity is then null.
        activity?.setResult(Activity.RESULT_OK, data)
    }

    companion object {
        const val STATE_NONE = 0
        /**
         * Another name for STATE_NONE with the same value, 0.
         */
        const val ZERO = STATE_NONE
    }
}
