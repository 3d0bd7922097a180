/*
 * Models a nested response: one UserBean with personal and contact fields, a list of BbsListBean
 * posts, and a list whose element type is left open. Every nested type is plain data, with public
 * fields mirrored by getters and setters that read and write the same field, so a change made one
 * way is seen the other way. No method checks, copies or converts anything, so null references and
 * Java's defaults (0 for int, null for objects) pass through as they are. The nested classes are
 * inner rather than static, so creating one with new requires an instance of the class that
 * encloses it.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * Extends BaseBean and adds three top-level members; none is initialised, so a freshly built
 * instance holds null in all three.
 */
public class UserTypeInfos extends BaseBean {

    /**
     * Stays null until set, so callers reading user.userNickname must check it first or get a
     * NullPointerException.
     */
    public UserBean user;
    /**
     * Holds the post entries in order; the getter hands back this same list object, so edits made
     * through it change this instance.
     */
    public List<BbsListBean> bbsList;
    /**
     * Wildcard list: nothing here fixes its element type, so any reader must cast elements to the
     * type it expects, and a wrong cast fails only at that point with ClassCastException.
     */
    public List<?> list;

    public UserBean getUser() {
        return user;
    }

    public void setUser(UserBean user) {
        this.user = user;
    }

    public List<BbsListBean> getBbsList() {
        return bbsList;
    }

    public void setBbsList(List<BbsListBean> bbsList) {
        this.bbsList = bbsList;
    }

    public List<?> getList() {
        return list;
    }

    /**
     * Accepts a list of any element type, since List<?> matches every List.
     */
    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * Inner class: a UserBean can only be constructed through an enclosing UserTypeInfos, as
     * outer.new UserBean(). The comment block below lists sample keys; userEmail and userMobile
     * are fields here that the block does not show.
     */
    public class UserBean {
        /**
         * birthdayDay : xxxx-xx-xx
         * userAddress : xxxxxx
         * userAge : 0
         * userCity : xxxx
         * userComment : xxxxxx
         * userCounty : xxxxxx
         * userHeadimgurl : https://.....
         * userNickname : xxxxxx
         * userOrganizname : xxxxxxxxx
         * userProvince : xxxx
         * userRealname : xxxxxxxxxxxx
         * userRemark : xxxxxxxxxxxx
         * userSex : 1
         * userType : 0
         * userUuid : asdasdasd
         */

        public String birthdayDay;
        public String userAddress;
        /**
         * Plain int, so an age that was never set reads 0, the same as an age given as 0.
         */
        public int userAge;
        public String userCity;
        public String userComment;
        public String userCounty;
        public String userEmail;
        public String userHeadimgurl;
        public String userMobile;
        public String userNickname;
        public String userOrganizname;
        public String userProvince;
        public String userRealname;
        public String userRemark;
        /**
         * userSex and userType are raw ints; no code here maps them to meanings, so any mapping
         * lives with the caller.
         */
        public int userSex;
        public int userType;
        /**
         * Kept as a String, unlike the int ids in BbsListBean.
         */
        public String userUuid;

        /**
         * Returns the stored text unparsed; the sample block shows a year-month-day pattern, but
         * nothing here enforces it.
         */
        public String getBirthdayDay() {
            return birthdayDay;
        }

        public void setBirthdayDay(String birthdayDay) {
            this.birthdayDay = birthdayDay;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public void setUserAddress(String userAddress) {
            this.userAddress = userAddress;
        }

        public int getUserAge() {
            return userAge;
        }

        public void setUserAge(int userAge) {
            this.userAge = userAge;
        }

        public String getUserCity() {
            return userCity;
        }

        public void setUserCity(String userCity) {
            this.userCity = userCity;
        }

        public String getUserComment() {
            return userComment;
        }

        public void setUserComment(String userComment) {
            this.userComment = userComment;
        }

        public String getUserCounty() {
            return userCounty;
        }

        public void setUserCounty(String userCounty) {
            this.userCounty = userCounty;
        }

        public String getUserEmail() {
            return userEmail;
        }

        public void setUserEmail(String userEmail) {
            this.userEmail = userEmail;
        }

        public String getUserHeadimgurl() {
            return userHeadimgurl;
        }

        public void setUserHeadimgurl(String userHeadimgurl) {
            this.userHeadimgurl = userHeadimgurl;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public void setUserMobile(String userMobile) {
            this.userMobile = userMobile;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getUserOrganizname() {
            return userOrganizname;
        }

        public void setUserOrganizname(String userOrganizname) {
            this.userOrganizname = userOrganizname;
        }

        public String getUserProvince() {
            return userProvince;
        }

        public void setUserProvince(String userProvince) {
            this.userProvince = userProvince;
        }

        public String getUserRealname() {
            return userRealname;
        }

        public void setUserRealname(String userRealname) {
            this.userRealname = userRealname;
        }

        public String getUserRemark() {
            return userRemark;
        }

        public void setUserRemark(String userRemark) {
            this.userRemark = userRemark;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public String getUserUuid() {
            return userUuid;
        }

        public void setUserUuid(String userUuid) {
            this.userUuid = userUuid;
        }
    }

    /**
     * Inner class holding one post with the keys the sample block lists, plus processTime,
     * processStatus, processType and mediatorName beyond that block. Like UserBean it needs an
     * enclosing UserTypeInfos to be created, and its own inner classes in turn need a BbsListBean.
     */
    public class BbsListBean {
        /**
         * bbsFirstImg : https://....
         * bbsId : 555
         * bbsShareNum : 23
         * bbsTitle : xxxxxxxxxxxxxxxxxxxxxxx
         * bbsType : 0
         * collectNum : 5
         * commNum : 23
         * comment : xxxxxxxxxxxxxxxxxxxxxxxxxx
         * headimgurl : https://...
         * homeDetails : xxxxxxxxxxxxxxxxxxxxxxxxxxxxxxx
         * isCollect : 0
         * labelList : [{"labelId":0,"labelName":"xxx"},{"labelId":1,"labelName":"xxx"}]
         * name : xxx
         * releaseTime : xxxx-mm-dd hh:mm:dd
         * userType : 0
         */

        public String bbsFirstImg;
        /**
         * The counts and flags below are ints, so each reads 0 when never set.
         */
        public int bbsId;
        public int bbsShareNum;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String comment;
        public String headimgurl;
        public String homeDetails;
        /**
         * An int rather than a boolean; this class puts no limit on which values it holds.
         */
        public int isCollect;
        public String name;
        /**
         * Kept as text; the sample block shows a date-time layout, and nothing here parses or
         * validates it.
         */
        public String releaseTime;
        public int userType;
        /**
         * processTime, processStatus and processType have no getters or setters, so code reaches
         * them only through the public fields.
         */
        public String processTime;
        public int processStatus;
        /**
         * Single nested object, null until assigned; its own processStatus is a separate field
         * from processStatus just above, and setting one leaves the other unchanged.
         */
        public ProcessTypeBean processType;

        /**
         * Each element maps one labelId/labelName pair from the labelList array in the sample
         * block; the field is null when the list was never set.
         */
        public List<LabelListBean> labelList;
        /**
         * Another field with no accessors, read and written directly.
         */
        public String mediatorName;

        public String getBbsFirstImg() {
            return bbsFirstImg;
        }

        public void setBbsFirstImg(String bbsFirstImg) {
            this.bbsFirstImg = bbsFirstImg;
        }

        public int getBbsId() {
            return bbsId;
        }

        public void setBbsId(int bbsId) {
            this.bbsId = bbsId;
        }

        public int getBbsShareNum() {
            return bbsShareNum;
        }

        public void setBbsShareNum(int bbsShareNum) {
            this.bbsShareNum = bbsShareNum;
        }

        public String getBbsTitle() {
            return bbsTitle;
        }

        public void setBbsTitle(String bbsTitle) {
            this.bbsTitle = bbsTitle;
        }

        public int getBbsType() {
            return bbsType;
        }

        public void setBbsType(int bbsType) {
            this.bbsType = bbsType;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public int getCommNum() {
            return commNum;
        }

        public void setCommNum(int commNum) {
            this.commNum = commNum;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getHomeDetails() {
            return homeDetails;
        }

        public void setHomeDetails(String homeDetails) {
            this.homeDetails = homeDetails;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }


        /**
         * Returns the same list object that was set, not a copy, so sorting or removing through it
         * alters this post.
         */
        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Inner class of BbsListBean: instances must be created through an existing post, as
         * post.new LabelListBean().
         */
        public class LabelListBean {
            /**
             * labelId : 0
             * labelName : xxx
             */

            public int labelId;
            /**
             * labelName is free text; labelId is an int that reads 0 when never set, the same as
             * the first id in the sample block.
             */
            public String labelName;

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }
        }

        /**
         * Inner class of BbsListBean carrying a run of int status fields, int ids and one String
         * id. Values are stored exactly as given, and every int reads 0 until set.
         */
        public class ProcessTypeBean {

            /**
             * Held as an int, so it can only carry values from -2147483648 to 2147483647.
             */
            public int createDate;
            public int proAccStatus;
            public int proAgrStatus;
            public int proArcStatus;
            public int proDecStatus;
            public int proMedStatus;
            public int proMeditorStatus;
            public int proPtcStatus;
            public int proResStatus;
            public int proRetStatus;
            public int processBid;
            public int processFlow;
            public int processId;
            /**
             * Distinct from BbsListBean.processStatus; the two fields can hold different values.
             */
            public int processStatus;
            /**
             * The only String in this class; unset it is null, while every int field here is 0.
             */
            public String processUid;

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            public int getProAccStatus() {
                return proAccStatus;
            }

            public void setProAccStatus(int proAccStatus) {
                this.proAccStatus = proAccStatus;
            }

            public int getProAgrStatus() {
                return proAgrStatus;
            }

            public void setProAgrStatus(int proAgrStatus) {
                this.proAgrStatus = proAgrStatus;
            }

            public int getProArcStatus() {
                return proArcStatus;
            }

            public void setProArcStatus(int proArcStatus) {
                this.proArcStatus = proArcStatus;
            }

            public int getProDecStatus() {
                return proDecStatus;
            }

            public void setProDecStatus(int proDecStatus) {
                this.proDecStatus = proDecStatus;
            }

            public int getProMedStatus() {
                return proMedStatus;
            }

            public void setProMedStatus(int proMedStatus) {
                this.proMedStatus = proMedStatus;
            }

            public int getProMeditorStatus() {
                return proMeditorStatus;
            }

            public void setProMeditorStatus(int proMeditorStatus) {
                this.proMeditorStatus = proMeditorStatus;
            }

            public int getProPtcStatus() {
                return proPtcStatus;
            }

            public void setProPtcStatus(int proPtcStatus) {
                this.proPtcStatus = proPtcStatus;
            }

            public int getProResStatus() {
                return proResStatus;
            }

            public void setProResStatus(int proResStatus) {
                this.proResStatus = proResStatus;
            }

            public int getProRetStatus() {
                return proRetStatus;
            }

            public void setProRetStatus(int proRetStatus) {
                this.proRetStatus = proRetStatus;
            }

            public int getProcessBid() {
                return processBid;
            }

            public void setProcessBid(int processBid) {
                this.processBid = processBid;
            }

            public int getProcessFlow() {
                return processFlow;
            }

            public void setProcessFlow(int processFlow) {
                this.processFlow = processFlow;
            }

            public int getProcessId() {
                return processId;
            }

            public void setProcessId(int processId) {
                this.processId = processId;
            }

            public int getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(int processStatus) {
                this.processStatus = processStatus;
            }

            public String getProcessUid() {
                return processUid;
            }

            public void setProcessUid(String processUid) {
                this.processUid = processUid;
            }
        }
    }
}
