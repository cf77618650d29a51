/*
 * Gson fills a seller's profile from the profile answer, and every field also has a setter, so the
 * same object can carry edited values. Several Java names differ from their keys (userName is
 * artist_name, address is address1, payPalEmail is paypalemail, storeName is storename), so
 * searching by key finds these fields only through the annotations. Every field is text and stays
 * null when its key is absent.
 */
package com.zenrolio.android.mcseller.data.dto;

import com.google.gson.annotations.SerializedName;

/**
 * The seller's profile. The keys are the parameter names editSellerProfile sends.
 */
public class Profile {
    /**
     * Read and written under artist_name, not a key named after the Java field.
     */
    @SerializedName("artist_name")
    String userName;
    @SerializedName("first_name")
    String firstName;
    @SerializedName("last_name")
    String lastName;
    /**
     * Phone is text, so a leading + or 0 is kept.
     */
    @SerializedName("phone")
    String phone;
    /**
     * Only the first address line; there is no second-line field.
     */
    @SerializedName("address1")
    String address;
    @SerializedName("city")
    String city;
    @SerializedName("email")
    String email;
    @SerializedName("company")
    String company;
    /**
     * The key is all lower case, paypalemail.
     */
    @SerializedName("paypalemail")
    String payPalEmail;
    @SerializedName("storename")
    String storeName;
    @SerializedName("state")
    String state;
    @SerializedName("country")
    String country;
    /**
     * Zip is text, so leading zeros and letters are kept as given, e.g. "02134" stays "02134".
     */
    @SerializedName("zip")
    String zip;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getPayPalEmail() {
        return payPalEmail;
    }

    public void setPayPalEmail(String payPalEmail) {
        this.payPalEmail = payPalEmail;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }
}
