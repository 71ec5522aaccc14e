/*
 * Holds fixed in-code lists of supported countries with their areas and of property types, plus a
 * lookup of one country's areas by code.
 */
package pro.zaldetra.app.data.model

/** The fixed catalog of countries (with their regions and compounds) and property types. */
object RealEstateCatalog {
    val countries: List<CatalogCountryItem> = listOf(
        CatalogCountryItem("EG", "🇪🇬", "مصر", listOf("التجمع الخامس", "الشيخ زايد", "مدينة نصر", "المعادي", "العاصمة الإدارية", "الساحل الشمالي")),
        CatalogCountryItem("AE", "🇦🇪", "الإمارات", listOf("دبي مارينا", "وسط دبي", "جزيرة الريم", "الشارقة")),
        CatalogCountryItem("KW", "🇰🇼", "الكويت", listOf("السالمية", "حولي", "الجابرية")),
        CatalogCountryItem("QA", "🇶🇦", "قطر", listOf("اللؤلؤة", "لوسيل", "الوكرة")),
        CatalogCountryItem("SA", "🇸🇦", "السعودية", listOf("الرياض - الملقا", "جدة - الشاطئ", "الخبر"))
    )

    val propertyTypes: List<CatalogPropertyTypeItem> = listOf(
        CatalogPropertyTypeItem("شقة", "شقة", "apartment", "سكني"),
        CatalogPropertyTypeItem("فيلا", "فيلا", "villa", "سكني"),
        CatalogPropertyTypeItem("دوبلكس", "دوبلكس", "duplex", "سكني"),
        CatalogPropertyTypeItem("أرض", "أرض", "land", "أراضي"),
        CatalogPropertyTypeItem("مكتب", "مكتب إداري", "office", "تجاري"),
        CatalogPropertyTypeItem("محل", "محل تجاري", "shop", "تجاري")
    )

    /**
     * Returns the areas of the first country whose code matches exactly, so the match is
     * case-sensitive. An unknown code gives an empty list, for example any code other than EG, AE,
     * KW, QA or SA.
     */
    fun getRegionsForCountry(code: String): List<String> =
        countries.firstOrNull { it.code == code }?.regionsAndCompounds.orEmpty()
}
