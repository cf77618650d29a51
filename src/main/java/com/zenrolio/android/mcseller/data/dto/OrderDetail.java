/*
 * Gson builds the whole object from one order answer. There are getters but no setters, so the
 * values change only by reading a new answer. Any key the server leaves out stays null, and a
 * screen must check each one before showing it.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One order as the seller sees it: totals, status, its products (each wrapped under
 * "productDetail") and the shipping and billing addresses. Every value is text.
 */
public class OrderDetail {
    @SerializedName("order_id")
    String orderId;
    @SerializedName("order_by")
    String orderBy;
    /**
     * Kept as the server's text; it is not parsed as a date.
     */
    @SerializedName("order_date")
    String orderDate;
    @SerializedName("order_status")
    String orderStatus;
    /**
     * Shipping, total price and tax arrive as separate text values. Nothing here adds the lines up
     * or checks the total against them, so the total shown is exactly what the server sent.
     */
    @SerializedName("order_shipping_total")
    String orderShippingTotal;
    @SerializedName("order_total_price")
    String orderTotalPrice;
    @SerializedName("tax_total")
    String taxTotal;
    /**
     * Null when the answer has no "products" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("products")
    List<ProductDetailWrapper> productDetailWrappers;
    /**
     * The shipping and billing blocks use the same ten keys, each set under its own prefix, and
     * either may be missing on its own. An address is one line, address1, with no second-line
     * field.
     */
    @SerializedName("shipping_first_name")
    String shippingFirstName;
    @SerializedName("shipping_last_name")
    String shippingLastName;
    @SerializedName("shipping_phone")
    String shippingPhone;
    @SerializedName("shipping_fax")
    String shippingFax;
    @SerializedName("shipping_email")
    String shippingEmail;
    @SerializedName("shipping_address1")
    String shippingAddress1;
    @SerializedName("shipping_city")
    String shippingCity;
    @SerializedName("shipping_state")
    String shippingState;
    @SerializedName("shipping_country")
    String shippingCountry;
    @SerializedName("shipping_zip")
    String shippingZip;
    @SerializedName("billing_first_name")
    String billingFirstName;
    @SerializedName("billing_last_name")
    String billingLastName;
    @SerializedName("billing_phone")
    String billingPhone;
    @SerializedName("billing_fax")
    String billingFax;
    @SerializedName("billing_email")
    String billingEmail;
    @SerializedName("billing_address1")
    String billingAddress1;
    @SerializedName("billing_city")
    String billingCity;
    @SerializedName("billing_state")
    String billingState;
    @SerializedName("billing_country")
    String billingCountry;
    @SerializedName("billing_zip")
    String billingZip;

    public String getOrderId() {
        return orderId;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public String getOrderDate() {
        return orderDate;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderShippingTotal() {
        return orderShippingTotal;
    }

    public String getOrderTotalPrice() {
        return orderTotalPrice;
    }

    public String getTaxTotal() {
        return taxTotal;
    }

    public List<ProductDetailWrapper> getProductDetailWrappers() {
        return productDetailWrappers;
    }

    public String getShippingFirstName() {
        return shippingFirstName;
    }

    public String getShippingLastName() {
        return shippingLastName;
    }

    public String getShippingPhone() {
        return shippingPhone;
    }

    public String getShippingFax() {
        return shippingFax;
    }

    public String getShippingEmail() {
        return shippingEmail;
    }

    public String getShippingAddress1() {
        return shippingAddress1;
    }

    public String getShippingCity() {
        return shippingCity;
    }

    public String getShippingState() {
        return shippingState;
    }

    public String getShippingCountry() {
        return shippingCountry;
    }

    public String getShippingZip() {
        return shippingZip;
    }

    public String getBillingFirstName() {
        return billingFirstName;
    }

    /**
     * Returns billingLastName and is the only accessor for it.
     */
    public String getBillingLadtName() {
        return billingLastName;
    }

    public String getBillingPhone() {
        return billingPhone;
    }

    public String getBillingFax() {
        return billingFax;
    }

    public String getBillingEmail() {
        return billingEmail;
    }

    public String getBillingAddress1() {
        return billingAddress1;
    }

    public String getBillingCity() {
        return billingCity;
    }

    public String getBillingState() {
        return billingState;
    }

    /**
     * The only accessor for billingCountry.
     */
    public String getBilllingCountry() {
        return billingCountry;
    }

    public String getBillingZip() {
        return billingZip;
    }
}
