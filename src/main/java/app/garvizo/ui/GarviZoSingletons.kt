/*
 * Holds the deal-rooms screen's composable slots as single lambda instances, so callers pass the
 * same slot object on every recomposition. Each slot forwards to one GarviZo composable; only the
 * outlined card builds its own context and code state.
 */
package app.garvizo.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.ui.listing.DealContentLambda

/** The composable slots of the deal-rooms screen. */
object GarviZoSingletons {
    val appBarTitle: @Composable () -> Unit = { GarviZoTopBar() }

    val accentCardContent: @Composable () -> Unit = { GarviZoFeatureContent() }

    /** The open-a-room-by-code form, with the screen's context and its own code state. */
    val outlinedCardContent: @Composable () -> Unit = {
        val context = LocalContext.current
        val code = remember { mutableStateOf<Any?>("") }
        DealContentLambda(3, context, code)(currentComposer, 0)
    }

    val codeFieldLabel: @Composable () -> Unit = { GarviZoSearchInput() }

    val openRoomButtonContent: @Composable RowScope.() -> Unit = { GarviZoValidationButton() }

    val roomButtonContent: @Composable RowScope.() -> Unit = { GarviZoSendMsgButton() }
}
