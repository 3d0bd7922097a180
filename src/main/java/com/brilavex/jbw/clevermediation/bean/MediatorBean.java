package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * A page of the mediators of a judicial office; grade is out of 10.
 */
public class MediatorBean extends BaseBean {
    public List<ListBean> list;

    // static, so a row serializes on its own when handed to another screen
    public static class ListBean implements Serializable {
        public String userUuid;
        public String userRealname;
        public String userHeadimgurl;
        public int userType;
        public String userComment;
        public String userRemark;
        public int userAge;
        public int caseCount;
        /**
         * grade is an int, so scores are whole numbers on the 10-point scale.
         */
        public int grade;

        /**
         * The only getter; the other fields are read directly.
         */
        public String getUserRealname() {
            return userRealname;
        }
    }
}
