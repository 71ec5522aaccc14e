package app.ui.listing2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/** The fixed slot contents of the comparison card. */
object ListingSingletons {
    /** The best-price-per-m² badge. */
    val badgeContent: @Composable () -> Unit = { ScreenLambda.instanceOne.Content() }

    /** The contact-now button label. */
    val contactButtonContent: @Composable RowScope.() -> Unit = { with(ButtonLambda.instanceOne) { Content() } }
}
