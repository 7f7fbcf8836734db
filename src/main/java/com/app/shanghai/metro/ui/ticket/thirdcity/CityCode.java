/*
 * Enum pairing Chinese city display names with city code strings. ThirdCityCommonOpenActivity
 * compares incoming merchant ids against getCityCode() to pick a city's open fragment, and
 * ThirdCityCommonOpenSureActivity does the same to pick an agreement page.
 */
package com.app.shanghai.metro.ui.ticket.thirdcity;

public enum  CityCode {
    CityCodeSh("上海","100002"),
    CityCodeSj("松江","100004"),
    CityCodeNb("宁波","100005"),
    CityCodeHz("杭州","100006"),
    CityCodeXm("厦门","100007"),
    CityCodeWz("温州","100008"),
    CityCodeHf("合肥","100009"),
    CityCodeNj("南京","100010"),
    CityCodeWx("无锡","100011"),
    CityCodeSz("苏州","100012"),
    CityCodeQd("青岛","100013"),
    CityCodeCz("常州","100016"),
    CityCodeBj("北京","100019"),
    CityCodeDl("大连","100020"),
    CityCodeGz("广州","100021"),
    CityCodeCq("重庆","100022"),
    CityCodeTj("天津","100023"),
    CityCodeHHHT("呼和浩特","100024"),
    CityCodeWh("武汉","100025"),

    ;

    private String cityName;
    private String cityCode;

    /**
     * Each constant is one shared instance, so setCityCode changes the code that every later
     * comparison sees.
     */
    CityCode(String cityName, String cityCode){
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }


}
