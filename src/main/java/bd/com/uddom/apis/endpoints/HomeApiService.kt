/*
 * Declares the Retrofit HTTP interface to the backend: each method maps one relative endpoint to a
 * Call whose body is converted into the declared response type. Calling a method sends nothing.
 * The caller must execute or enqueue the returned Call, and a Call runs only once, so a retry
 * needs clone(). Most methods take the Authorization header string from the caller and send it as
 * given. The sign-up, sign-in, OTP, password-change and user-authentication calls send no header.
 * Identifiers travel as path segments, query parameters, form fields or converted request bodies,
 * depending on the endpoint.
 */
package bd.com.uddom.apis.endpoints

import bd.com.uddom.data.entity.APIUpdatesEntity
import bd.com.uddom.data.entity.HomeBannerEntity
import bd.com.uddom.data.entity.ProductShortDetails
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface HomeApiService {
    /**
     * Retrofit URL-encodes the reseller value before putting it into the path, so a slash in it
     * cannot add an extra segment.
     */
    @GET("Home/GetAPIUpdates/{ResellerID}")
    fun listOfAPIs(@Header("Authorization") authHeader: String, @Path("ResellerID") reseller: String): Call<Response<APIUpdatesEntity>>

    @GET("Home/GetBannerList/{ResellerID}")
    fun listOfBanners(@Header("Authorization") authHeader: String, @Path("ResellerID") reseller: String): Call<Response<HomeBannerEntity>>

    /**
     * InternalPassword is nullable, and Retrofit drops a null query parameter, so the request can
     * carry only MobileNo.
     */
    @GET("User/Authentication")
    fun userAuthentication(@Query("MobileNo") mobileNo: String, @Query("InternalPassword") internalPass: String?): Call<Response<AuthData>>

    @GET("User/SaveTheDeviceTokenForNotification")
    fun saveDeviceToken(
        @Header("Authorization") authHeader: String,
        @Query("MobileNo") mobileNo: String,
        @Query("DeviceTokenNo") deviceToken: String
    ): Call<Response<SimpleResponse>>

    /**
     * The body type is left as Any, so the caller has to inspect or cast whatever the converter
     * produces.
     */
    @GET("User/VerifyMobileNoUsingOTP")
    fun verifyUserOTP(@Query("MobileNo") mobileNo: String, @Query("OTP") otp: String): Call<Response<Any>>

    /**
     * The fields are sent as an application/x-www-form-urlencoded body, not as query parameters.
     * Sign-up and sign-in share the SignInResponse type.
     */
    @FormUrlEncoded
    @POST("Admin/SignUp")
    fun signUp(
        @Field("MobileNoOrEmailID") mobileNoOrEmailID: String,
        @Field("Password") password: String,
        @Field("Name") name: String
    ): Call<SignInResponse>

    /**
     * Unlike signUp, this call also needs a non-null ResellerID field.
     */
    @FormUrlEncoded
    @POST("Admin/SignIn")
    fun signIn(
        @Field("ResellerID") resellerID: String,
        @Field("MobileNoOrEmailID") mobileNoOrEmailID: String,
        @Field("Password") password: String
    ): Call<SignInResponse>

    /**
     * Both identifiers may be null, and Retrofit leaves a null one out of the query. IsSMS is
     * plain text, so the caller supplies the exact value the server expects.
     */
    @GET("Admin/GenerateAndSendOTP")
    fun sendOTP(
        @Query("ResellerID") resellerID: String?,
        @Query("MobileNoOrEmailID") mobileNoOrEmailID: String?,
        @Query("IsSMS") isSMS: String
    ): Call<SimpleResponse2>

    @GET("Admin/VerifyUsingOTP")
    fun verifyOTP(
        @Query("ResellerID") resellerID: String?,
        @Query("MobileNoOrEmailID") mobileNoOrEmailID: String?,
        @Query("OTP") otp: String
    ): Call<SimpleResponse>

    /**
     * Option is passed through as text, and nothing here limits which values are allowed.
     */
    @FormUrlEncoded
    @POST("Admin/ChangePassword")
    fun updatePassword(
        @Field("ResellerID") resellerID: String,
        @Field("MobileNoOrEmailID") mobileNoOrEmailID: String,
        @Field("OldPassword") oldPassword: String,
        @Field("NewPassword") newPassword: String,
        @Field("Option") option: String
    ): Call<SimpleResponse>

    /**
     * The request object is serialized by the converter registered with Retrofit.
     */
    @POST("Customer/CreateANewCustomer")
    fun addCustomer(
        @Header("Authorization") authHeader: String,
        @Body customerReqBody: AddCustomerReqBody
    ): Call<SimpleResponse>

    @GET("Customer/GetSearchedCustomerList")
    fun getAllCustomerAddress(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String
    ): Call<AllAddResponse>

    @GET("Home/GetDistricts")
    fun getAllDistricts(
        @Header("Authorization") authHeader: String
    ): Call<Response<SingleDistrict>>

    @GET("Home/GetCategoryMenu")
    fun getCategoryMenuTop(
        @Header("Authorization") authHeader: String
    ): Call<Response<SingleTopCategory>>

    @GET("MyAccount/GetBankNames")
    fun getBankNames(
        @Header("Authorization") authHeader: String
    ): Call<BankResponse>

    @GET("MyAccount/GetBankAccount")
    fun getAlreadySaveAccount(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String
    ): Call<AlreadySaveAccountResponse>

    /**
     * A null ResellerID is omitted from the query rather than sent empty.
     */
    @GET("MyAccount/GetResellerStatement")
    fun getStatements(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String?
    ): Call<StatementResponse>

    @POST("MyAccount/AddBankAccount")
    fun saveBankAccountInformation(
        @Header("Authorization") authHeader: String,
        @Body accountInformationPayload: SaveAccountInformationPayload
    ): Call<SimpleResponse>

    @GET("Home/GetCategoryTree")
    fun getCategoryMenuItems(
        @Header("Authorization") authHeader: String
    ): Call<CatMenuResponse>

    @GET("Home/GetFilterCriteria") // search filter
    fun getFiltersItems(
        @Header("Authorization") authHeader: String
    ): Call<FilterResponse>

    /**
     * The catalog query goes in a HomeCatalogsRequestBodyNew POST body, not the
     * HomeCatalogsRequestBody class in this package.
     */
    @POST("Home/GetCatalogs")
    fun getHomeCatalogsNew(
        @Header("Authorization") authHeader: String,
        @Body homeCatalogsRequestBody: HomeCatalogsRequestBodyNew
    ): Call<HomeCatalogsResponse>

    /**
     * Retrofit keeps the trailing slash and appends the query after it, so product 42 becomes
     * Home/GetProductDetails/?ProductID=42.
     */
    @GET("Home/GetProductDetails/")
    fun productDetails(
        @Header("Authorization") authHeader: String,
        @Query("ProductID") productID: String
    ): Call<Response<ProductDetails>>

    @GET("Home/GetProductsByCatalog")
    fun getProductsByCatalog(
        @Header("Authorization") authHeader: String,
        @Query("CatalogID") catalogID: String
    ): Call<Response<ProductShortDetails>>

    /**
     * The product IDs go as a bare list body with no wrapper object.
     */
    @POST("Order/GetCartProductDetails")
    fun getCartProducts(
        @Header("Authorization") authHeader: String,
        @Body listOfProductIds: List<String>
    ): Call<CartProductsResponse>

    @POST("Order/CreateANewOrder")
    fun placeOrder(
        @Header("Authorization") authHeader: String,
        @Body placeOrderRequestBody: PlaceOrderRequestBody
    ): Call<PlaceOrderResponse>

    /**
     * Payment confirmation is its own POST, separate from placeOrder.
     */
    @POST("Order/ConfirmOrderPayment")
    fun confirmOrderPayment(
        @Header("Authorization") authHeader: String,
        @Body confirmOrderPaymentRequestBody: ConfirmOrderPaymentRequestBody
    ): Call<SimpleResponse>

    @GET("Order/GetMyOrders")
    fun getMyOrders(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String?
    ): Call<GetMyOrdersResponse>

    /**
     * ResellerID may be null here and is then dropped, while OrderID is always required.
     */
    @GET("Order/GetMyOrderDetails")
    fun getOrderDetailsUsingID(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String?,
        @Query("OrderID") orderID: String
    ): Call<SingleOrderDetailsResponse>

    /**
     * Both ResellerID and OrderID are non-null here, unlike getOrderDetailsUsingID.
     */
    @GET("Order/GetMyOrderStatusHistory")
    fun getSingleOrderSteps(
        @Header("Authorization") authHeader: String,
        @Query("ResellerID") resellerID: String,
        @Query("OrderID") orderID: String
    ): Call<OrderTrack>

    @GET("Learning/GetLearningTopics")
    fun getLearningTopics(@Header("Authorization") authHeader: String): Call<HowToResponse>

    @GET("Learning/GetVideos")
    fun getVideos(@Header("Authorization") authHeader: String): Call<VideosResponse>

}
