package app.ui.base

import android.os.Bundle
import androidx.viewbinding.ViewBinding
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Base activity of the app's screens: builds the view binding in [onCreate] and shows its root.
 * Subclasses give the binding under one of the factory names below; the others fall through to it.
 */
abstract class RecyclerHolder<VB : ViewBinding> : BaseActivity() {

    var binding: VB? = null

    open fun createBinding(): ViewBinding? = inflateBinding()

    open fun inflateBinding(): ViewBinding? = createViewBinding()

    open fun createViewBinding(): ViewBinding? = initViewBinding()

    open fun initViewBinding(): ViewBinding? = null

    open fun proceedFragments() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as VB?
        binding?.let { setContentView(it.root) }
    }

    /** Height of the window's status bar inset; 0 until the insets are known. */
    fun getInsetsHeight(): Int =
        ViewCompat.getRootWindowInsets(window.decorView)
            ?.getInsets(WindowInsetsCompat.Type.statusBars())?.top ?: 0
}
