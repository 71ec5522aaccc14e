/*
 * Shows one country as a single padded text label made of its flag and name, with emphasis when
 * selected.
 */
package app.feed

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AccentColor
import pro.zaldetra.app.data.model.CatalogCountryItem

/**
 * Colour and weight change together: a selected label is accent-coloured and bold, any other uses
 * onSurface at normal weight, and the flag and name are joined by one space.
 */
@Composable
fun CountryItemContent(item: CatalogCountryItem, selected: Boolean) {
    Text(
        text       = "${item.flag} ${item.nameAr}",
        modifier   = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
        color      = if (selected) AccentColor
                     else MaterialTheme.colorScheme.onSurface,
        fontSize   = 12.sp,
        fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal
    )
}
