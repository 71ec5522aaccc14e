/*
 * Composables for the deal-rooms screen: a title row, a Material3 top app bar, a hint label, an
 * empty-history placeholder and an explanatory feature card. Each one reads its colors from
 * MaterialTheme's color scheme or from AppColors and shows fixed Arabic text, so none of them
 * holds state or takes parameters. GarviZoAppBar gets its title composable from GarviZoSingletons
 * instead of building one here. The others lay out their children directly, spacing them with Row,
 * Column and Box arrangements.
 */
package app.garvizo.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Shield
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import icons.emptyDealsIcon
import theme.AppColors

@Composable
fun GarviZoTopBar() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // contentDescription is null, so accessibility services skip the icon and read only the
        // title text beside it.
        Icon(
            imageVector = Icons.Filled.Shield,
            contentDescription = null,
            tint = AppColors.accent
        )
        Text(
            text = "غرف الصفقات وحماية العمولات",
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleLarge
        )
    }
}

/**
 * TopAppBar is marked ExperimentalMaterial3Api, and this opt-in acknowledges that for the call
 * below.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun GarviZoAppBar() {
    TopAppBar(
        title = GarviZoSingletons.appBarTitle,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background)
    )
}

@Composable
fun GarviZoSearchInput() {
    Text(text = "أدخل رقم الغرفة أو الرابط...", fontSize = 12.sp)
}

@Composable
fun GarviZoEmptyHistory() {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The explicit 42dp replaces Icon's default 24dp, which makes the placeholder graphic
        // larger than either line of text below it.
        Icon(
            imageVector = emptyDealsIcon(),
            contentDescription = null,
            tint = AppColors.emptyStateTint,
            modifier = Modifier.size(42.dp)
        )
        Text(
            text = "لم تبدأ أي غرفة صفقة بعد",
            color = MaterialTheme.colorScheme.onSurface,
            fontSize = 14.sp,
            fontWeight = FontWeight.Bold
        )
        // The secondary line uses onSurfaceVariant at 12sp, against the heading's onSurface at
        // 14sp, so it reads as lower emphasis.
        Text(
            text = "اختر أي عقار واضغط على (أنا مهتم / تواصل) ليتم إنشاء غرفة صفقة موثقة لك تلقائياً",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp
        )
    }
}

@Composable
fun GarviZoFeatureContent() {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier = Modifier.padding(16.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Round badge holding the shield emoji
            Box(
                modifier = Modifier
                    .size(36.dp)
                    .background(AppColors.badgeBackground, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // At 18sp the emoji is half the 36dp badge width, and the Box's center alignment
                // keeps it in the middle of the circle.
                Text(text = "\uD83D\uDEE1\uFE0F", fontSize = 18.sp)
            }
            Column {
                Text(
                    text = "غرف الصفقات المغلقة (In-App Deal Rooms)",
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
                Text(
                    text = "توثيق رسمي للمعاينات، عروض الأسعار، وحفظ حقوق الوسطاء",
                    color = AppColors.subtitle,
                    fontSize = 11.sp
                )
            }
        }
        // A lineHeight of 18sp is 1.5 times the 12sp font size, which spaces the wrapped lines of
        // this long paragraph apart.
        Text(
            text = "عند إرسال أي استفسار أو طلب استكمال بيانات على أي عقار، يتم فتح غرفة صفقة موثقة خاصة بك لتبادل العروض وحجز المعاينة بأمان تام.",
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = 12.sp,
            lineHeight = 18.sp
        )
    }
}
