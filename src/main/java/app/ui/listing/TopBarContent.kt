/*
 * Lays out the trailing actions of the top app bar. A chip and an icon button draw from and report
 * clicks to the shared AppBarState. Two icon buttons report clicks through the callbacks passed
 * in, and the last one can show an overlay dot.
 */
package app.ui.listing

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.AppBarState
import app.ui.AppColors

/**
 * Actions of the centered top app bar: a chip and an icon button driven by
 * [appBarState], then two icon buttons; the last one gets a dot when [showBadge] is set.
 */
@Composable
internal fun RowScope.TopBarContent(
    appBarState: AppBarState,
    onFirstActionClick: () -> Unit,
    onSecondActionClick: () -> Unit,
    showBadge: Boolean,
) {
    // Fill and border switch together on enabled. The clickable is applied either way, so
    // onChipClick still fires while disabled.
    Surface(
        modifier = Modifier.clickable { appBarState.onChipClick() },
        shape = RoundedCornerShape(14.dp),
        color = if (appBarState.enabled) AppColors.primary else MaterialTheme.colorScheme.surfaceVariant,
        border = BorderStroke(
            0.8.dp,
            if (appBarState.enabled) AppColors.primary else MaterialTheme.colorScheme.outlineVariant,
        ),
    ) {
        AppBarChipContent(appBarState)
    }
    IconButton(onClick = { appBarState.onIconButtonClick() }) {
        AppBarIconContent(appBarState)
    }
    IconButton(onClick = onFirstActionClick) {
        FirstActionIcon()
    }
    // The Box lets the dot sit on top of the button instead of taking its own slot in the row.
    Box {
        IconButton(onClick = onSecondActionClick) {
            SecondActionIcon(showBadge)
        }
        if (showBadge) {
            // The 8dp dot is aligned to the top-end corner, then shifted 8dp left and 8dp down so
            // it lands inside the button's bounds. It is added only when showBadge is true.
            Spacer(
                modifier = Modifier.size(8.dp).align(Alignment.TopEnd)
                    .offset(x = (-8).dp, y = 8.dp)
                    .background(AppColors.primary, CircleShape),
            )
        }
    }
}
