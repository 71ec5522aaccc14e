/*
 * Picks and draws one of four composables from an integer kind and an untyped argument. The kinds
 * are a country flag selector, a company registration card, a loading skeleton and the app's root
 * scaffold. The scaffold owns the navigation controller. It re-runs pending-route handling
 * whenever the activity's pending route or the current destination changes. It hides the bottom
 * bar on one destination and passes the scaffold padding to the navigation host.
 */
package app.ui.listing

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import app.ui.AppColors
import app.ui.navigation.NavDestination
import pro.zaldetra.app.MainActivity

/**
 * Which part is drawn depends on [kind].
 */
@Composable
internal fun ScreenContent(kind: Int, arg: Any?) {
    // Each kind relies on arg having the matching type: String, Context, Brush, or MainActivity
    // for any other kind, including negatives. A wrong type or a null arg makes the cast throw.
    when (kind) {
        0 -> SelectedCountry(arg as String)
        1 -> CompanyRegistrationCard(arg as Context)
        2 -> Skeleton(arg as Brush)
        else -> AppScaffold(arg as MainActivity)
    }
}

/** Flag of the selected country code followed by a drop-down arrow. */
@Composable
private fun SelectedCountry(countryCode: String) {
    // Keeps the flag and arrow vertically centred with a 3dp gap between them.
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(3.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Unknown codes fall back to the Egyptian flag.
        val flag = when (countryCode) {
            "AE" -> "\ud83c\udde6\ud83c\uddea"
            "KW" -> "\ud83c\uddf0\ud83c\uddfc"
            "QA" -> "\ud83c\uddf6\ud83c\udde6"
            "SA" -> "\ud83c\uddf8\ud83c\udde6"
            else -> "\ud83c\uddea\ud83c\uddec"
        }
        Text(text = flag, fontSize = 14.sp)
        // A null contentDescription makes accessibility services treat the arrow as decorative, so
        // only the flag text is announced.
        Icon(
            imageVector = Icons.Filled.ArrowDropDown,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

/**
 * Card with a heading, body text and a full-width button whose click calls onCompanyRegistrationClick with
 * context.
 */
@Composable
private fun CompanyRegistrationCard(context: Context) {
    // Heading, body and button are spaced 10dp apart inside 16dp of padding.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "\ud83e\udd1d \u0647\u0644 \u0623\u0646\u062a \u0634\u0631\u0643\u0629 \u062a\u0633\u0648\u064a\u0642 \u0623\u0648 \u0648\u0633\u064a\u0637 \u0639\u0642\u0627\u0631\u064a\u061f",
            color = AppColors.accent,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold,
        )
        Text(
            text = "\u0633\u062c\u0651\u0644 \u0634\u0631\u0643\u062a\u0643 \u0645\u062c\u0627\u0646\u0627\u064b \u0641\u064a \u0645\u0646\u0638\u0648\u0645\u0629 \u0648\u0627\u062d\u0629 \u0644\u0625\u062f\u0627\u0631\u0629 \u0641\u0631\u064a\u0642 \u0627\u0644\u0645\u0628\u064a\u0639\u0627\u062a\u060c \u0633\u062d\u0628 \u0639\u0631\u0648\u0636 \u0627\u0644\u0648\u0627\u062a\u0633\u0627\u0628 \u0622\u0644\u064a\u0627\u064b\u060c \u0648\u0627\u0633\u062a\u0642\u0628\u0627\u0644 \u0637\u0644\u0628\u0627\u062a \u0627\u0644\u0645\u0634\u062a\u0631\u064a\u0646 \u0627\u0644\u0645\u0628\u0627\u0634\u0631\u0629.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 18.sp,
        )
        // The lambda captures the context passed in, so the click handler gets the same context
        // this card was composed with.
        Button(
            onClick = { onCompanyRegistrationClick(context) },
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(12.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.accent,
                contentColor = AppColors.onAccent,
            ),
        ) {
            // The button's label and any icon come from this helper; shape and colours are set on
            // the Button itself.
            CompanyRegistrationButtonContent()
        }
    }
}

/** Loading placeholder: image block, two text lines and three chips, all painted with [brush]. */
@Composable
private fun Skeleton(brush: Brush) {
    Column {
        // The image block spans the full width at 185dp tall and is not clipped, so its corners
        // stay square, unlike the rounded bars below.
        Spacer(modifier = Modifier.fillMaxWidth().height(185.dp).background(brush))
        Column(
            modifier = Modifier.padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // The title placeholder is 75% of the padded width, for example 246dp when the content
            // width is 328dp.
            Spacer(
                modifier = Modifier.fillMaxWidth(0.75f).height(18.dp)
                    .clip(RoundedCornerShape(6.dp)).background(brush),
            )
            // The subtitle placeholder is half the width, so it reads as a shorter second line.
            Spacer(
                modifier = Modifier.fillMaxWidth(0.5f).height(14.dp)
                    .clip(RoundedCornerShape(6.dp)).background(brush),
            )
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Three 64dp chips with two 8dp gaps make a 208dp row.
                repeat(3) {
                    Spacer(
                        modifier = Modifier.width(64.dp).height(24.dp)
                            .clip(RoundedCornerShape(8.dp)).background(brush),
                    )
                }
            }
        }
    }
}

/**
 * Root scaffold: it remembers a NavHostController across recompositions and tracks the current
 * route from the back stack. It hands the activity's pending route to handlePendingRoute, and
 * builds the bottom bar and navigation host from the same controller.
 */
@Composable
private fun AppScaffold(activity: MainActivity) {
    val navController = rememberNavController()
    // This is state that updates on every navigation, so the composable recomposes and the route
    // below is recomputed.
    val backStackEntry by navController.currentBackStackEntryAsState()
    // This is null until the NavHost has set its graph and a back stack entry exists.
    val currentRoute = backStackEntry?.destination?.route
    // The value read during this composition is the one the effect below is keyed on.
    val pendingRoute = activity.pendingRoute.value
    // The effect runs on first composition and again whenever pendingRoute or the current route
    // (set once the NavHost has its graph) changes, and any run
    // still in progress is cancelled. Setting the same value again does not rerun it.
    LaunchedEffect(pendingRoute, currentRoute) {
        handlePendingRoute(activity, navController)
    }
    // The bottom bar is hidden on this one destination.
    val showBottomBar = currentRoute != NavDestination.Fullscreen.route
    // innerPadding from Scaffold covers the bottom bar's space. Passing it to AppNavHost keeps
    // content from being drawn under the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        bottomBar = { AppBottomBar(showBottomBar, navController) },
        containerColor = MaterialTheme.colorScheme.background,
    ) { innerPadding ->
        AppNavHost(navController, activity, innerPadding)
    }
}
