/*
 * Wires the app's navigation. The bottom bar highlights the current route and badges the deals tab
 * with the active-deal count. The tab-click and pending-route helpers navigate with
 * NavGraphLambdas(0) options. A NavHost maps each ScreenRoute to its screen, with transitions
 * taken from NavGraphLambdas by index. Text shared into MainActivity reaches the submit screen as
 * sharedText and is cleared through the consumed callback. A route pending on the activity is
 * followed only once the nav graph exists.
 */
package app.ui.listing

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import app.insights.InsightsScreen
import app.garvizo.ui.DealRoomsScreen
import app.ui.listing2.FavoritesScreen
import app.ui.navigation.NavItem
import app.ui.navigation.ScreenRoute
import app.ui.screens.ListingDetailScreen
import app.ui.screens.ListingsScreen
import app.ui.screens.SubmitListingScreen
import deals.DealStore
import pro.zaldetra.app.MainActivity

/** The bottom navigation bar; the badge counts the active deals. */
@Composable
internal fun AppBottomBar(show: Boolean, navController: NavHostController) {
    // Returning before anything is collected means a hidden bar subscribes to neither flow.
    if (!show) return
    // The back stack is observed as state, so the bar recomposes on every navigation. Before the
    // first entry the route is the empty string, which matches no item.
    val backStackEntry by navController.currentBackStackEntryAsState()
    val deals by DealStore.activeDeals.collectAsState()
    NavigationBar {
        BottomNavItems(backStackEntry?.destination?.route ?: "", navController, deals.size)
    }
}

@Composable
internal fun NavItemIcon(item: NavItem, badgeCount: Int, selected: Boolean) {
    // The badge appears only on the deals item and only for a positive count; every other case
    // gets the plain icon.
    if (item == NavItem.Deals && badgeCount > 0) {
        BadgedBox(badge = { BadgeContent(badgeCount, 1)(this, currentComposer, 0) }) {
            NavItemContent(selected, item)(null, currentComposer, 0)
        }
    } else {
        NavItemContent(selected, item)(null, currentComposer, 0)
    }
}

@Composable
internal fun NavItemLabel(selected: Boolean, item: NavItem) {
    // Bold marks the selected tab; the other tabs use normal weight.
    Text(item.label, fontSize = 10.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal)
}

/** Switches tabs, keeping each tab's state and a single copy of it on the stack. */
internal fun onNavItemClick(currentRoute: String, item: NavItem, navController: NavHostController) {
    // Tapping the tab already shown does nothing, so no duplicate entry is pushed onto the stack.
    if (currentRoute != item.route) {
        navController.navigate(item.route) { NavGraphLambdas(0)(this) }
    }
}

/** Opens the route that the activity was asked for (a shared text opens the submit screen). */
internal fun handlePendingRoute(activity: MainActivity, navController: NavHostController) {
    val route = activity.pendingRoute.value
    // The NavHost sets its graph on its first composition; AppScaffold calls again once it has.
    if (route.isNotBlank() && navController.currentBackStackEntry != null) {
        // The pending route is cleared before navigating, so a later call during recomposition
        // does not navigate to it a second time.
        activity.pendingRoute.value = ""
        navController.navigate(route) { NavGraphLambdas(0)(this) }
    }
}

@Composable
internal fun AppNavHost(navController: NavHostController, activity: MainActivity, innerPadding: PaddingValues) {
    // The activity's shared text is read as state, and consuming it resets it to empty, which then
    // reaches the submit screen as null.
    AppNavHost(navController, innerPadding, activity.textState.value) { activity.textState.value = "" }
}

/** Every screen of the app, with the transitions of NavGraphLambdas. */
@Composable
fun AppNavHost(navController: NavHostController, innerPadding: PaddingValues, sharedText: String, onSharedTextConsumed: () -> Unit) {
    // The transition lambdas cast what NavGraphLambdas returns, so indices 4 and 2 must yield an
    // EnterTransition and indices 3 and 5 an ExitTransition.
    NavHost(
        navController = navController,
        startDestination = ScreenRoute.Home.route,
        modifier = Modifier.padding(innerPadding),
        enterTransition = { NavGraphLambdas(4)(this) as EnterTransition },
        exitTransition = { NavGraphLambdas(3)(this) as ExitTransition },
        popEnterTransition = { NavGraphLambdas(2)(this) as EnterTransition },
        popExitTransition = { NavGraphLambdas(5)(this) as ExitTransition },
    ) {
        composable(ScreenRoute.Home.route) {
            // Opening a listing pushes the fullscreen route for its id. The submit action passes
            // Home as the current route, so it navigates whenever the submit route differs from
            // home.
            ListingsScreen(
                onListingClick = { navController.navigate(ScreenRoute.Fullscreen.of(it.id)) },
                onSubmitListingClick = { onNavItemClick(ScreenRoute.Home.route, NavItem.Submit, navController) },
            )
        }
        // A missing listingId argument becomes the empty string rather than null.
        composable(ScreenRoute.Fullscreen.route) { entry ->
            ListingDetailScreen(entry.arguments?.getString("listingId").orEmpty(), onBackClick = { navController.popBackStack() })
        }
        composable(ScreenRoute.Submit.route) {
            // Blank shared text is passed as null. After a successful submission the app goes back
            // home using NavGraphLambdas(6) navigation options.
            SubmitListingScreen(
                sharedText = sharedText.ifBlank { null },
                onSharedTextConsumed = onSharedTextConsumed,
                onSubmissionSuccess = { navController.navigate(ScreenRoute.Home.route) { NavGraphLambdas(6)(this) } },
            )
        }
        // The insights and deals destinations take no arguments and build their own state.
        composable(ScreenRoute.Insights.route) { InsightsScreen() }
        composable(ScreenRoute.Deals.route) { DealRoomsScreen() }
        // Favourites opens the same fullscreen route as the home list, so both reach one detail
        // screen.
        composable(ScreenRoute.Favorites.route) { FavoritesScreen(onListingClick = { navController.navigate(ScreenRoute.Fullscreen.of(it.id)) }) }
    }
}
