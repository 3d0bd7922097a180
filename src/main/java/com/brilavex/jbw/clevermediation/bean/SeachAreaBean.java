package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * A page of areas matching a search; orders is the level (1 city, 2 county, 3 town).
 */
public class SeachAreaBean extends BaseBean {
    public List<ListBean> list;

    /**
     * Returns the field itself, so callers can change it and may see null.
     */
    public List<ListBean> getList() {
        return list;
    }

    public class ListBean {
        public int id;
        public String fullName;
        public int orders;
    }
}
