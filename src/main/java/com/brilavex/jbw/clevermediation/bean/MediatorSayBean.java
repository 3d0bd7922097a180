package com.brilavex.jbw.clevermediation.bean;

/**
 * Form data the 调解员声明 web page hands to the app through its JS bridge (parsed with fastjson).
 */
public class MediatorSayBean {
    /**
     * Field names mirror the page's JSON keys; renaming one breaks parsing.
     */
    public String type;
    public String name_one;
    public String name_two;
    public String text_frame;
}
