/*
 * Gson-mapped product record: each JSON key named in a @SerializedName fills one string field, and
 * the "options" array becomes a list of ProductOption. Getters and setters only read and assign
 * fields, with no parsing, defaults or copies, so prices, stock, weights, dates and flags all stay
 * as the server's text. Keys absent from the JSON leave their fields null, and serializing back
 * with Gson writes the same keys.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetail {

    @SerializedName("alias")
    String alias;
    @SerializedName("allow_free_shipping")
    String allowFreeShipping;
    @SerializedName("allow_subscription")
    String allowSubscription;
    /**
     * The JSON key is "vapproved", so code that reads the raw JSON must use that key, while Java
     * code goes through getApproved.
     */
    @SerializedName("vapproved")
    String approved;
    @SerializedName("date_added")
    String dateAdded;
    @SerializedName("default_additional_price")
    String defaultAdditionalPrice;
    @SerializedName("default_discount")
    String defaultDiscount;
    @SerializedName("default_discount_description")
    String defaultDiscountDescription;
    /**
     * Key mixes snake_case and camel-case; Gson matches it exactly, so "default_imagesmall" or
     * "default_image_small" would leave this null.
     */
    @SerializedName("default_imageSmall")
    String defaultImageSmall;
    /**
     * Held as text like the other identifiers; "default_optionId" must match case for case.
     */
    @SerializedName("default_optionId")
    String defaultOptionId;
    @SerializedName("default_shipping_weight")
    String defaultShippingWeight;
    @SerializedName("default_stock")
    String defaultStock;
    @SerializedName("deleted")
    String deleted;
    /**
     * The JSON key carries a leading "v" that the Java name drops.
     */
    @SerializedName("vdigital_product")
    String digitalProduct;
    @SerializedName("featured")
    String featured;
    @SerializedName("payment_status")
    String paymentStatus;
    @SerializedName("product_artist_id")
    String productArtistId;
    @SerializedName("product_category")
    String productCategory;
    @SerializedName("product_code")
    String productCode;
    @SerializedName("product_description")
    String productDescription;
    @SerializedName("product_id")
    String productId;
    @SerializedName("product_name")
    String productName;
    /**
     * Price is a string, so any sum or comparison needs parsing by the caller, and a null means
     * the key was absent.
     */
    @SerializedName("product_price")
    String productPrice;
    @SerializedName("product_tags")
    String productTags;
    @SerializedName("publish_scheduled_date")
    String publishScheduledDate;
    @SerializedName("publish_status")
    String publishStatus;
    @SerializedName("publish_timezone")
    String publishTimezone;
    @SerializedName("seller_name")
    String sellerName;
    @SerializedName("seller_vacation_mode")
    String sellerVacationMode;
    @SerializedName("seller_viewed_status")
    String sellerViewedStatus;
    @SerializedName("subscription_mode")
    String subscriptionMode;
    /**
     * Field and key both keep the "v" prefix; the key has a capital S and an underscore, which
     * Gson requires exactly.
     */
    @SerializedName("vSeller_status")
    String vSellerStatus;
    /**
     * Gson builds this list from the "options" JSON array, one ProductOption per element in array
     * order. It is null, not empty, when the key is absent, so callers must check for null before
     * iterating.
     */
    @SerializedName("options")
    List<ProductOption> productOptionList;

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this object.
     */
    public List<ProductOption> getProductOptionList() {
        return productOptionList;
    }

    /**
     * Stores the given reference without copying; later edits to the caller's list are seen here
     * too.
     */
    public void setProductOptionList(List<ProductOption> productOptionList) {
        this.productOptionList = productOptionList;
    }

    /**
     * Returns the value parsed from "vapproved".
     */
    public String getApproved() {
        return approved;
    }

    public void setApproved(String approved) {
        this.approved = approved;
    }

    /**
     * Returns the value parsed from "vdigital_product".
     */
    public String getDigitalProduct() {
        return digitalProduct;
    }

    public void setDigitalProduct(String digitalProduct) {
        this.digitalProduct = digitalProduct;
    }

    /**
     * Paired with getPublishTimezone; the two strings are kept apart and never combined here.
     */
    public String getPublishScheduledDate() {
        return publishScheduledDate;
    }

    public void setPublishScheduledDate(String publishScheduledDate) {
        this.publishScheduledDate = publishScheduledDate;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public String getAllowFreeShipping() {
        return allowFreeShipping;
    }

    public void setAllowFreeShipping(String allowFreeShipping) {
        this.allowFreeShipping = allowFreeShipping;
    }

    public String getAllowSubscription() {
        return allowSubscription;
    }

    public void setAllowSubscription(String allowSubscription) {
        this.allowSubscription = allowSubscription;
    }

    /**
     * Raw date text from "date_added"; no parsing or time zone handling happens in this class.
     */
    public String getDateAdded() {
        return dateAdded;
    }

    public void setDateAdded(String dateAdded) {
        this.dateAdded = dateAdded;
    }

    /**
     * Numeric-looking text; null if the "default_additional_price" key was absent.
     */
    public String getDefaultAdditionalPrice() {
        return defaultAdditionalPrice;
    }

    public void setDefaultAdditionalPrice(String defaultAdditionalPrice) {
        this.defaultAdditionalPrice = defaultAdditionalPrice;
    }

    /**
     * Text from "default_discount"; this class does not apply it to the price.
     */
    public String getDefaultDiscount() {
        return defaultDiscount;
    }

    public void setDefaultDiscount(String defaultDiscount) {
        this.defaultDiscount = defaultDiscount;
    }

    public String getDefaultDiscountDescription() {
        return defaultDiscountDescription;
    }

    public void setDefaultDiscountDescription(String defaultDiscountDescription) {
        this.defaultDiscountDescription = defaultDiscountDescription;
    }

    public String getDefaultImageSmall() {
        return defaultImageSmall;
    }

    public void setDefaultImageSmall(String defaultImageSmall) {
        this.defaultImageSmall = defaultImageSmall;
    }

    public String getDefaultOptionId() {
        return defaultOptionId;
    }

    public void setDefaultOptionId(String defaultOptionId) {
        this.defaultOptionId = defaultOptionId;
    }

    public String getDefaultShippingWeight() {
        return defaultShippingWeight;
    }

    public void setDefaultShippingWeight(String defaultShippingWeight) {
        this.defaultShippingWeight = defaultShippingWeight;
    }

    /**
     * Stock arrives as text, so a caller must parse it before any arithmetic.
     */
    public String getDefaultStock() {
        return defaultStock;
    }

    public void setDefaultStock(String defaultStock) {
        this.defaultStock = defaultStock;
    }

    /**
     * Returns the raw "deleted" value; this class does not filter out or act on it.
     */
    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getFeatured() {
        return featured;
    }

    public void setFeatured(String featured) {
        this.featured = featured;
    }

    /**
     * Same "payment_status" key as in Payment, but held separately on each product record.
     */
    public String getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(String paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public String getProductArtistId() {
        return productArtistId;
    }

    public void setProductArtistId(String productArtistId) {
        this.productArtistId = productArtistId;
    }

    public String getProductCategory() {
        return productCategory;
    }

    public void setProductCategory(String productCategory) {
        this.productCategory = productCategory;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }

    /**
     * Identifier kept as a string, so comparisons must use equals rather than ==.
     */
    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(String productPrice) {
        this.productPrice = productPrice;
    }

    public String getProductTags() {
        return productTags;
    }

    public void setProductTags(String productTags) {
        this.productTags = productTags;
    }

    /**
     * Raw "publish_status" text; the class neither checks its values nor ties it to
     * publishScheduledDate.
     */
    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    /**
     * Returns "publish_timezone" as given; no time zone object is built from it.
     */
    public String getPublishTimezone() {
        return publishTimezone;
    }

    public void setPublishTimezone(String publishTimezone) {
        this.publishTimezone = publishTimezone;
    }

    public String getSellerName() {
        return sellerName;
    }

    public void setSellerName(String sellerName) {
        this.sellerName = sellerName;
    }

    /**
     * Raw "seller_vacation_mode" text; any mapping to a boolean is left to the caller.
     */
    public String getSellerVacationMode() {
        return sellerVacationMode;
    }

    public void setSellerVacationMode(String sellerVacationMode) {
        this.sellerVacationMode = sellerVacationMode;
    }

    public String getSellerViewedStatus() {
        return sellerViewedStatus;
    }

    public void setSellerViewedStatus(String sellerViewedStatus) {
        this.sellerViewedStatus = sellerViewedStatus;
    }

    public String getSubscriptionMode() {
        return subscriptionMode;
    }

    public void setSubscriptionMode(String subscriptionMode) {
        this.subscriptionMode = subscriptionMode;
    }

    /**
     * Bean-style name for a field starting "vS": the getter keeps the lowercase v, giving
     * getvSellerStatus.
     */
    public String getvSellerStatus() {
        return vSellerStatus;
    }

    /**
     * Writes only the Java field; Gson emits it under "vSeller_status" when serializing.
     */
    public void setvSellerStatus(String vSellerStatus) {
        this.vSellerStatus = vSellerStatus;
    }
}
