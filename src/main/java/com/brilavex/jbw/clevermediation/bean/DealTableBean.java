package com.brilavex.jbw.clevermediation.bean;

/**
 * Form data the 受理登记表 web page hands to the app through its JS bridge (parsed with fastjson).
 */
public class DealTableBean {
    /**
     * Names follow the page's JSON keys; the date arrives as three strings.
     */
    public String type;
    public String year;
    public String month;
    public String day;
    public String name_one;
    public String name_two;
    public String name_three;
    public String text_frame;
}
