/*
 * Wraps Material 3's MaterialTheme for callers that pass an explicit composer, and makes the
 * shapes parameter optional.
 */
@file:Suppress("UNCHECKED_CAST")

package material

import J.runComposable
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** `MaterialThemeKt`: `androidx.compose.material3.MaterialTheme`. */
object MaterialThemeKt {
    /**
     * `MaterialTheme(colorScheme, shapes, typography, content)` in compiled form; a null [shapes]
     * keeps the default shapes.
     */
    @Suppress("UNUSED_PARAMETER")
    fun MaterialTheme(
        colorScheme: ColorScheme,
        shapes: Shapes?,
        typography: Typography,
        content: @Composable () -> Unit,
        composer: Composer,
        changed: Int,
    ) {
        // MaterialTheme.shapes is read inside the composable, so a null shapes keeps the shapes of
        // the enclosing theme, which are the library defaults at the root.
        runComposable(composer) { androidx.compose.material3.MaterialTheme(colorScheme, shapes ?: MaterialTheme.shapes, typography, content) }
    }
}
