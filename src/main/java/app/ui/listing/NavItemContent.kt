/*
 * Draws a navigation item's icon at 22dp, choosing selectedIcon or unselectedIcon from
 * selectedParam and using the item's label as the content description. It skips drawing only when
 * the composer is skipping and the changed bits masked with 0b0001_0001 equal 0b0001_0000.
 */
package app.ui.listing

import J.IconKt
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.navigation.NavItem

class NavItemContent(
    private val selectedParam: Boolean,
    private val paramsItem: NavItem,
) : (Any?, Composer, Int) -> Unit {
    override operator fun invoke(p1: Any?, composer: Composer, changed: Int) {
        if ((changed and 0b0001_0001) == 0b0001_0000 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            IconKt.Icon(
                if (selectedParam) paramsItem.selectedIcon else paramsItem.unselectedIcon,
                paramsItem.label,
                Modifier.size(22.dp),
                0L,
                composer,
                384,
                8,
            )
        }
    }
}
