/*
 * Builds the view binding before BaseActivity.onCreate runs, because that method calls
 * inflateContentView, which reads mViewBinding. handlesOwnInit defaults to true, so the four setup
 * hooks run once here, after all base setup is done.
 */
package activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<Binding : ViewBinding> : BaseActivity() {

	lateinit var mViewBinding: Binding
	val binding: Binding get() = mViewBinding
	val viewBinding: Binding get() = mViewBinding
	open val handlesOwnInit: Boolean = true

	override fun onCreate(savedInstanceState: Bundle?) {
		mViewBinding = createBinding(layoutInflater)
		super.onCreate(savedInstanceState)
		init()
		initListener()
		setupViews()
		setupData()
	}

	override fun handlesOwnInit(): Boolean = handlesOwnInit

	final override fun inflateContentView() {
		setContentView(mViewBinding.root)
	}

	// Subclasses override one of the two; each falls back to the other.
	open fun createBinding(layoutInflater: LayoutInflater): Binding = inflateBinding(layoutInflater)

	open fun inflateBinding(layoutInflater: LayoutInflater): Binding = createBinding(layoutInflater)
}
