/*
 * A ColumnScope composable lambda that shows one fixed Arabic Text label and holds no state.
 */
package app.listing

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

val backButtonContent: @Composable ColumnScope.() -> Unit = {
    Text(text = "العودة لعقارات السوق")
}
