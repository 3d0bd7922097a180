/*
 * Profile answer holding a single user object whose fields mirror the server's names.
 */
package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * The logged-in user's profile.
 */
public class UserInforBean extends BaseBean {
    public UserBean user;

    /**
     * Inner, non-static class, so an instance is tied to its UserInforBean.
     */
    public class UserBean {
        public String userUuid;
        public String userNickname;
        public String userRealname;
        public String userHeadimgurl;
        public int userSex;
        public int userAge;
        public String birthdayDay;
        public int userType;
        public int userJudId;
        public String userMobile;
        public String userRemark;
        public String userComment;
        public String userOrganizname;
        public String userProvince;
        public String userCity;
        public String userCounty;
        public String userAddress;
    }
}
