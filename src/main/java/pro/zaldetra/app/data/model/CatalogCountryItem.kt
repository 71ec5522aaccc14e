package pro.zaldetra.app.data.model

// ──────────────────────────────────────────────────────────────────────────────
// Catalog models
// ──────────────────────────────────────────────────────────────────────────────

/** One country with its regions and compounds */
data class CatalogCountryItem(
    val code: String,
    val flag: String,
    val nameAr: String,
    val regionsAndCompounds: List<String>
)
