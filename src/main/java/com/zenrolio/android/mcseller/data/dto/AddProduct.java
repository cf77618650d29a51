/*
 * Holds a new product's entries as plain fields, each with a getter and a setter except subCatId,
 * which only has a setter and is read back through findCategoryIdFromSubCategoryId. The fields
 * carry no Gson keys, so nothing here maps them to JSON. Every value except the category and the
 * image is kept as the text entered. Unset fields stay null, so code reading them must handle null
 * for any step the seller has not filled yet.
 */
package com.zenrolio.android.mcseller.data.dto;

import retrofit.mime.TypedFile;

/**
 * The product being added, filled screen by screen and sent as the parts of addProduct.
 */
public class AddProduct {
    String productName;
    String productCode;
    String productDesc;
    Category category;
    String subCatId;
    String sectionIDs;
    /**
     * Numbers stay text: nothing here parses or checks them, so "", "abc" or "-1" pass through
     * unchanged.
     */
    String price;
    String productStock;
    String shipweight;
    String length;
    String width;
    String height;
    String additionalprice;
    String discount;
    /**
     * A Retrofit multipart file part; it stays null until setImgTypedFile is called.
     */
    TypedFile imgTypedFile;

    /**
     * The category id sent with the product: the chosen sub-category's id, or the category's own
     * id when the category has no sub-category chosen.
     */
    public String findCategoryIdFromSubCategoryId() {
        // Empty counts as unset: subCatId "" with category id "12" gives "12", while subCatId "34"
        // gives "34" whatever the category is.
        if (subCatId != null && !subCatId.isEmpty()) {
            return subCatId;
        }
        // Null when no sub-category id is set and either no category is set or the category's id
        // is null.
        return category == null ? null : category.getCategoryId();
    }

    /**
     * Setting null or "" makes the category's own id the one used again.
     */
    public void setSubCatId(String subCatId) {
        this.subCatId = subCatId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductCode() {
        return productCode;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public Category getCategory() {
        return category;
    }

    public void setCategory(Category category) {
        this.category = category;
    }

    public String getSectionIDs() {
        return sectionIDs;
    }

    public void setSectionIDs(String sectionIDs) {
        this.sectionIDs = sectionIDs;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductStock() {
        return productStock;
    }

    public void setProductStock(String productStock) {
        this.productStock = productStock;
    }

    public String getShipweight() {
        return shipweight;
    }

    public void setShipweight(String shipweight) {
        this.shipweight = shipweight;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getAdditionalprice() {
        return additionalprice;
    }

    public void setAdditionalprice(String additionalprice) {
        this.additionalprice = additionalprice;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public TypedFile getImgTypedFile() {
        return imgTypedFile;
    }

    public void setImgTypedFile(TypedFile imgTypedFile) {
        this.imgTypedFile = imgTypedFile;
    }
}
