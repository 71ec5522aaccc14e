/*
 * Small composable pieces for card-style rows. Three of them are bold Text labels with fixed
 * Arabic strings at 11 or 12sp. The other two are full-width Surface cards that supply only the
 * frame (shape, surface color and a 1dp border) and take their inner content from lambdas in
 * GarviZoSingletons. The RowScope and LazyItemScope receivers only limit where each piece can be
 * called; none of the bodies uses a member of its scope.
 */
package app.garvizo.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppColors

@Composable
fun RowScope.GarviZoButtonContent() {
    Text(
        text = "تسجيل شركة عقارية مجاناً 🚀",
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun LazyItemScope.GarviZoSendButton() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(20.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, AppColors.accent.copy(alpha = 0.5f)),
        content = GarviZoSingletons.accentCardContent
    )
}

/**
 * This is the same card pattern as GarviZoSendButton, but with a neutral outlineVariant border
 * and 18dp corners.
 */
@Composable
fun LazyItemScope.GarviZoValidationInput() {
    Surface(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(18.dp),
        color = MaterialTheme.colorScheme.surface,
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        content = GarviZoSingletons.outlinedCardContent
    )
}

@Composable
fun RowScope.GarviZoValidationButton() {
    Text(
        text = "فتح 🔒",
        fontSize = 12.sp,
        fontWeight = FontWeight.Bold
    )
}

@Composable
fun RowScope.GarviZoSendMsgButton() {
    Text(
        text = "متابعة المحادثة",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold
    )
}
