package app.ui

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import N.updateChangedFlags
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda

/**
 * Composable lambda for sized content wrapper.
 *
 * Stores all parameters and forwards the call to [NavigationBar]
 * with the updated changed flags when invoked.
 */
class SizedContentLambda(
    val modifier: Modifier,

    val containerColor: Long,

    val contentColor: Long,

    val tonalElevation: Float,

    val windowInsets: WindowInsets,

    val content: ComposableLambda,

    val changedFlags: Int
) : Lambda<Unit>(2), (Composer, Int) -> Unit {
    /**
     * Bit 0 set on the captured flags forces NavigationBar to run on every invoke. The changed
     * argument plays no part in the call.
     */
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        // Forward to NavigationBar composable.
        NavigationBar(
            modifier,
            containerColor,
            contentColor,
            tonalElevation,
            windowInsets,
            content,
            composer,
            updateChangedFlags(changedFlags or 1)
        )
    }
}
