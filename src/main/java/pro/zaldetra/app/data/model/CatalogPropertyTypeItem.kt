package pro.zaldetra.app.data.model

/** One property type from the catalog */
data class CatalogPropertyTypeItem(
    val value: String,
    val labelAr: String,
    val icon: String,
    val sectorAr: String
)
