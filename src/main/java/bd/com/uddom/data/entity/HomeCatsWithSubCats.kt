/*
 * A plain holder, not a Room table, that pairs one home category with its subcategories. Each
 * nested type carries an ID, a name and an icon.
 */
package bd.com.uddom.data.entity

/**
 * One category plus its subcategories.
 */
data class HomeCatsWithSubCats(
    val homeCatEntity: HomeCatEntity,
    val subCategories: List<HomeSubCategory>,
) {
    data class HomeCatEntity(
        val CatID: String,
        val CatName: String,
        val Icon: String
    )

    data class HomeSubCategory(
        val SubCatID: String,
        val SubCatName: String,
        val Icon: String
    )
}
