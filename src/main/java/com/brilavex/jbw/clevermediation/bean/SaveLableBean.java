package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to saving a new label: the label as stored.
 */
public class SaveLableBean extends BaseBean {
    /**
     * labelId is the same key the BxLableBean rows carry.
     */
    public int labelId;
    public String labelName;
}
