package com.brilavex.jbw.clevermediation.bean;

/**
 * Form data the 调解协议书 web page hands to the app through its JS bridge (parsed with fastjson).
 */
public class AgreeMediaBookBean {
    /**
     * Field names match the page's JSON keys, snake_case included; renaming one breaks the
     * mapping.
     */
    public String company_name;
    public String legal_person;
    public String name;
    public String address;
    public String address_place;
    public String tel;
    public String email;
    public String lawyer_name;
    public String mediate_name;
}
