/*
 * Holds composable lambdas for the insights screen: a header row pairing an icon with a bold
 * Arabic title, a top app bar that shows that header, and two plain Arabic labels. Because they
 * are stored as values, callers pass them straight into slot parameters.
 */
package app.insights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import theme.AppColors

/**
 * Needed because TopAppBar and its color defaults are experimental Material3 API.
 */
@OptIn(ExperimentalMaterial3Api::class)
object InsightsComposables {

    val header: @Composable () -> Unit = {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            // A null description makes accessibility services skip the icon, since the title
            // beside it carries the meaning.
            Icon(imageVector = Icons.Filled.TrendingUp, contentDescription = null, tint = AppColors.headerIcon)
            Text(text = "مؤشر السوق والتقييم العقاري", color = AppColors.headerText, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleLarge)
        }
    }

    /**
     * Reuses the header lambda as the title slot, so the bar and header always match.
     */
    val topBar: @Composable () -> Unit = {
        TopAppBar(title = header, colors = TopAppBarDefaults.topAppBarColors(containerColor = AppColors.topBarContainer))
    }

    val totalPrice: @Composable () -> Unit = {
        Text("السعر الإجمالي")
    }

    val area: @Composable () -> Unit = {
        Text("المساحة م²")
    }
}
