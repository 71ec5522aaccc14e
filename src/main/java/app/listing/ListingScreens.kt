package app.listing

import J.IconPainter
import J.LocalColorScheme
import J.LocalTypography
import J.SurfaceBox
import J.Text
import J.TopBar
import J.topBarColors
import L2.AppColors
import M0.FontWeights
import N.PathBuilder
import Z.Alignment
import Z.Modifier
import androidx.compose.runtime.Composable
import g0.ColorValue
import g0.SolidColorBrush
import m0.ImageVectorBuilder
import r2.DimensionUnits
import t.Arrangement
import t.Column
import t.Row
import z.RoundedShapes
import J.g
import J.n
import J.o_3
import J.q
import J.s

val sendListingLabel: @Composable () -> Unit = {
    Text(
        text = "إرسال وعرض عقار جديد",
        fontWeight = FontWeights.h,
        color = LocalColorScheme.current.o_3,
        style = LocalTypography.current.g
    )
}

/**
 * The asterisk marks a required input. Submitting needs details or pasted ad text, and also a
 * non-blank phone.
 */
val detailsLabel: @Composable () -> Unit = {
    Text(text = "تفاصيل ووصف العقار الكامل أو نص رسالة الواتساب *")
}

/**
 * Submitting is refused while this phone field is blank.
 */
val whatsappNumberLabel: @Composable () -> Unit = {
    Text(text = "رقم الواتساب للتواصل وتلقي العروض *")
}

val publishedScreen: @Composable () -> Unit = {
    Row(horizontalArrangement = Arrangement.g(8f), verticalAlignment = Alignment.m) {
        // The check-circle icon is built once and cached
        var checkCircle = DimensionUnits.d
        // DimensionUnits.d keeps the vector across compositions, so the path below is built only
        // while it is still null.
        if (checkCircle == null) {
            // Path coordinates below are in the 24 by 24 viewport given here.
            val builder = ImageVectorBuilder("Filled.CheckCircle", 24f, 24f, 24f, 24f, autoMirror = false)
            val fill = SolidColorBrush(ColorValue.b)
            val path = PathBuilder(1)
            path.h(12f, 2f)
            path.b(6.48f, 2f, 2f, 6.48f, 2f, 12f)
            path.j(4.48f, 10f, 10f, 10f)
            path.j(10f, -4.48f, 10f, -10f)
            path.i(17.52f, 2f, 12f, 2f)
            path.a()
            path.h(10f, 17f)
            path.g(-5f, -5f)
            path.g(1.41f, -1.41f)
            path.f(10f, 14.17f)
            path.g(7.59f, -7.59f)
            path.f(19f, 8f)
            path.g(-9f, 9f)
            path.a()
            ImageVectorBuilder.a(builder, path.c_3, fill)
            checkCircle = builder.b()
            DimensionUnits.d = checkCircle
        }
        IconPainter(checkCircle, contentDescription = null, tint = AppColors.k)
        Text(text = "تم نشر العقار بنجاح!", fontWeight = FontWeights.h, color = LocalColorScheme.current.q)
    }
}

val priceIcon: @Composable () -> Unit = {
    TopBar(
        sendListingLabel,
        colors = topBarColors(LocalColorScheme.current.n),
    )
}

val pasteLabel: @Composable () -> Unit = {
    Text(
        text = "لصق الآن",
        fontSize = DimensionUnits.C(11),
        fontWeight = FontWeights.h,
        modifier = androidx.compose.foundation.layout.b_2.i(Modifier, 10f, 6f),
    )
}

val memoryPasteScreen: @Composable () -> Unit = {
    Row(
        modifier = androidx.compose.foundation.layout.b_2.h(Modifier, 14f),
        horizontalArrangement = Arrangement.f,
        verticalAlignment = Alignment.m
    ) {
        // Weight 1 gives the text column the width left over by the paste button, which keeps its
        // own size.
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.g(10f),
            verticalAlignment = Alignment.m
        ) {
            IconPainter(DimensionUnits.y(), contentDescription = null, tint = AppColors.k)
            Column(verticalArrangement = Arrangement.c, horizontalAlignment = Alignment.o) {
                Text(
                    text = "لصق إعلان من الحافظة (واتساب) ⚡",
                    color = AppColors.k,
                    fontWeight = FontWeights.h,
                    fontSize = DimensionUnits.C(13)
                )
                Text(
                    text = "يستخرج المساحة ونوع العقار وينقح الأرقام تلقائياً",
                    fontSize = DimensionUnits.C(11),
                    color = LocalColorScheme.current.s,
                )
            }
        }
        SurfaceBox(
            shape = RoundedShapes.a(10f),
            color = AppColors.k,
            contentColor = ColorValue.c,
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

/**
 * The currency shown here matches the unit the submit action appends after the price.
 */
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
