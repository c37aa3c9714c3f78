/*
 * Inflates the subclass's ViewBinding in onCreate, sets its root as content, runs initViews before
 * setupViews, then optionally tints the status bar; onDestroy drops the binding.
 */
package app.ui.base

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseBindingActivity<T : ViewBinding> : AppCompatActivity() {
    private var _binding: T? = null

    /**
     * Meant for use only between onCreate and onDestroy, since the backing field is null outside
     * that span.
     */
    protected val binding: T
        get() = _binding as T

    abstract val bindingInflater: (LayoutInflater) -> T

    protected abstract fun initViews()
    abstract fun setupViews(binding: T)
    protected abstract val statusBarColorRes: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = bindingInflater(layoutInflater)
        setContentView(requireNotNull(_binding).root)

        initViews()
        setupViews(binding)

        // A color resource of 0 skips tinting; the flags let the window draw the status bar
        // background in that color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && statusBarColorRes != 0) {
            window.apply {
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                statusBarColor = resources.getColor(statusBarColorRes)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
