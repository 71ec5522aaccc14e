/*
 * Builds a deal card's composable body from an ActiveDeal: a medium-weight title line over a
 * smaller line, in the palette's positive colour, that joins the price with the first eight
 * characters of the deal id.
 */
package app.garvizo.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors
import deals.ActiveDeal

/** The body of ValuationContentLambda's clickable deal card (kind 3): the deal's title, price and room number. */
fun dealCardContent(deal: ActiveDeal, kind: Int): @Composable () -> Unit = {
    Column(Modifier.padding(14.dp), Arrangement.spacedBy(4.dp)) {
        Text(deal.title, color = MaterialTheme.colorScheme.onSurface, fontSize = 13.sp, fontWeight = FontWeight.Medium)
        // take(8) keeps at most eight characters, so an id shorter than that is shown whole.
        Text("السعر: " + deal.price + " • غرفة #" + deal.id.take(8), color = AppColors.positive, fontSize = 11.sp)
    }
}
