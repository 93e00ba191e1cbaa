/*
 * Snapshot of device, screen and app build details, all as strings, filled by DeviceUtil. Only
 * androidId and imei have getters; this class offers no way to read the other fields back.
 */
package com.pridalin.PridalinTVAndroidApp;

public class DeviceInfo {
    private String osVersion;
    private String model;
    private String manufacturer;
    private String brand;
    private String display;
    private String product;
    private String serial;

    /**
     * Screen size in pixels as decimal strings, e.g. "1920".
     */
    private String height;
    private String width;

    /**
     * Both identifiers are read by JavascriptBridge and sent to the page; imei is always set to an
     * empty string.
     */
    private String androidId;
    private String imei;

    /**
     * Package versionCode converted to a string; it stays null if the package lookup fails.
     */
    private String versionCode;
    private String versionName;

   

    public String getAndroidId() {
        return androidId;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }

    public String getImei() {
        return imei;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}
