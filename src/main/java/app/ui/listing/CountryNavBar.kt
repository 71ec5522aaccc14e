/*
 * Draws one bottom navigation bar item for each NavItem entry, in the order the entries are
 * declared. Each item works out whether it is selected from the current route, and hands clicks,
 * the icon and the label to helpers outside this function.
 */
package app.ui.listing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.ui.AppColors
import app.ui.navigation.NavItem

/**
 * Items of the bottom navigation bar, one per [NavItem]. The item whose route
 * equals [currentRoute] is drawn as selected.
 */
@Composable
internal fun RowScope.BottomNavItems(
    currentRoute: String,
    navController: NavHostController,
    badgeCount: Int,
) {
    for (item in NavItem.entries) {
        // Exact string match, so at most one item is selected for each distinct route. A route
        // that matches no item, such as one with arguments filled in, leaves every item
        // unselected.
        val selected = currentRoute == item.route
        // The click passes the current route along with the tapped item, so the handler can
        // compare the two.
        NavigationBarItem(
            selected = selected,
            onClick = { onNavItemClick(currentRoute, item, navController) },
            icon = { NavItemIcon(item, badgeCount, selected) },
            label = { NavItemLabel(selected, item) },
            colors = NavigationBarItemDefaults.colors(
                selectedIconColor = Color.White,
                selectedTextColor = AppColors.primary,
                indicatorColor = AppColors.primary,
                unselectedIconColor = MaterialTheme.colorScheme.onSurfaceVariant,
                unselectedTextColor = MaterialTheme.colorScheme.onSurfaceVariant,
            ),
        )
    }
}
