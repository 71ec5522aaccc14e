/*
 * Supplies the feed app bar's chip and icons, and the share action. The composables choose what to
 * draw from an AppBarState or the theme composition local, so they change only when those inputs
 * change. shareListing builds plain text from a listing and hands it to the system chooser.
 */
package app.ui.listing

import android.content.Context
import android.content.Intent
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.DarkMode
import androidx.compose.material.icons.outlined.LightMode
import androidx.compose.material.icons.outlined.LocationOff
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.ui.AppBarState
import pro.zaldetra.app.data.model.ListingItem
import theme.LocalAppThemeState

/** The country chip's content: the chosen country's flag and an arrow. */
@Composable
internal fun AppBarChipContent(appBarState: AppBarState) = ScreenContent(0, appBarState.countryCode)

/** The location button's icon, crossed out while location is not allowed. */
@Composable
internal fun AppBarIconContent(appBarState: AppBarState) =
    Icon(if (appBarState.enabled) Icons.Outlined.LocationOn else Icons.Outlined.LocationOff, contentDescription = "الموقع")

/** The first action: the dark-theme toggle. */
@Composable
internal fun FirstActionIcon() =
    Icon(if (LocalAppThemeState.current.isDark) Icons.Outlined.LightMode else Icons.Outlined.DarkMode, contentDescription = "الوضع الليلي")

/** The second action: the filter icon, tinted while a filter is set. */
@Composable
internal fun SecondActionIcon(showBadge: Boolean) = ActionButtons(showBadge, 1)(currentComposer, 0)

/** Shares the listing's title, price and reference as text through the system chooser. */
fun shareListing(context: Context, item: ListingItem) {
    // listOfNotNull drops a missing price or reference, and toLong truncates the price. Example:
    // title "Flat", price 1500000.5, no currency and no reference give "Flat\n1500000 ", with a
    // trailing space.
    val text = listOfNotNull(item.title, item.price?.let { "${it.toLong()} ${item.currency ?: ""}" }, item.referenceCode).joinToString("\n")
    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
    // The new-task flag lets the chooser start from a context that is not an activity.
    context.startActivity(Intent.createChooser(send, item.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
