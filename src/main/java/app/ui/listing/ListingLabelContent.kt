package app.ui.listing

import J.V_2
import M0.k_2
import Z.b_2
import a.a_2
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import g0.u_2
import theme.AppColors
import J.q
import M0.e
import M0.f
import M0.h

/**
 * Renders a label's content in the layout chosen by [variant].
 */
class ListingLabelContent(
    private val selected: Boolean,
    private val text: String,
    private val variant: Int,
) {
    /**
     * All inputs are read-only values, so showing a new selection or text needs a new instance.
     */
    @Composable
    operator fun invoke() {
        // Any variant outside 0..4 falls to the last branch, so an unknown value still renders the
        // text, in a padded box at 13sp.
        when (variant) {
            0 -> Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = b_2.m,
            ) {
                // The icon shows only when selected, and the 6dp spacing applies only between
                // children, so an unselected label shows its text alone with no leading gap.
                if (selected) {
                    Icon(
                        imageVector = a_2.o(),
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.SelectedIconTint,
                    )
                }
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedChipText else AppColors.UnselectedText,
                    fontSize = 11.sp,
                    fontWeight = if (selected) k_2.h else k_2.e,
                )
            }
            // Variant 1 is the only one capped at one line, so long text is cut instead of making
            // the label taller.
            1 -> Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = b_2.g,
            ) {
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedText else AppColors.UnselectedText,
                    fontSize = 11.sp,
                    fontWeight = if (selected) k_2.h else k_2.e,
                    maxLines = 1,
                )
            }
            // Variants 2 and 4 share padding, size and colours and differ only in the unselected
            // weight, k_2.f here versus k_2.e there.
            2 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = if (selected) u_2.c else V_2.a.current.q,
                fontSize = 11.sp,
                fontWeight = if (selected) k_2.h else k_2.f,
            )
            3 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                color = if (selected) AppColors.SelectedText else AppColors.UnselectedText,
                fontSize = 12.sp,
                fontWeight = if (selected) k_2.h else k_2.e,
            )
            4 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = if (selected) u_2.c else V_2.a.current.q,
                fontSize = 11.sp,
                fontWeight = if (selected) k_2.h else k_2.e,
            )
            else -> Box(
                modifier = Modifier.padding(12.dp),
                contentAlignment = b_2.g,
            ) {
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedAccentText else V_2.a.current.q,
                    fontSize = 13.sp,
                    fontWeight = if (selected) k_2.h else k_2.e,
                )
            }
        }
    }
}
