/*
 * Renders a scrollable column of listing actions: a button that opens the listing's coordinates in
 * a maps app through a geo ACTION_VIEW intent, two inquiry buttons and a publish button. The
 * inquiry and publish buttons only call the lambdas passed in, so the caller does the work and
 * owns the two MutableState<Boolean> flags, which this composable only reads to disable buttons
 * and swap labels for spinners. isSending gates the inquiry and WhatsApp buttons together, while
 * isPublishing gates only the publish button. navigateTo builds a click handler that navigates to
 * a route unless that route is already current.
 */
package app.ui.listing

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import app.ui.components.ListingIcons
import app.ui.navigation.ScreenRoute
import app.ui.theme.AccentColor
import pro.zaldetra.app.data.model.ListingItem
import pro.zaldetra.app.data.model.LocationInfo

@Composable
fun SpecListing(
    item: ListingItem,
    location: LocationInfo,
    isSending: MutableState<Boolean>,
    isPublishing: MutableState<Boolean>,
    onSendInquiry: () -> Unit,
    onOpenWhatsApp: () -> Unit,
    onPublish: () -> Unit
) {
    // Read during composition because LocalContext is only reachable there; the map button's click
    // lambda captures it to start the activity.
    val context = LocalContext.current

    // Padding comes before verticalScroll, so the 16dp inset stays fixed around the scrolling area
    // and the content scrolls inside it.
    Column(
        modifier = Modifier.fillMaxSize().padding(16.dp).verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // --- 1. Map Placeholder and Navigation ---
        Spacer(modifier = Modifier.height(24.dp))
        // Both the geo point and the q query carry the same coordinates, with the title as the pin
        // label, encoded. For example, latitude 30.0, longitude 31.2 and title "Villa #1" give
        // "geo:30.0,31.2?q=30.0,31.2(Villa%20%231)".
        Button(onClick = {
            // فتح موقع العقار في تطبيق الخرائط
            val uri = Uri.parse("geo:" + location.latitude + "," + location.longitude + "?q=" + location.latitude + "," + location.longitude + "(" + Uri.encode(item.title) + ")")
            context.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }, modifier = Modifier.fillMaxWidth()) {
            Text(text = "عرض موقع العقار على الخريطة")
        }

        // --- 2. Inquiry Actions (Logic Triggers) ---
        Button(onClick = { onSendInquiry() }, modifier = Modifier.fillMaxWidth().padding(top = 24.dp), enabled = !isSending.value, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(contentColor = Color.Black, containerColor = Color.Transparent), contentPadding = PaddingValues()) {
            // Reading isSending.value here subscribes this button to the caller's flag, so
            // flipping it recomposes the button; while true it is disabled and shows a 22dp
            // spinner in place of the icon and label.
            if (isSending.value) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = AccentColor, strokeWidth = 2.dp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = ListingIcons.sendIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Text(text = "إرسال الطلب لمسؤول العقار", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                }
            }
        }

        // زر لفتح الواتساب
        Button(onClick = { onOpenWhatsApp() }, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), enabled = !isSending.value, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(contentColor = Color.Black, containerColor = Color.Transparent), contentPadding = PaddingValues()) {
            // Keyed on the same isSending flag as the inquiry button, so both inquiry buttons lock
            // and spin together; the spinner here is white rather than AccentColor.
            if (isSending.value) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = ListingIcons.chatIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                    Text(text = "تأكيد وفتح محادثة واتساب", fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                }
            }
        }

        Spacer(modifier = Modifier.height(32.dp))

        // --- 3. Publishing ---
        Button(onClick = { onPublish() }, modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp), enabled = !isPublishing.value, shape = RoundedCornerShape(12.dp), colors = ButtonDefaults.buttonColors(contentColor = Color.Black, containerColor = Color.Transparent), contentPadding = PaddingValues()) {
            // Uses its own isPublishing flag, so publishing and sending can be in progress at the
            // same time without blocking each other.
            if (isPublishing.value) {
                CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.White, strokeWidth = 2.dp)
            } else {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Icon(imageVector = ListingIcons.sendIcon, contentDescription = null, modifier = Modifier.size(18.dp))
                    // Uses a fixed 14sp size instead of the titleMedium style the two inquiry
                    // labels use.
                    Text(text = "نشر العقار وعرضه على المنصة 🚀", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
        }
        Spacer(modifier = Modifier.height(32.dp))
    }
}

// ينتقل إلى الشاشة فقط إن لم تكن هي الشاشة الحالية
fun navigateTo(screen: ScreenRoute, currentRoute: String?, navController: NavController): () -> Unit = {
    if (currentRoute != screen.route) {
        // The returned lambda compares against the currentRoute captured when navigateTo was
        // called, not at click time, so it is only as fresh as the last recomposition that built
        // it; a null currentRoute differs from any non-null route and always navigates, and
        // launchSingleTop keeps a second copy from being pushed if the destination is already on
        // top.
        navController.navigate(screen.route) { launchSingleTop = true }
    }
}
