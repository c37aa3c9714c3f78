/*
 * Fixes the order of a lock screen's set-up in onCreate: the subclass supplies its view, then
 * three hooks run one after another.
 */
package lib.feature.applock.shared.ui.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity

/** Base of the app lock's screens: content first, then the three set-up steps in order. */
abstract class BaseLockActivity : AppCompatActivity() {
    abstract fun createContentView(): View
    abstract fun beforeInitialize()
    abstract fun initialize()
    abstract fun afterInitialize(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view is set before the hooks so they can find its children; afterInitialize gets
        // savedInstanceState, null on a fresh start.
        setContentView(createContentView())
        beforeInitialize()
        initialize()
        afterInitialize(savedInstanceState)
    }
}
