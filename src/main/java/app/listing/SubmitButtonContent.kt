/*
 * Fills the submit button's row with either a small black progress spinner or the bold publish
 * label, chosen by the loading flag each time this content recomposes.
 */
package app.listing

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** The submit button's content: a spinner while the listing is being sent, else its label. */
@Composable
fun RowScope.SubmitButtonContent(isLoading: MutableState<Boolean>) {
    // Reading isLoading.value here subscribes this content to the state, so flipping the flag
    // swaps spinner and label without the caller recomposing.
    if (isLoading.value) {
        CircularProgressIndicator(modifier = Modifier.size(22.dp), color = Color.Black, strokeWidth = 2.dp)
    } else {
        Text(text = "نشر العقار وعرضه على المنصة 🚀", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
