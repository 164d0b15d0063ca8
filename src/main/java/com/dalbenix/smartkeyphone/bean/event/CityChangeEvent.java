/*
 * Event carrying a city's name and code, both as public strings.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class CityChangeEvent {
    public String cityName;
    public String cityCode;
}
