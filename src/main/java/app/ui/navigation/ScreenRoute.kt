/*
 * Defines the navigation route strings and the bottom-bar tabs built on them. Each NavItem copies
 * the route of its ScreenRoute object, so a route string is changed in one place. Fullscreen is
 * the only route with an argument placeholder, and it has no tab.
 */
package app.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Insights
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material.icons.outlined.AddCircle
import androidx.compose.material.icons.outlined.FavoriteBorder
import androidx.compose.material.icons.outlined.Home
import androidx.compose.material.icons.outlined.Insights
import androidx.compose.material.icons.outlined.Shield
import androidx.compose.ui.graphics.vector.ImageVector

/** The app's routes; the listing details take the whole screen, without the bottom bar. */
sealed class ScreenRoute(val route: String) {
    object Home : ScreenRoute("home")
    /**
     * The {listingId} placeholder is the navigation argument that of() fills. Example: of("42")
     * gives "listing/42".
     */
    object Fullscreen : ScreenRoute("listing/{listingId}") {
        fun of(listingId: String) = "listing/$listingId"
    }
    object Submit : ScreenRoute("submit")
    object Insights : ScreenRoute("insights")
    object Deals : ScreenRoute("deals")
    object Favorites : ScreenRoute("favorites")
}

/** ScreenRoute under the name ScreenContent uses (a typealias can't reach the nested routes). */
object NavDestination {
    /**
     * The same object, so it equals ScreenRoute.Fullscreen and shares its route string.
     */
    val Fullscreen = ScreenRoute.Fullscreen
}

/** The bottom bar's tabs, in their order. */
enum class NavItem(val route: String, val label: String, val selectedIcon: ImageVector, val unselectedIcon: ImageVector) {
    /**
     * Routes come from ScreenRoute, so a tab and its navigation destination always use the same
     * string.
     */
    Home(ScreenRoute.Home.route, "العقارات", Icons.Filled.Home, Icons.Outlined.Home),
    Insights(ScreenRoute.Insights.route, "مؤشر السوق", Icons.Filled.Insights, Icons.Outlined.Insights),
    Submit(ScreenRoute.Submit.route, "أضف عقارك", Icons.Filled.AddCircle, Icons.Outlined.AddCircle),
    Deals(ScreenRoute.Deals.route, "غرف الصفقات", Icons.Filled.Shield, Icons.Outlined.Shield),
    Favorites(ScreenRoute.Favorites.route, "المفضلة", Icons.Filled.Favorite, Icons.Outlined.FavoriteBorder),
}
