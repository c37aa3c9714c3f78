/*
 * Builds its AlertDialog once, in the constructor, and passes a tap on the positive button to
 * whatever listener is set at that moment.
 */
package lib.features.shared.applock.dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.obrelio.cleaner.R

/** Explains why the app lock needs usage access; "Allow" hands over to the listener. */
class UsageAccessDialog(context: Context) {
    interface Listener {
        fun onAllowClicked()
    }

    /**
     * Read only at click time, so setListener may come after show; with no listener set, Allow
     * just closes the dialog, as Cancel does.
     */
    private var listener: Listener? = null
    private val dialog = AlertDialog.Builder(context)
        .setTitle(R.string.applock_usage_access_title)
        .setMessage(R.string.applock_usage_access_text)
        .setPositiveButton(R.string.applock_allow) { _, _ -> listener?.onAllowClicked() }
        .setNegativeButton(android.R.string.cancel, null)
        .create()

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun show() = dialog.show()
}
