/*
 * Holds a dialog's confirm click and the bold label shown in its confirm button.
 */
package confirm

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.FontWeight

/** A dialog's confirm: hides the dialog ([shown] = false), then runs [onConfirm]. */
class ConfirmAction(private val onConfirm: () -> Unit, private val shown: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Hidden before the callback runs, so the dialog is closed even if onConfirm throws.
        shown.value = false
        onConfirm()
    }
}

object ConfirmSingletons {
    /**
     * One shared lambda instance serves every confirm button.
     */
    val buttonContent: @Composable RowScope.() -> Unit = { Text("حسناً", fontWeight = FontWeight.Bold) }
}
