package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One row of the seller's product list. primaryStatus is the listing fee's payment status
 * ("Pending" or "Completed"); the list screen reads it without a null check.
 */
public class ProductResponse {
    @SerializedName("product_id")
    String productId;
    @SerializedName("product_name")
    String productName;
    @SerializedName("product_price")
    String productPrice;
    @SerializedName("product_stock")
    String productStock;
    @SerializedName("product_image_small")
    String productImageSmall;
    @SerializedName("category_name")
    String categoryName;
    @SerializedName("primary_status")
    String primaryStatus;

    public String getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPrice() {
        return productPrice;
    }

    public String getProductStock() {
        return productStock;
    }

    public String getProductImageSmall() {
        return productImageSmall;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public String getPrimaryStatus() {
        return primaryStatus;
    }

    public void setPrimaryStatus(String primaryStatus) {
        this.primaryStatus = primaryStatus;
    }
}
