package pro.zaldetra.app.data.model

import com.google.gson.annotations.SerializedName

// ─── Data Completion (WhatsApp) ───────────────────────────────────────────────

data class DataCompletionRequest(
    @SerializedName("listingId")       val listingId:       String? = null,
    @SerializedName("intakeId")        val intakeId:        String? = null,
    @SerializedName("name")            val name:            String,
    @SerializedName("phone")           val phone:           String,
    @SerializedName("identityRole")    val identityRole:    String = "BUYER",
    @SerializedName("visitorType")     val visitorType:     String = "BUYER",
    @SerializedName("requestedItems")  val requestedItems:  List<String> = emptyList(),
    @SerializedName("notes")           val notes:           String? = null
)
