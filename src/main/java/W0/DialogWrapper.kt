/*
 * Builds the dialog window for a Compose dialog on public Android and Compose API. DialogWrapper
 * owns a DialogLayout, a compose view whose content state the caller replaces. The constructor
 * sets up the window and back handling, then applies the first parameters through
 * updateParameters, which the caller calls again on every change. Back presses and outside taps
 * never close the window themselves: both end in onDismissRequest.
 */
package W0

import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentDialog
import androidx.activity.addCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.SecureFlagPolicy
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.setViewTreeViewModelStoreOwner
import java.util.UUID

// The window of `androidx.compose.ui.window.Dialog` (private `DialogWrapper` and `DialogLayout` in
// AndroidDialog.android.kt) in package `W0`, written on public API.

/** `DialogLayout`: the compose view that fills the dialog window. */
class DialogLayout(context: android.content.Context) : AbstractComposeView(context) {
    /** `content`: what the window shows. */
    val content = mutableStateOf<@Composable () -> Unit>({})

    /** The value of `shouldCreateCompositionOnAttachedToWindow`. */
    var createCompositionOnAttach = false

    /**
     * When false, attaching to a window does not by itself start the composition.
     */
    override val shouldCreateCompositionOnAttachedToWindow: Boolean
        get() = createCompositionOnAttach

    @Composable
    override fun Content() {
        // Because the state is read here, assigning a new lambda to content recomposes the window
        // with it.
        content.value()
    }
}

/**
 * `DialogWrapper`: a dialog window over [composeView]'s window whose content is [dialogLayout]. Back and
 * outside taps call [onDismissRequest] when [properties] allow them; the caller dismisses it.
 */
class DialogWrapper(
    private var onDismissRequest: () -> Unit,
    private var properties: DialogProperties,
    composeView: View,
    layoutDirection: LayoutDirection,
    @Suppress("UNUSED_PARAMETER") density: Density,
    dialogId: UUID,
) : ComponentDialog(ContextThemeWrapper(composeView.context, androidx.compose.ui.R.style.DialogWindowTheme)) {
    /** `dialogLayout`. */
    val dialogLayout = DialogLayout(context).apply {
        // A distinct tag per dialogId keeps each dialog's saved content state under its own key.
        setTag(androidx.compose.ui.R.id.compose_view_saveable_id_tag, "Dialog:$dialogId")
        clipChildren = false
        // The dialog window is a separate view tree, so the calling view's view model owner is
        // copied over for view models used in the content.
        setViewTreeViewModelStoreOwner(composeView.findViewTreeViewModelStoreOwner())
    }

    init {
        window!!.setBackgroundDrawableResource(android.R.color.transparent)
        setContentView(dialogLayout)
        // The callback reads the properties field when back is pressed, so a later
        // updateParameters call changes whether back dismisses.
        onBackPressedDispatcher.addCallback(this) {
            if (properties.dismissOnBackPress) onDismissRequest()
        }
        updateParameters(onDismissRequest, properties, layoutDirection)
    }

    /** Takes new callbacks and properties into the open window. */
    fun updateParameters(onDismissRequest: () -> Unit, properties: DialogProperties, layoutDirection: LayoutDirection) {
        this.onDismissRequest = onDismissRequest
        this.properties = properties
        // An outside tap cancels the dialog only when this is set, and cancel below turns that
        // into onDismissRequest.
        setCanceledOnTouchOutside(properties.dismissOnClickOutside)
        dialogLayout.layoutDirection = if (layoutDirection == LayoutDirection.Rtl) View.LAYOUT_DIRECTION_RTL else View.LAYOUT_DIRECTION_LTR
        val secure = properties.securePolicy == SecureFlagPolicy.SecureOn
        if (secure) window!!.addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        else window!!.clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
        // When the platform default width is off, the window wraps its content.
        if (!properties.usePlatformDefaultWidth) {
            window!!.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /** An outside tap asks the caller to dismiss instead of closing the window itself. */
    override fun cancel() {
        onDismissRequest()
    }
}
