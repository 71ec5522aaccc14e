/*
 * Exposes two app composables as plain functions that take a Composer and changed flags and run
 * the composable through runComposable. The changed flags are ignored.
 */
@file:Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")

package app.garvizo.ui

import J.runComposable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import app.insights.ValuationRowLambda
import app.ui.listing.AppNavHost

/** Two app composables in one holder, called in compiled form (explicit composer and `$changed`). */
object AppComposables {

    /** The app's NavHost, [AppNavHost]. */
    fun navHost(navController: NavHostController, innerPadding: PaddingValues, sharedText: String, onSharedTextConsumed: () -> Unit, composer: Composer, changed: Int) =
        runComposable(composer) { AppNavHost(navController, innerPadding, sharedText, onSharedTextConsumed) }

    /** A market stat tile in [modifier]: [icon] and [label] over [value]. */
    fun marketStatTile(label: String, value: String, icon: ImageVector, tint: Color, modifier: Modifier, composer: Composer, changed: Int) =
        runComposable(composer) {
            // Surface gets modifier, a 16dp rounded shape and the theme's surface colour by
            // position, plus a 1dp border in the outline-variant colour.
            Surface(modifier, RoundedCornerShape(16.dp), MaterialTheme.colorScheme.surface,
                    border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant)) {
                // ValuationRowLambda is built with value, icon, tint and label, in that order, and
                // invoked at once as the surface's content.
                ValuationRowLambda(value, icon, tint, label)()
            }
        }
}
