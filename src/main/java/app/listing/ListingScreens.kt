/*
 * Defines parameterless composable lambdas for the listing submission form: field labels, a top
 * bar, a clipboard-paste banner and a confirmation row with a check icon. Because each is a () ->
 * Unit value, callers can drop them straight into slot parameters, as priceIcon does with
 * sendListingLabel. The only shared state is CheckCircleKt._checkCircle, which publishedScreen
 * fills on first use and reuses afterwards. The opt-in covers the experimental Material 3 API that
 * TopAppBar needs.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package app.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentPaste
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import r2.CheckCircleKt
import theme.AppColors

val sendListingLabel: @Composable () -> Unit = {
    Text(
        text = "إرسال وعرض عقار جديد",
        fontWeight = FontWeight.Bold,
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.titleLarge
    )
}

/**
 * The asterisk here and in whatsappNumberLabel matches ListingSubmitAction, which refuses to
 * submit without ad text or a title, and without a phone.
 */
val detailsLabel: @Composable () -> Unit = {
    Text(text = "تفاصيل ووصف العقار الكامل أو نص رسالة الواتساب *")
}

val whatsappNumberLabel: @Composable () -> Unit = {
    Text(text = "رقم الواتساب للتواصل وتلقي العروض *")
}

val publishedScreen: @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(8f.dp), verticalAlignment = Alignment.CenterVertically) {
        // The check-circle icon is built once and cached
        var checkCircle = CheckCircleKt._checkCircle
        // CheckCircleKt._checkCircle keeps the vector across compositions, so the path below is built only
        // while it is still null.
        if (checkCircle == null) {
            // A 24 dp icon over a 24 by 24 viewport, so path coordinates map one to one onto dp;
            // autoMirror is off, so the check keeps its direction in right-to-left layouts.
            val builder = ImageVector.Builder("Filled.CheckCircle", 24f.dp, 24f.dp, 24f, 24f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            // Outer circle: starting at (12,2), each curve covers a quarter, reaching (2,12), then
            // (12,22) and (22,12) through relative moves, and closing back at (12,2); each
            // reflective curve mirrors the previous control point.
            path.moveTo(12f, 2f)
            path.curveTo(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            path.reflectiveCurveToRelative(4.48f, 10f, 10f, 10f)
            path.reflectiveCurveToRelative(10f, -4.48f, 10f, -10f)
            path.reflectiveCurveTo(17.52f, 2f, 12f, 2f)
            path.close()
            // Check mark: from (10,17) to (5,12), up to (6.41,10.59), to the joint (10,14.17),
            // up-right to (17.59,6.58), to (19,8), then back to (10,17).
            path.moveTo(10f, 17f)
            path.lineToRelative(-5f, -5f)
            path.lineToRelative(1.41f, -1.41f)
            path.lineTo(10f, 14.17f)
            path.lineToRelative(7.59f, -7.59f)
            path.lineTo(19f, 8f)
            path.lineToRelative(-9f, 9f)
            path.close()
            builder.addPath(pathData = path.nodes, fill = fill)
            checkCircle = builder.build()
            CheckCircleKt._checkCircle = checkCircle
        }
        // The tint recolours the black fill in the accent colour; with a null contentDescription
        // the icon is skipped by accessibility and the Text beside it carries the message.
        Icon(checkCircle, contentDescription = null, tint = AppColors.accent)
        Text(text = "تم نشر العقار بنجاح!", fontWeight = FontWeight.Bold, color = MaterialTheme.colorScheme.onSurface)
    }
}

/**
 * Draws a TopAppBar titled by sendListingLabel, its container in the background colour so the bar
 * blends into the screen.
 */
val priceIcon: @Composable () -> Unit = {
    TopAppBar(
        sendListingLabel,
        colors = TopAppBarDefaults.topAppBarColors(containerColor = MaterialTheme.colorScheme.background),
    )
}

/**
 * This Text sets no colour, so it takes the white contentColor of the Surface in
 * memoryPasteScreen; the padding sets the size of that pill.
 */
val pasteLabel: @Composable () -> Unit = {
    Text(
        text = "لصق الآن",
        fontSize = 11.sp,
        fontWeight = FontWeight.Bold,
        modifier = Modifier.padding(horizontal = 10f.dp, vertical = 6f.dp),
    )
}

val memoryPasteScreen: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(14f.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The weight gives this inner row all the width the Surface does not need, so the paste
        // pill sits at the end at its natural width and SpaceEvenly has no spare space to spread.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10f.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(Icons.Outlined.ContentPaste, contentDescription = null, tint = AppColors.accent)
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                Text(
                    text = "لصق إعلان من الحافظة (واتساب) ⚡",
                    color = AppColors.accent,
                    fontWeight = FontWeight.Bold,
                    fontSize = 13.sp
                )
                Text(
                    text = "يستخرج المساحة ونوع العقار وينقح الأرقام تلقائياً",
                    fontSize = 11.sp,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        Surface(
            shape = RoundedCornerShape(10f.dp),
            color = AppColors.accent,
            contentColor = Color.White,
            content = pasteLabel
        )
    }
}

/**
 * On submit the title becomes the first line of the ad text.
 */
val adTitleLabel: @Composable () -> Unit = {
    Text(text = "عنوان الإعلان (اختياري - يُولد تلقائياً)")
}

val priceLabel: @Composable () -> Unit = {
    Text(text = "السعر (ج.م)")
}

val areaLabel: @Composable () -> Unit = {
    Text(text = "المساحة م²")
}

val cityLabel: @Composable () -> Unit = {
    Text(text = "المدينة")
}

val regionLabel: @Composable () -> Unit = {
    Text(text = "الحي / المنطقة")
}
