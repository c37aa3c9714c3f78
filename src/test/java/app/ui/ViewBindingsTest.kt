/*
 * Checks the view bindings under Robolectric. It verifies that each three-argument inflate adds
 * its root to a parent, and that bind finds views by ID. It also checks that bind fails with the
 * missing ID or on a wrong root type. The last test checks that BaseBindingActivity installs a
 * one-argument binding and colors the status bar.
 */
package app.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseBindingActivity
import app.ui.binding.*
import app.ui.bindings.HomeScreenBinding
import app.ui.bindings.ItemCardBinding
import app.ui.bindings.NativeTemplateBinding
import app.ui.layouts.ButtonsBinding
import app.ui.layouts.ModeItemBinding
import app.ui.layouts.TemplateBinding
import app.ui.layouts.ToolbarBinding
import com.obrelio.cleaner.R
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewBindingsTest {
    /**
     * Wrapped in AppTheme so the layouts inflate with the app's theme attributes.
     */
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext(), R.style.AppTheme)
    private val inflater = LayoutInflater.from(context)

    @Test
    fun everyBindingInflatesAndBindsItsLayout() {
        val parent = FrameLayout(context)
        val inflaters = listOf<(LayoutInflater, ViewGroup, Boolean) -> ViewBinding>(
            CardItemBinding::inflate, ListScreenBinding::inflate, LoaderScreenBinding::inflate,
            PagerScreenBinding::inflate, PlayerScreenBinding::inflate, StatsScreenBinding::inflate,
            HomeScreenBinding::inflate, ItemCardBinding::inflate, NativeTemplateBinding::inflate,
            ToolbarBinding::inflate, TemplateBinding::inflate, ButtonsBinding::inflate, ModeItemBinding::inflate)
        // With attach true, each inflate must add exactly one child, so child i is binding i's
        // root: 5 is StatsScreenBinding, 6 HomeScreenBinding, 11 ButtonsBinding.
        inflaters.forEachIndexed { i, inflate ->
            val binding = inflate(inflater, parent, true)
            assertSame(binding.root, parent.getChildAt(i))
        }

        val stats = StatsScreenBinding.bind(parent.getChildAt(5))
        assertEquals(R.id.iconSecond, stats.iconSecond.id)
        assertEquals(R.id.valueFive, stats.valueFive.id)
        assertEquals(R.id.valueFour, stats.valueFour.id)
        val buttons = ButtonsBinding.bind(parent.getChildAt(11))
        // Field names need not match IDs: bodyText binds subtitleText, and HomeScreenBinding's
        // titleText binds toolbar_title.
        assertEquals(R.id.subtitleText, buttons.bodyText.id)
        assertEquals(R.id.toolbar_title, HomeScreenBinding.bind(parent.getChildAt(6)).titleText.id)
    }

    @Test
    fun bindNamesTheFirstMissingViewAndRejectsAWrongRoot() {
        val stats = StatsScreenBinding.inflate(inflater, null, false).root
        // Two required views are removed, but the message names only labelTwo: bind stops at the
        // first missing view in its own order and reports the full resource name.
        stats.removeView(stats.findViewById(R.id.labelTwo))
        stats.removeView(stats.findViewById(R.id.valueFive))
        val e = assertThrows(NullPointerException::class.java) { StatsScreenBinding.bind(stats) }
        assertEquals("Missing required view with ID: com.obrelio.cleaner:id/labelTwo", e.message)
        // A FrameLayout is not the root type NativeTemplateBinding expects, so bind throws
        // ClassCastException.
        assertThrows(ClassCastException::class.java) { NativeTemplateBinding.bind(FrameLayout(context)) }
    }

    /**
     * setupViews keeps the binding it receives, so the test can compare it with what the activity
     * shows.
     */
    class HostActivity : BaseBindingActivity<ToolbarBinding>() {
        override val bindingInflater: (LayoutInflater) -> ToolbarBinding = ToolbarBinding::inflate
        override val statusBarColorRes = android.R.color.holo_red_dark
        var setUp: ToolbarBinding? = null
        override fun initViews() {}
        override fun setupViews(binding: ToolbarBinding) {
            setUp = binding
            binding.titleText.text = "Hosted"
        }
    }

    @Test
    fun baseBindingActivityHostsAOneArgumentBinding() {
        // setup() takes the activity through create, start and resume, by which point setupViews
        // has run.
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val binding = activity.setUp!!
        // The binding's root is the child placed in the content frame.
        assertSame(binding.root, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))
        assertEquals("Hosted", activity.findViewById<android.widget.TextView>(R.id.toolbar_title).text)
        // statusBarColorRes is resolved to a color and set on the window's status bar.
        assertEquals(activity.getColor(android.R.color.holo_red_dark), activity.window.statusBarColor)
    }
}
