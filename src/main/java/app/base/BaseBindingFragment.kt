package app.base

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import activity.BaseActivity
import app.ui2.ToastDuration
import app.ui2.ToastUtils

/**
 * Fragment base that inflates its view binding and runs the setup hooks once the view exists.
 * A subclass overrides createBinding or inflateBinding (each falls back to the other) and the hooks
 * it needs; the binding is readable as mViewBinding, binding or viewBinding.
 */
abstract class BaseBindingFragment<VB : ViewBinding> : Fragment() {

    /**
     * Set in onCreateView. Reading it earlier throws, and after onDestroyView it still holds the
     * old binding.
     */
    lateinit var mViewBinding: VB
    val binding: VB get() = mViewBinding
    val viewBinding: VB get() = mViewBinding

    /**
     * Enabled only while the fragment is resumed, so a page that is off screen in a pager does not
     * take the press.
     */
    private val backPressCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    /**
     * A subclass must override one of these two. Overriding neither makes each call the other
     * until the stack overflows.
     */
    open fun createBinding(inflater: LayoutInflater, container: ViewGroup?): VB = inflateBinding(inflater, container)

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB = createBinding(inflater, container)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = createBinding(inflater, container)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Tied to the view lifecycle, so the callback is removed with the view and added again for
        // each new view.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressCallback)
        // The hooks run in this fixed order on each new view: views, then listeners, then
        // observers, then data, then ads.
        registerEventBus()
        initView()
        setupViews()
        setupRecyclerView()
        setupContent()
        manageLayout()
        initListener()
        setupListeners()
        bindClickListeners()
        binEventView()
        initObserver()
        setupObservers()
        observeData()
        onViewCreated()
        onVisible()
        initData()
        loadData()
        loadMedia()
        setupPinLock()
        onPinStateChanged()
        loadNativeAd()
        preloadNativeAd()
        loadAd()
    }

    override fun onResume() {
        super.onResume()
        // Turned on only while resumed, so a page that is off screen never takes the press.
        backPressCallback.isEnabled = true
        // These hooks run on every resume, not only the first.
        updateSearchEngineName()
        refreshAd()
        refreshNativeAd()
    }

    override fun onPause() {
        super.onPause()
        backPressCallback.isEnabled = false
    }

    override fun onDestroyView() {
        // Called before the base call, while the view still exists.
        release()
        super.onDestroyView()
    }

    open fun registerEventBus() {}
    open fun initView() {}
    open fun setupViews() {}
    open fun setupRecyclerView() {}
    open fun setupContent() {}
    open fun manageLayout() {}
    open fun initListener() {}
    open fun setupListeners() {}
    open fun bindClickListeners() {}
    open fun binEventView() {}
    open fun initObserver() {}
    open fun setupObservers() {}
    open fun observeData() {}
    open fun onViewCreated() {}
    open fun onVisible() {}
    open fun initData() {}
    open fun loadData() {}
    open fun loadMedia() {}
    open fun setupPinLock() {}
    open fun onPinStateChanged() {}
    open fun loadNativeAd() {}
    open fun preloadNativeAd() {}
    open fun loadAd() {}
    open fun updateSearchEngineName() {}
    open fun refreshAd() {}
    open fun refreshNativeAd() {}
    open fun release() {}

    /**
     * A fragment that answers true takes back presses for itself.
     */
    open fun handlesBackPress(): Boolean = hasCustomBackPress() || consumesBackPress() || shouldHandleBack()
    open fun hasCustomBackPress(): Boolean = false
    open fun consumesBackPress(): Boolean = false
    open fun shouldHandleBack(): Boolean = false

    /**
     * The back chain is handleBackPress, then onBackPressed, then exitMultiSelect; a subclass
     * overrides the step it needs.
     */
    open fun handleBackPress() = onBackPressed()

    open fun onBackPressed() = exitMultiSelect()

    /**
     * The last back hook: unless a subclass handles the press, it goes on to the activity.
     */
    open fun exitMultiSelect() {
        if (handlesBackPress()) return
        // Disabled during the dispatch, or the dispatcher would hand the press straight back here
        // and loop.
        backPressCallback.isEnabled = false
        requireActivity().onBackPressedDispatcher.onBackPressed()
        // Turned back on only if the fragment is still resumed.
        backPressCallback.isEnabled = isResumed
    }

    fun baseActivity(): FragmentActivity = requireActivity()

    fun hostActivity(): FragmentActivity = requireActivity()

    /**
     * Starts the intent from the host activity, whose onActivityResult calls onResult for
     * RESULT_OK and onCancel for anything else.
     */
    fun startForResult(intent: Intent, requestCode: Int, onResult: (Int, Intent?) -> Unit, onCancel: ((Int) -> Unit)?) {
        (requireActivity() as BaseActivity).resultCallbacks.add(Triple(requestCode, onResult, onCancel ?: {}))
        // The callback is added before the activity starts, so it is waiting when the result
        // comes. A missing onCancel becomes a no-op.
        @Suppress("DEPRECATION")
        requireActivity().startActivityForResult(intent, requestCode)
    }

    /**
     * Runs a screen's action while the fragment is still attached (a late click after it left does
     * nothing).
     */
    fun runAction(action: () -> Unit) {
        if (isAdded) action()
    }

    fun openMedia(action: () -> Unit) = runAction(action)

    fun showToast(message: String) {
        ToastUtils.showText(requireContext(), message, ToastDuration.SHORT)
    }

    fun showMessage(message: String) {
        ToastUtils.showText(requireContext(), message, ToastDuration.LONG)
    }

    @Suppress("DEPRECATION")
    fun isConnected(): Boolean {
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Having no active network counts as not connected.
        return manager.activeNetworkInfo?.isConnected == true
    }

    fun isNetworkAvailable(): Boolean = isConnected()
}
