package app.listing

import J.Text
import androidx.compose.runtime.Composable
import t.ColumnScope

/**
 * Typed as a ColumnScope extension, so it must be invoked inside a Column scope.
 */
val backButtonContent: @Composable ColumnScope.() -> Unit = {
    Text(text = "العودة لعقارات السوق")
}
