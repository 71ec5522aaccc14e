/*
 * Renders one property listing as a Compose card. The top is a fixed-height header showing either
 * a loaded photo or a placeholder, with status badges, favorite and bookmark toggles and a price
 * badge drawn over it. Below it come the title, address, feature chips, description and an action
 * row. The class only holds its inputs, and the layout is produced when its ColumnScope invoke
 * operator is called inside a column. Data flows one way from the item and the flags into the
 * layout. Taps go back out through the view model's toggle and open methods, the onContact
 * callback or shareListing.
 */
package app.ui.listing

import android.content.Context
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Bookmark
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.outlined.Bathtub
import androidx.compose.material.icons.outlined.Bed
import androidx.compose.material.icons.outlined.BookmarkBorder
import androidx.compose.material.icons.outlined.Campaign
import androidx.compose.material.icons.outlined.FormatPaint
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.LocalFireDepartment
import androidx.compose.material.icons.outlined.LocationOn
import androidx.compose.material.icons.outlined.Phone
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material.icons.outlined.Share
import androidx.compose.material.icons.outlined.SquareFoot
import androidx.compose.material.icons.outlined.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AppColors
import app.ui.components.FeatureChip
import app.ui.components.ListingImagePlaceholder
import app.ui.viewmodel.ListingViewModel
import coil.compose.AsyncImage
import coil.request.ImageRequest
import pro.zaldetra.app.data.model.ListingItem
import java.text.NumberFormat

/**
 * Bundles every input the card reads as plain properties. Nothing is remembered between
 * recompositions, so the card always shows the values it was built with. The highlighted and
 * active flags come from the caller rather than from item, so the favorite and bookmark looks
 * change only when the caller passes new flags.
 */
class ListingCard(
    val compact: Boolean,
    val showImage: Boolean,
    val context: Context,
    val item: ListingItem,
    val highlighted: Boolean,
    val state: ListingViewModel,
    val active: Boolean,
    val priceFormat: NumberFormat,
    val onClick: () -> Unit,
    val onContact: () -> Unit,
) {

    /**
     * As an extension operator on ColumnScope, it can be called only where a ColumnScope receiver
     * is in scope, such as card() inside a Column's content lambda. Theme colors and the title
     * style are read once here and reused further down.
     */
    @Composable
    operator fun ColumnScope.invoke() {
        val colors = MaterialTheme.colorScheme
        val textStyle = MaterialTheme.typography.titleMedium

        // The header is 175dp tall in compact mode and 205dp otherwise. The image, placeholder,
        // gradient, badges and price all share this area.
        Column {
            // الجزء العلوي: الصورة الفعلية أو Placeholder الأيقونات مع الحالات والأزرار
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(if (compact) 175.dp else 205.dp)
            ) {
                // Without an image, the placeholder fills the header and no gradient is drawn. The
                // badges and price still overlay it because they are later children of the same
                // Box.
                if (!showImage) {
                    ListingImagePlaceholder(item)
                } else {
                    // The request is rebuilt on every recomposition. Crossfade makes the photo
                    // fade in once it loads.
                    val painter = ImageRequest.Builder(context)
                        .data(item.primaryImage)
                        .crossfade(true)
                        .build()

                    // Crop scales the photo to cover the whole fixed-height header and cuts off
                    // what sticks out, so any aspect ratio gives the same card height. The
                    // gradient Box that follows is transparent down to 120 pixels from the top.
                    // With an infinite endY it then darkens all the way to the header's bottom,
                    // giving the price text a dark backing.
                    AsyncImage(
                        model = painter,
                        contentDescription = item.title,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Crop
                    )

                    // تدرج داكن فوق الجزء السفلي من الصورة
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Brush.verticalGradient(
                                    colors = listOf(Color.Transparent, Color(0x99080E21), AppColors.Dark),
                                    startY = 120f,
                                    endY = Float.POSITIVE_INFINITY
                                )
                            )
                    )
                }

                // This row is drawn after the image and gradient, so the badges and round buttons
                // sit on top of them. SpaceBetween pushes the status group to the start and the
                // action group to the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(12.dp),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // صف الحالات العلوي
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // One of these two badges always shows: a verified mark on the accent
                        // color, or otherwise a clock mark on a light background.
                        if (item.isVerified) {
                            Surface(
                                color = AppColors.Accent.copy(alpha = 0.92f),
                                contentColor = Color.White,
                                shape = RoundedCornerShape(30)
                            ) {
                                Icon(
                                    Icons.Outlined.Verified,
                                    contentDescription = null,
                                    modifier = Modifier.padding(6.dp)
                                )
                            }
                        } else {
                            Surface(
                                color = AppColors.Light.copy(alpha = 0.95f),
                                contentColor = AppColors.Dark,
                                shape = RoundedCornerShape(30)
                            ) {
                                Icon(
                                    Icons.Outlined.Schedule,
                                    contentDescription = null,
                                    modifier = Modifier.padding(6.dp)
                                )
                            }
                        }

                        // Hot deal takes precedence over request. An item flagged as both shows
                        // only the fire badge, and an item with neither gets no second badge.
                        if (item.isHotDeal) {
                            Surface(
                                color = AppColors.Hot.copy(alpha = 0.95f),
                                contentColor = Color.White,
                                shape = RoundedCornerShape(30)
                            ) {
                                Icon(
                                    Icons.Outlined.LocalFireDepartment,
                                    contentDescription = null,
                                    modifier = Modifier.padding(6.dp)
                                )
                            }
                        } else if (item.isRequest) {
                            Surface(
                                color = AppColors.Request.copy(alpha = 0.95f),
                                contentColor = Color.White,
                                shape = RoundedCornerShape(30)
                            ) {
                                Icon(
                                    Icons.Outlined.Campaign,
                                    contentDescription = null,
                                    modifier = Modifier.padding(6.dp)
                                )
                            }
                        }
                    }

                    // أزرار التفاعل العلوية
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(6.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The favorite background follows the highlighted flag passed in, not any
                        // field of item. The heart icon itself stays filled in both states.
                        val bg = if (highlighted) {
                            AppColors.Accent
                        } else {
                            Color.Black.copy(alpha = 0.55f)
                        }
                        // Tapping hands the context and the item to the view model. The card does
                        // not restyle itself here; it changes only when rebuilt with a new
                        // highlighted value.
                        Surface(
                            modifier = Modifier
                                .size(34.dp)
                                .clickable { state.toggleFavorite(context, item) },
                            shape = CircleShape,
                            color = bg
                        ) {
                            Icon(
                                Icons.Filled.Favorite,
                                contentDescription = null,
                                modifier = Modifier.padding(7.dp)
                            )
                        }

                        // The bookmark button uses the active flag for both its background and its
                        // icon: filled when active, outlined otherwise.
                        val contactBg = if (active) {
                            AppColors.Hot
                        } else {
                            Color.Black.copy(alpha = 0.55f)
                        }
                        Surface(
                            modifier = Modifier
                                .size(34.dp)
                                .clickable { state.toggleBookmark(context, item) },
                            shape = CircleShape,
                            color = contactBg
                        ) {
                            Icon(
                                if (active) Icons.Filled.Bookmark else Icons.Outlined.BookmarkBorder,
                                contentDescription = null,
                                modifier = Modifier.padding(7.dp)
                            )
                        }
                    }
                }

                // شارة السعر السفلية
                Column(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(14.dp)
                ) {
                    // A price shows only when it is present and above zero. Null, zero or negative
                    // prices fall back to the fixed text in the else branch. When currency is
                    // null, a fixed label is appended instead.
                    if (item.price != null && item.price > 0) {
                        Text(
                            priceFormat.format(item.price) + " " + (item.currency ?: "ج.م"),
                            color = AppColors.Price,
                            fontSize = 19.sp,
                            fontWeight = FontWeight.ExtraBold
                        )
                        // The per-square-metre line sits inside the priced branch, so it never
                        // appears without a main price. For example, price 1500000 with
                        // pricePerSqm 12500 gives two lines. Both are formatted by priceFormat
                        // with the same currency label, and the second is wrapped in parentheses
                        // with a per-square-metre suffix.
                        if (item.pricePerSqm != null && item.pricePerSqm > 0) {
                            Text(
                                "(" + priceFormat.format(item.pricePerSqm) + " " + (item.currency ?: "ج.م") + "/م²)",
                                color = AppColors.Light,
                                fontSize = 11.sp,
                                fontWeight = FontWeight.Medium
                            )
                        }
                    } else {
                        Text(
                            "السعر عند التواصل",
                            color = Color.White.copy(alpha = 0.85f),
                            fontSize = 15.sp,
                            fontWeight = FontWeight.SemiBold
                        )
                    }
                }
            }

            // تفاصيل الإعلان الرئيسية
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(9.dp)
            ) {
                // Titles longer than one line end in an ellipsis, so the title never takes more
                // than one line.
                Text(
                    item.title,
                    color = colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = textStyle
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Icon(
                        imageVector = Icons.Outlined.LocationOn,
                        contentDescription = null,
                        modifier = Modifier.size(15.dp),
                        tint = AppColors.Accent
                    )
                    // A null location, a null address and a blank address all end at the fixed
                    // fallback text. takeIf turns a blank string into null so that the elvis
                    // operator catches it.
                    val displayAddress = item.location?.displayAddress?.takeIf { !it.isBlank() }
                        ?: "الموقع غير محدد بدقة"
                    Text(
                        displayAddress,
                        color = colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // شريط الميزات الفنية والمساحة
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    // Each chip appears only when its field is non-null, in the order area,
                    // bedrooms, bathrooms, finishing. toInt drops any fraction of the area, so
                    // 120.9 would show as 120.
                    item.areaSqm?.let { FeatureChip(Icons.Outlined.SquareFoot, "${it.toInt()} م²") }
                    item.bedrooms?.let { FeatureChip(Icons.Outlined.Bed, "$it غرف") }
                    item.bathrooms?.let { FeatureChip(Icons.Outlined.Bathtub, "$it حمام") }
                    // Compact cards skip the finishing chip, so at most three chips show there.
                    if (!compact) {
                        item.finishing?.let { FeatureChip(Icons.Outlined.FormatPaint, it) }
                    }
                }

                // A blank description skips the Text entirely instead of leaving an empty spaced
                // slot. Compact cards clip it to one line, full cards to two.
                if (!item.description.isBlank()) {
                    Text(
                        item.description,
                        color = colors.onSurfaceVariant,
                        fontSize = 12.sp,
                        lineHeight = 17.sp,
                        maxLines = if (compact) 1 else 2,
                        overflow = TextOverflow.Ellipsis
                    )
                }

                // فاصل في الأسفل
                HorizontalDivider(
                    thickness = 0.8f.dp,
                    color = colors.outline.copy(alpha = 0.25f)
                )

                // صف الأزرار السفلي
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The details button does not call onClick itself but passes it to state.open,
                    // which decides whether and when it runs. Weights 1.25 and 1 split the width
                    // left after the 38dp share button and the spacing. This gives the details
                    // button about 56 percent of that width.
                    Button(
                        onClick = { state.open(onClick) },
                        modifier = Modifier.weight(1.25f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(
                            containerColor = AppColors.Accent,
                            contentColor = Color.White
                        ),
                        contentPadding = PaddingValues(vertical = 10.dp)
                    ) {
                        Icon(Icons.Outlined.Info, contentDescription = null)
                    }
                    // Unlike the details button, the contact button calls onContact directly
                    // without going through the view model.
                    OutlinedButton(
                        onClick = onContact,
                        modifier = Modifier.weight(1f),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = AppColors.Secondary),
                        border = BorderStroke(1.dp, AppColors.Secondary.copy(alpha = 0.6f)),
                        contentPadding = PaddingValues(vertical = 10.dp)
                    ) {
                        Icon(Icons.Outlined.Phone, contentDescription = null)
                    }
                    // Calls shareListing with the card's context and item. The button's own
                    // background is a 10dp rounded shape in the surface variant color behind the
                    // icon.
                    IconButton(
                        onClick = { shareListing(context, item) },
                        modifier = Modifier
                            .size(38.dp)
                            .background(colors.surfaceVariant, RoundedCornerShape(10.dp))
                    ) {
                        Icon(Icons.Outlined.Share, contentDescription = null)
                    }
                }
            }
        }
    }
}
