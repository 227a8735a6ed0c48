// Replacement of the shop server, which can't be had: each reseller's customers, orders (placing,
// payment confirmation, status history), bank account and statement, and the cart's current
// prices (Customer/*, Order/*, MyAccount/GetBankAccount, AddBankAccount, GetResellerStatement).
package shopserver

import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

private const val COD = "Cash on Delivery"
private const val ONLINE = "Online Payment"
private const val PLACED = "Order Placed"
private const val PAID = "Payment Confirmed"
private val DATE = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH)
private val DATE_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH)
private val ACCOUNT_KEYS = listOf("AccountType", "AccountNo", "AccountName", "BankName", "BankBranchName")

class Customer(val code: Int, val resellerId: Int, val name: String, val mobile: String, val gender: String, val address: String, val district: String)

class Line(val product: Product, val size: String, val qty: Int, val unitPrice: Int)

class Order(
    val id: Int, val reseller: User, val customer: Customer, val lines: List<Line>, val productCharges: Int,
    val shipping: Int, val margin: Int, val method: String, val placed: LocalDateTime, val delivery: LocalDateTime
) {
    /** (stage, note, when) for each stage reached. */
    val history = mutableListOf<Triple<String, String, LocalDateTime>>()
    val paid get() = history.any { it.first == PAID }
    val status get() = if (method == ONLINE && !paid) "Awaiting Payment" else history.last().first
}

class Shop(private val server: ShopServer) {
    private val catalog get() = server.catalog
    private val customers = mutableListOf<Customer>()
    private val orders = mutableListOf<Order>()
    private val bankAccounts = mutableMapOf<Int, Map<String, String>>()

    /** A reseller's own data: refused (401) unless the bearer token is known; 404 for an unknown ResellerID. */
    private fun owner(r: Req, resellerId: String, block: (User) -> Reply): Reply {
        server.accounts.tokenUser(r.token) ?: return unauthorized
        val u = server.accounts.byId(resellerId) ?: return notFound("No reseller $resellerId")
        return block(u)
    }

    private fun order(u: User, id: String) = orders.firstOrNull { it.id.toString() == id.trim() && it.reseller == u }
    private fun address(c: Customer) = "${c.address}, ${catalog.districts[c.district]}"

    fun createCustomer(r: Req): Reply {
        val b = r.obj
        return owner(r, b.str("ResellerID")) { u ->
            val name = b.str("CustomerName").trim()
            val mobile = b.str("CustomerMobileNo").trim()
            val address = b.str("CustomerDeliveryAddress").trim()
            val district = b.str("CustomerDistrictCode")
            when {
                name.isEmpty() || mobile.isEmpty() || address.isEmpty() -> msg("400", "Customer name, mobile number and address are required")
                district !in catalog.districts -> msg("400", "Unknown district $district")
                else -> {
                    customers += Customer(501 + customers.size, u.id, name, mobile, b.str("CustomerGender"), address, district)
                    msg("200", "Customer $name saved")
                }
            }
        }
    }

    fun customerList(r: Req) = owner(r, r.q("ResellerID")) { u ->
        ok(mapOf("Customers" to customers.filter { it.resellerId == u.id }.map {
            mapOf("CustomerCode" to it.code.toString(), "CustomerName" to it.name, "MobileNo" to it.mobile,
                "DeliveryAddress" to it.address, "DistrictCode" to it.district)
        }))
    }

    /** The server's current price of each known product, in the order asked, and the shipping charges. */
    fun cartProducts(r: Req): Reply {
        val ids = (r.body as? List<*>).orEmpty().map { if (it is Double) it.toLong().toString() else it.toString() }
        val products = ids.mapNotNull { id -> id.toIntOrNull()?.let { catalog.products[it] } }
        return ok(mapOf(
            "Products" to products.map {
                mapOf("ProductID" to it.id, "Images" to it.images, "OrderPrice" to it.price.toString(), "Name" to it.name,
                    "MaximumResellerMargin" to it.maxMargin.toString())
            },
            "ShippingCharges" to catalog.shippingJson(), "ShippingChargeNote" to "Shipping: ${catalog.shippingNote()}"))
    }

    /** Totals come from the server's prices and the customer's district; the app's figures must agree.
     *  The margin may not pass the products' maximum reseller margins (unless one has none, -1). */
    fun createOrder(r: Req): Reply {
        val b = r.obj
        return owner(r, b.str("resellerID")) { u ->
            fun fail(code: String, text: String) = msg(code, text, "OrderID" to 0, "OrderDate" to "", "EstShippingDate" to "")
            val customer = customers.firstOrNull { it.code.toString() == b.str("customerCode") && it.resellerId == u.id }
                ?: return@owner fail("404", "No customer ${b.str("customerCode")} for this reseller")
            val lines = mutableListOf<Line>()
            for (d in b.list("orderDetails")) {
                d as Map<*, *>
                val p = d.str("productID").toIntOrNull()?.let { catalog.products[it] }
                    ?: return@owner fail("404", "No product ${d.str("productID")}")
                val qty = d.str("orderQuantity").toIntOrNull() ?: 0
                if (d.str("size") !in p.sizes) return@owner fail("400", "${p.name} has no size ${d.str("size")}")
                if (qty < 1) return@owner fail("400", "Quantity of ${p.name} must be at least 1")
                lines += Line(p, d.str("size"), qty, p.price)
            }
            val method = b.str("paymentMethod")
            val product = lines.sumOf { it.unitPrice * it.qty }
            val shipping = catalog.shipping[customer.district] ?: catalog.shipping.getValue("OTHERS")
            val margin = b.int("resellerCommission")
            val cap = if (lines.all { it.product.maxMargin >= 0 }) lines.sumOf { it.product.maxMargin * it.qty } else Int.MAX_VALUE
            when {
                lines.isEmpty() -> fail("400", "The order has no products")
                lines.map { it.product.supplier }.distinct().size > 1 -> fail("400", "An order takes the products of one supplier")
                method != COD && method != ONLINE -> fail("400", "Unknown payment method $method")
                b.int("productCharges") != product || b.int("shippingCharges") != shipping ->
                    fail("409", "Prices have changed (products Tk $product, shipping Tk $shipping), please review your cart")
                margin < 0 || margin > cap -> fail("400", "Your margin must be between Tk 0 and Tk $cap")
                b.int("finalCustomerPrice") != product + shipping + margin ->
                    fail("400", "The final customer price must be Tk ${product + shipping + margin}")
                else -> {
                    val now = LocalDateTime.now()
                    val o = Order(70001 + orders.size, u, customer, lines, product, shipping, margin, method, now,
                        now.plusDays(lines.maxOf { it.product.dispatchDays } + 2L))
                    o.history += Triple(PLACED, "Order #${o.id} placed for ${customer.name} ($method)", now)
                    orders += o
                    msg("200", "Order placed", "OrderID" to o.id, "OrderDate" to now.format(DATE_TIME),
                        "EstShippingDate" to "Expected delivery by ${o.delivery.format(DATE)}")
                }
            }
        }
    }

    /** Marks an online order paid when the amount covers its products and shipping. */
    fun confirmPayment(r: Req): Reply {
        val b = r.obj
        return owner(r, b.str("resellerID")) { u ->
            val o = order(u, b.str("orderID"))
            val amount = b.str("paymentAmount").toDoubleOrNull() ?: 0.0
            when {
                o == null -> msg("404", "No order ${b.str("orderID")} for this reseller")
                o.method != ONLINE -> msg("400", "Order #${o.id} is cash on delivery")
                o.paid -> msg("409", "Order #${o.id} is already paid")
                amount < o.productCharges + o.shipping -> msg("400", "Tk ${o.productCharges + o.shipping} is due for order #${o.id}")
                else -> {
                    o.history += Triple(PAID, "Tk ${b.str("paymentAmount")} paid by ${b.str("modeOfPayment")}, reference ${b.str("paymentReference")}", LocalDateTime.now())
                    msg("200", "Payment confirmed for order #${o.id}")
                }
            }
        }
    }

    fun myOrders(r: Req) = owner(r, r.q("ResellerID")) { u ->
        ok(mapOf("Orders" to orders.filter { it.reseller == u }.reversed().map { o ->
            mapOf("OrderID" to o.id, "OrderDate" to o.placed.format(DATE_TIME), "OrderPrice" to o.productCharges,
                "Image" to o.lines[0].product.images[0], "CustomerCode" to o.customer.code, "DeliveryAddress" to address(o.customer),
                "OrderStatus" to o.status, "Products" to o.lines.map { "${it.product.name} (${it.size}) x ${it.qty}" },
                "PaymentMethod" to o.method, "TotalProductCount" to o.lines.sumOf { it.qty })
        }))
    }

    fun orderDetails(r: Req) = owner(r, r.q("ResellerID")) { u ->
        val o = order(u, r.q("OrderID")) ?: return@owner notFound("No order ${r.q("OrderID")} for this reseller")
        ok(mapOf("OrderID" to o.id, "OrderPrice" to o.productCharges, "CostOfCustomer" to o.productCharges + o.shipping + o.margin,
            "ShippingCharge" to o.shipping, "ResellerMargin" to o.margin, "CustomerCode" to o.customer.code,
            "DeliveryAddress" to address(o.customer), "Supplier" to o.lines[0].product.supplier.name,
            "ResellerInfo" to mapOf("Name" to u.name.ifEmpty { u.login }, "MobileOrEmail" to u.login),
            "OrderedProductDetails" to o.lines.map {
                mapOf("Name" to it.product.name, "Size" to it.size, "Quantity" to it.qty, "Price" to it.unitPrice,
                    "Status" to o.status, "Image" to it.product.images[0])
            }))
    }

    fun statusHistory(r: Req) = owner(r, r.q("ResellerID")) { u ->
        val o = order(u, r.q("OrderID")) ?: return@owner notFound("No order ${r.q("OrderID")} for this reseller")
        val stages = listOfNotNull(PLACED, PAID.takeIf { o.method == ONLINE }, "Confirmed by Supplier", "Shipped", "Delivered")
        ok(mapOf("OrderID" to o.id, "ExpectedDeliveryDate" to o.delivery.format(DATE), "CourierName" to catalog.courier,
            "TrakingID" to "SCS-${o.id}", "Steps" to stages.map { s ->
                val h = o.history.firstOrNull { it.first == s }
                mapOf("OrderStage" to s, "StatusNote" to (h?.second ?: "Pending"),
                    "IconName" to catalog.image(if (h != null) "step-done" else "step-pending"),
                    "StatusDate" to (h?.third?.format(DATE_TIME) ?: ""), "IsStatusDone" to if (h != null) "1" else "0")
            }))
    }

    fun bankAccount(r: Req) = owner(r, r.q("ResellerID")) { u ->
        val a = bankAccounts[u.id].orEmpty()
        ok(mapOf("MessageCode" to "200", "MessageText" to if (a.isEmpty()) "No account saved" else "Saved account") +
            ACCOUNT_KEYS.associateWith { a[it].orEmpty() })
    }

    /** BankName carries a BankID of MyAccount/GetBankNames, or "bkash" for a bKash account. */
    fun addBankAccount(r: Req): Reply {
        val b = r.obj
        return owner(r, b.str("ResellerID")) { u ->
            val bank = if (b.str("BankName") == "bkash") "bKash" else catalog.banks[b.str("BankName")]
            when {
                b.str("AccountNo").isBlank() || b.str("AccountName").isBlank() || b.str("AccountType").isBlank() ->
                    msg("400", "Account type, number and name are required")
                bank == null -> msg("400", "Unknown bank ${b.str("BankName")}")
                b.str("AccountType") == "Bank Account" && b.str("BranchName").isBlank() -> msg("400", "Branch name is required")
                else -> {
                    bankAccounts[u.id] = ACCOUNT_KEYS.zip(listOf(b.str("AccountType"), b.str("AccountNo").trim(),
                        b.str("AccountName").trim(), bank, b.str("BranchName").trim())).toMap()
                    msg("200", "Account information saved")
                }
            }
        }
    }

    /** One line per order that counts (cash on delivery, or paid online): its margin, with a running balance. */
    fun statement(r: Req) = owner(r, r.q("ResellerID")) { u ->
        var balance = 0
        ok(mapOf("Statement" to orders.filter { it.reseller == u && (it.method == COD || it.paid) }.map { o ->
            balance += o.margin
            mapOf("TxnDate" to o.placed.format(DATE), "Particulars" to "Margin on order #${o.id} (${o.method})",
                "TxnAmount" to o.margin.toString(), "Balance" to balance.toString())
        }))
    }
}
