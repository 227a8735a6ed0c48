// Replacement of the shop server, which can't be had: its catalog (categories, menus, banners,
// catalogs and products, filters, districts, banks, learning, API versions), read from seed.json,
// and the Home/*, Learning/* and MyAccount/GetBankNames calls that serve it.
@file:Suppress("UNUSED_PARAMETER")

package shopserver

import kotlin.math.roundToInt

class Supplier(val id: String, val name: String, val info: String)

class Product(
    val id: Int, val name: String, val description: String, val sizes: List<String>, val mrp: Int,
    val discount: Int, val supplier: Supplier, val maxMargin: Int, val images: List<String>,
    val dispatchDays: Int, val note: String
) {
    val price: Int = (mrp * (100 - discount) / 100.0).roundToInt()
}

class CatalogItem(
    val id: Int, val name: String, val description: String, val cat: String, val sub: String,
    val subSub: String, val supplier: Supplier, val discount: Int, val tags: Set<String>,
    val products: List<Product>
) {
    val cheapest: Product = products.minByOrNull { it.price }!!
}

class Catalog(seedText: String, private val baseUrl: String) {
    private val seed = json.fromJson(seedText) as Map<*, *>
    val suppliers = seed.list("suppliers").map { s -> s as Map<*, *>; Supplier(s.str("id"), s.str("name"), s.str("info")) }
    private val supplierById = suppliers.associateBy { it.id }
    val catalogs: List<CatalogItem>
    val products: Map<Int, Product>
    /** District code to name, and code ("OTHERS" included) to shipping charge. */
    val districts = seed.list("districts").map { it as Map<*, *> }.associate { it.str("code") to it.str("name") }
    val shipping: Map<String, Int> =
        seed.list("districts").map { it as Map<*, *> }.filter { it["charge"] != null }
            .associate { it.str("code") to it.int("charge") } + ("OTHERS" to seed.int("otherShipping"))
    val banks = seed.list("banks").map { it as List<*> }.associate { it[0].toString() to it[1].toString() }
    val courier = seed.str("courier")
    /** API id to (endpoint, type, current version, old version). */
    private val apis = seed.list("apis").map { it as List<*> }
        .map { mutableListOf(it[0].toString(), it[1].toString(), it[2].toString(), "1", "") }

    init {
        val made = mutableListOf<CatalogItem>()
        val templates = seed.list("catalogTemplates").map { it as Map<*, *> }
        val volumes = seed.int("volumes")
        for (vol in 1..volumes) templates.forEachIndexed { ti, t ->
            val id = 1000 + (vol - 1) * templates.size + ti + 1
            val name = "${t.str("name")} Vol. $vol"
            val base = t.int("discount")
            val discount = if (base == 0) 0 else base + 5 * (vol - 1)
            val supplier = supplierById.getValue(t.str("supplier"))
            val sizes = t.list("sizes").map { it.toString() }
            val items = t.list("items").map { it.toString() }
            val products = items.mapIndexed { j, item ->
                val pid = id * 10 + j + 1
                Product(
                    pid, item, "$item from $name. ${t.str("desc")}", sizes,
                    t.int("price") + 50 * (vol - 1) + 20 * j, discount, supplier, t.int("margin"),
                    (1..3).map { image("p$pid-$it") }, t.int("dispatch"), t.str("note")
                )
            }
            val tags = t.list("tags").map { it.toString() }.toMutableSet()
            if (vol == volumes) tags += "#NewArrivals"
            val from = products.minOf { it.price }
            made += CatalogItem(
                id, name, "${t.str("desc")} ${items.size} designs from ${supplier.name}, from Tk $from.",
                t.str("cat"), t.str("sub"), t.str("subSub"), supplier, discount, tags, products
            )
        }
        catalogs = made
        products = made.flatMap { it.products }.associateBy { it.id }
    }

    fun image(name: String) = "${baseUrl}images/$name.png"

    fun bumpVersion(endpoint: String) {
        val api = apis.first { it[1] == endpoint }
        api[4] = api[3]
        api[3] = (api[3].toInt() + 1).toString()
    }

    // ---- wire shapes ----

    fun catalogJson(c: CatalogItem) = mapOf(
        "ID" to c.id.toString(), "Images" to c.products.map { it.images[0] }, "Name" to c.name,
        "Description" to c.description,
        "StartingPriceBeforeDiscount" to if (c.discount > 0) c.cheapest.mrp.toString() else "",
        "DiscountPercentage" to if (c.discount > 0) c.discount.toString() else "",
        "StartingPriceAfterDiscount" to c.cheapest.price.toString(),
        "NoOfProducts" to c.products.size.toString(), "QueryString" to c.tags.sorted().joinToString(","),
        "CatID" to c.cat, "SubCatID" to c.sub, "SubSubCatID" to c.subSub
    )

    private fun productCommon(p: Product) = mapOf(
        "ProductID" to p.id, "Images" to p.images, "ProductDescription" to p.description,
        "StartingPriceBeforeDiscount" to if (p.discount > 0) p.mrp.toString() else "",
        "DiscountPercentage" to if (p.discount > 0) p.discount.toString() else "",
        "StartingPriceAfterDiscount" to p.price.toString(),
        "DispatchInDaysNote" to "Dispatched within ${p.dispatchDays} day${if (p.dispatchDays == 1) "" else "s"}", "OtherNote" to p.note,
        "ProductName" to p.name, "SupplierName" to p.supplier.name
    )

    // ---- calls ----

    fun apiUpdates(r: Req) = wrap("200", "API versions", list = apis.map {
        mapOf("APIID" to it[0], "Endpoint" to it[1], "Type" to it[2], "CurrentVersion" to it[3], "OldVersion" to it[4], "ForceUpdate" to "0")
    })

    fun banners(r: Req) = wrap("200", "Banners", list = seed.list("banners").map { it as Map<*, *> }.map {
        mapOf("BannerID" to it.str("id"), "BannerImageName" to image(it.str("image")), "BannerType" to it.str("type"),
            "BannerUrl" to "", "QueryString" to it.str("query"), "Status" to "Active")
    })

    fun categoryMenu(r: Req) = wrap("200", "Category menu", list = seed.list("menus").map { it as Map<*, *> }.map {
        mapOf("CategoryMenuID" to it.int("id"), "CategoryMenuName" to it.str("name"), "CategoryMenuImageURL" to image("menu-${it.int("id")}"))
    })

    fun categoryTree(r: Req) = ok(mapOf("MessageCode" to "200", "MessageText" to "Categories",
        "Categories" to seed.list("categories").map { c -> c as Map<*, *>
            mapOf("CategoryID" to c.str("id"), "CategoryName" to c.str("name"), "CategoryImageName" to image("cat-${c.str("id")}"),
                "SubCategories" to c.list("subs").map { s -> s as Map<*, *>
                    mapOf("SubCategoryID" to s.str("id"), "SubCategoryName" to s.str("name"), "SubCategoryImageName" to image("cat-${s.str("id")}"),
                        "SubSubCategories" to s.list("subs").map { ss -> ss as Map<*, *>
                            mapOf("SubSubCategoryID" to ss.str("id"), "SubSubCategoryName" to ss.str("name"), "SubSubCategoryImageName" to image("cat-${ss.str("id")}"))
                        })
                })
        }))

    private class Sub(val id: Int, val text: String, val value: String, val lo: Double, val hi: Double)
    private class Criterion(val id: Int, val text: String, val choice: String, val by: String, val subs: List<Sub>)

    private val criteria = seed.list("filters").map { f -> f as Map<*, *>
        Criterion(f.int("id"), f.str("text"), f.str("choice"), f.str("by"), f.list("subs").map { s -> s as List<*>
            val id = (s[0] as Double).toInt()
            val value = s[1].toString()
            val text = if (f.str("by") == "supplier") supplierById.getValue(value).name else value
            Sub(id, text, value, (s.getOrNull(2) as Double?) ?: 0.0, (s.getOrNull(3) as Double?) ?: Double.MAX_VALUE)
        })
    }

    fun filterCriteria(r: Req) = ok(mapOf("MessageCode" to "200", "MessageText" to "Filters",
        "FilterCriterias" to criteria.map { c ->
            mapOf("FilterCriteriaID" to c.id, "FilterCriteriaText" to c.text, "ChoiceType" to c.choice,
                "FilterSubCriterias" to c.subs.map { mapOf("FilterSubCriteriaID" to it.id, "FilterSubCriteriaText" to it.text, "isChecked" to false) })
        }))

    private fun matches(c: CatalogItem, by: String, s: Sub): Boolean = when (by) {
        "price" -> c.cheapest.price >= s.lo && c.cheapest.price <= s.hi
        "supplier" -> c.supplier.id == s.value
        "size" -> c.products.any { s.value in it.sizes }
        "discount" -> c.discount >= s.lo
        else -> true
    }

    private fun searchText(c: CatalogItem) = (listOf(c.name, c.description, c.supplier.name) +
        c.products.map { it.name } + categoryNames(c)).joinToString(" ").lowercase()

    private fun categoryNames(c: CatalogItem): List<String> {
        val cat = seed.list("categories").map { it as Map<*, *> }.firstOrNull { it.str("id") == c.cat } ?: return emptyList()
        val sub = cat.list("subs").map { it as Map<*, *> }.firstOrNull { it.str("id") == c.sub }
        val subSub = sub?.list("subs")?.map { it as Map<*, *> }?.firstOrNull { it.str("id") == c.subSub }
        return listOfNotNull(cat.str("name"), sub?.str("name"), subSub?.str("name"))
    }

    /** Home/GetCatalogs: "" and "0" mean no filter; a queryString starting with # is a tag
     *  (#HomeCatalogs = all), any other text is searched word by word; index is an offset. */
    fun catalogsPage(r: Req): Reply {
        val b = r.obj
        fun id(k: String) = b.str(k).takeUnless { it == "" || it == "0" }
        var list = catalogs.asSequence()
        id("categoryID")?.let { v -> list = list.filter { it.cat == v } }
        id("subCategoryID")?.let { v -> list = list.filter { it.sub == v } }
        id("subSubCategoryID")?.let { v -> list = list.filter { it.subSub == v } }
        id("categoryMenuID")?.let { v ->
            val menu = seed.list("menus").map { it as Map<*, *> }.firstOrNull { it.str("id") == v }
            list = when {
                menu == null -> emptySequence()
                menu["cat"] != null -> list.filter { it.cat == menu.str("cat") }
                menu["tag"] != null -> list.filter { menu.str("tag") in it.tags }
                else -> list
            }
        }
        val q = b.str("queryString").trim()
        if (q.startsWith("#")) {
            if (q != "#HomeCatalogs") list = list.filter { q in it.tags }
        } else if (q.isNotEmpty()) {
            val words = q.lowercase().split(Regex("\\s+"))
            list = list.filter { c -> searchText(c).let { t -> words.all { it in t } } }
        }
        for (f in (b["filterCriterias"] as? List<*>).orEmpty()) {
            f as Map<*, *>
            val criterion = criteria.firstOrNull { it.id == f.int("criteriaID") } ?: continue
            val chosen = (f["subCriteriaIDs"] as? List<*>).orEmpty().map { (it as Number).toInt() }
            val subs = criterion.subs.filter { it.id in chosen }
            if (subs.isNotEmpty()) list = list.filter { c -> subs.any { matches(c, criterion.by, it) } }
        }
        val index = b.str("index").toIntOrNull()?.coerceAtLeast(0) ?: 0
        val count = b.str("count").toIntOrNull()?.coerceIn(0, 100) ?: 20
        return ok(mapOf("Catalogs" to list.drop(index).take(count).map { catalogJson(it) }.toList()))
    }

    fun productsByCatalog(r: Req): Reply {
        val c = catalogs.firstOrNull { it.id.toString() == r.q("CatalogID") }
            ?: return wrap("404", "No catalog ${r.q("CatalogID")}", list = emptyList<Any>())
        return wrap("200", c.name, list = c.products.map { productCommon(it) + ("SupplierID" to it.supplier.id) })
    }

    fun productDetails(r: Req): Reply {
        val p = r.q("ProductID").toIntOrNull()?.let { products[it] } ?: return wrap("404", "No product ${r.q("ProductID")}")
        return wrap("200", p.name, data = productCommon(p) + mapOf("Sizes" to p.sizes,
            "SupplierInfo" to p.supplier.info, "MaximumResellerMargin" to p.maxMargin.toString()))
    }

    fun districtList(r: Req) = wrap("200", "Districts", list = districts.map { (code, name) -> mapOf("DistrictCode" to code, "DistrictName" to name) })

    fun shippingJson() = shipping.map { (code, charge) -> mapOf("DistrictCode" to code, "ShippingCharge" to charge) }

    fun shippingNote() = shipping.filterKeys { it != "OTHERS" }.entries.groupBy({ it.value }, { districts[it.key] })
        .map { (charge, names) -> "Tk $charge in ${names.joinToString(", ")}" }
        .plus("Tk ${shipping["OTHERS"]} elsewhere").joinToString("; ")

    fun bankNames(r: Req) = ok(mapOf("BankNames" to banks.map { (id, name) -> mapOf("BankID" to id, "BankName" to name) }))

    fun topics(r: Req) = ok(mapOf("Topics" to seed.list("topics").map { it as List<*>; mapOf("Title" to it[0], "Description" to it[1]) }))

    fun videos(r: Req) = ok(mapOf("Videos" to seed.list("videos").map { it as List<*> }.mapIndexed { i, v ->
        mapOf("Title" to v[0], "ThumbnailImage" to image("video-${i + 1}"), "Link" to v[1])
    }))
}
