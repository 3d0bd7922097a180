/*
 * A BaseBean carrying one public String, valiCode, with no accessors.
 */
package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

public class ValideCodeBean extends BaseBean {
    public String valiCode;
}
