/*
 * Mutable holder pairing a business name and a URL with a checked flag that a caller can toggle
 * through setCheck.
 */
package com.lormeno.bean;

public class FriendBusiness {
    private String businessName;
    private String hesaUrl;
    /**
     * Starts false; read through isCheck() and written through setCheck(), not a getter named
     * getIsCheck.
     */
    private boolean isCheck;

    public String getBusinessName() {
        return businessName;
    }

    public String getHesaUrl() {
        return hesaUrl;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setBusinessName(String businessName) {
        this.businessName = businessName;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public void setHesaUrl(String hesaUrl) {
        this.hesaUrl = hesaUrl;
    }
}
