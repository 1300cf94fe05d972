/*
 * Gson maps a charge result into private fields, each with a plain getter and setter. Amounts come
 * in two shapes: orderAmount and paymentAmount are kept as the strings the server sends, while
 * fawryFees, shippingFees and taxes are primitive doubles. referenceNumber and expirationTime stay
 * null when the reply lacks them.
 */
package com.app.mylibrary.models;

import com.google.gson.annotations.SerializedName;

// A charge's result as the receipt shows it (reference number, amounts, expiry)
public class CreatePayRefNoResponse extends BaseResponse {
    @SerializedName("referenceNumber")
    private String referenceNumber;
    @SerializedName("orderAmount")
    private String orderAmount;
    @SerializedName("paymentAmount")
    private String paymentAmount;
    /**
     * Primitive doubles read 0.0 when absent, so a receipt cannot tell a missing fee from a zero
     * fee.
     */
    @SerializedName("fawryFees")
    private double fawryFees;
    @SerializedName("expirationTime")
    private String expirationTime;
    @SerializedName("shippingFees")
    private double shippingFees;
    @SerializedName("taxes")
    private double taxes;

    public String getReferenceNumber() { return referenceNumber; }
    public void setReferenceNumber(String referenceNumber) { this.referenceNumber = referenceNumber; }
    public String getOrderAmount() { return orderAmount; }
    public void setOrderAmount(String orderAmount) { this.orderAmount = orderAmount; }
    public String getPaymentAmount() { return paymentAmount; }
    public void setPaymentAmount(String paymentAmount) { this.paymentAmount = paymentAmount; }
    public double getFawryFees() { return fawryFees; }
    public void setFawryFees(double fawryFees) { this.fawryFees = fawryFees; }
    public String getExpirationTime() { return expirationTime; }
    public void setExpirationTime(String expirationTime) { this.expirationTime = expirationTime; }
    public double getShippingFees() { return shippingFees; }
    public void setShippingFees(double shippingFees) { this.shippingFees = shippingFees; }
    public double getTaxes() { return taxes; }
    public void setTaxes(double taxes) { this.taxes = taxes; }
}
