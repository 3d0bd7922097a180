/*
 * Gson-style answer to the label list request: each entry pairs a numeric id with its display
 * text.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * The topic labels.
 */
public class BxLableBean extends BaseBean {
    public List<ListBean> list;

    public class ListBean {
        public int labelId;
        public String labelName;
    }
}
