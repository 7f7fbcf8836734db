/*
 * Holds a city entry parsed by Gson, including its country, its province and its list of services.
 * When the JSON has no service list or an empty one, getServiceList replaces it with a one-entry
 * list built from the city's service_scope, so callers always get a non-empty list.
 */
package com.torderix.yisdk.yientity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class YXCityInfo {

    /**
     * The JSON key city_id fills the field named cityCode.
     */
    @SerializedName(value = "city_id")
    private String cityCode;
    @SerializedName(value = "city_name")
    private String cityName;
    @SerializedName(value = "country_code")
    private String countryCode;
    @SerializedName(value = "country_name")
    private String countryName;
    /**
     * When reading, Gson accepts either provice_code or provice_id for this field; when writing,
     * it uses provice_code.
     */
    @SerializedName(value = "provice_code", alternate = "provice_id")
    private String proviceCode;
    @SerializedName(value = "provice_name")
    private String proviceName;
    @SerializedName(value = "service_list")
    private List<ServiceListInfo> serviceList;
    @SerializedName(value = "service_scope")
    private String serviceScope;


    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getProviceCode() {
        return proviceCode;
    }

    public String getProviceName() {
        return proviceName;
    }

    public List<ServiceListInfo> getServiceList() {
        // Without a service list, fall back to a single entry built from the city's service scope
        if (serviceList == null || serviceList.isEmpty()) {
            // The fallback is stored in the field, so later calls return this same list and it is
            // included if the object is serialized afterwards, while later changes to serviceScope
            // do not update it. For example, with serviceScope "S" and no list, the result holds
            // one entry with scope "S", status "01" and all other fields null.
            serviceList = new ArrayList<>();
            ServiceListInfo info = new ServiceListInfo();
            info.setServiceScope(serviceScope);
            info.setStatus("01");
            serviceList.add(info);
        }
        return serviceList;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setProviceCode(String proviceCode) {
        this.proviceCode = proviceCode;
    }

    public void setProviceName(String proviceName) {
        this.proviceName = proviceName;
    }

    public void setServiceList(List<ServiceListInfo> serviceList) {
        this.serviceList = serviceList;
    }

    public void setServiceScope(String serviceScope) {
        this.serviceScope = serviceScope;
    }


}
