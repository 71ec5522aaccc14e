/*
 * Draws the inside of a selectable label in one of several fixed layouts chosen by an integer
 * variant. The constructor holds the inputs, and invoking the object from composable code emits
 * the content. Selection switches text colour and weight in every layout, and adds a check icon in
 * variant 0. Variants 0 through 4 each have their own padding and size, and any other value,
 * including a negative one, falls through to a padded box with 13sp text.
 */
package app.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

/**
 * Renders a label's content in the layout chosen by [variant].
 */
class ListingLabelContent(
    private val selected: Boolean,
    private val text: String,
    private val variant: Int,
) {
    /**
     * Because this is an operator invoke, callers render it by calling the instance like a
     * composable function, and it reads the stored values again on each call.
     */
    @Composable
    operator fun invoke() {
        // For example, a variant of 7 matches no branch and takes the else layout with 12dp
        // padding on all sides.
        when (variant) {
            // The 6dp spacing only appears when the icon is present, since spacedBy adds space
            // between children and an unselected row has just the text.
            0 -> Row(
                modifier = Modifier
                    .padding(horizontal = 10.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (selected) {
                    // A null content description leaves the icon out of accessibility output, so
                    // only the text is announced.
                    Icon(
                        imageVector = Icons.Filled.CheckCircle,
                        contentDescription = null,
                        modifier = Modifier.size(16.dp),
                        tint = AppColors.SelectedIconTint,
                    )
                }
                // The selected colour here is SelectedChipText, which differs from the
                // SelectedText used by variants 1 and 3.
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedChipText else AppColors.UnselectedText,
                    fontSize = 11.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
            1 -> Box(
                modifier = Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
                contentAlignment = Alignment.Center,
            ) {
                // With maxLines set to 1 and the default overflow, longer text is clipped rather
                // than wrapped.
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedText else AppColors.UnselectedText,
                    fontSize = 11.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                    maxLines = 1,
                )
            }
            // Variants 2 and 4 share padding, size and colours and differ only in the unselected
            // weight, FontWeight.Medium here versus FontWeight.Normal there.
            2 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Medium,
            )
            // This variant uses 12sp text with 14dp by 8dp padding, which is larger than variants
            // 0 to 2 and 4.
            3 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 14.dp, vertical = 8.dp),
                color = if (selected) AppColors.SelectedText else AppColors.UnselectedText,
                fontSize = 12.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
            // The unselected colour comes from the theme's onSurface, so it follows the active
            // colour scheme rather than AppColors.
            4 -> Text(
                text = text,
                modifier = Modifier.padding(horizontal = 10.dp, vertical = 6.dp),
                color = if (selected) Color.White else MaterialTheme.colorScheme.onSurface,
                fontSize = 11.sp,
                fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            )
            else -> Box(
                modifier = Modifier.padding(12.dp),
                contentAlignment = Alignment.Center,
            ) {
                // The fallback pairs SelectedAccentText with theme onSurface and uses 13sp, the
                // largest text size of any variant.
                Text(
                    text = text,
                    color = if (selected) AppColors.SelectedAccentText else MaterialTheme.colorScheme.onSurface,
                    fontSize = 13.sp,
                    fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
                )
            }
        }
    }
}
