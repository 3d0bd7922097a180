package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * The app versions the server offers; the first one is the latest.
 */
public class UpdateBean extends BaseBean {
    public List<ListBean> list;

    public class ListBean {
        public int versionNum;
        public String versionUrl;
        public String versionDesc;

        /**
         * versionNum is an int, so versions compare as plain numbers, e.g. 12 > 9.
         */
        public int getVersionNum() {
            return versionNum;
        }
    }
}
