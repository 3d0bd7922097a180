/*
 * Groups one UserBean, a bbsCount and a list of BbsListBean rows, where each row nests a list of
 * LabelListBean and a ProcessTypeBean. Unlike HomeBean, none of the nested types implements
 * Serializable, and the LabelListBean and ProcessTypeBean here are separate classes that only
 * share names with HomeBean's. All nested types are non-static inner classes, so a label or
 * process block needs a BbsListBean as its enclosing object, which in turn needs a LayersInfoBean.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class LayersInfoBean extends BaseBean {

    /**
     * Null until set; the class never creates a UserBean itself, so readers must check before
     * touching its fields.
     */
    public UserBean user;
    /**
     * Stored separately from bbsList: nothing here derives it from bbsList.size() or keeps the two
     * equal, so a count of 12 alongside a list of 10 rows is possible.
     */
    public int bbsCount;
    /**
     * setBbsList stores the caller's reference without copying, so both sides share the same rows;
     * null until set.
     */
    public List<BbsListBean> bbsList;

    /**
     * Returns the held UserBean reference, so changes made through it are seen by every holder of
     * this LayersInfoBean.
     */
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

    /**
     * Profile record for the user field. It is a non-static inner class, so code outside
     * LayersInfoBean builds one with layersInfo.new UserBean().
     */
    public class UserBean {

        /**
         * birthdayDay is a String while userAge is a separate int; nothing here computes one from
         * the other, so they may disagree.
         */
        public String birthdayDay;
        public String userAddress;
        public int userAge;
        public String userCase;
        public String userCity;
        public String userComment;
        public String userCounty;
        public String userEmail;
        public String userGoodtype;
        /**
         * Stored as given; no URL format is checked.
         */
        public String userHeadimgurl;
        public String userMobile;
        public String userNickname;
        public String userOrganizname;
        public String userProvince;
        public String userRealname;
        public String userRemark;
        /**
         * userSex and userType are bare ints defaulting to 0, and the meaning of each value is not
         * defined in this class; userYearswork likewise reads 0 both when unset and when
         * explicitly zero.
         */
        public int userSex;
        public int userType;
        public String userUuid;
        public int userYearswork;

        public String getUserCase() {
            return userCase;
        }

        public void setUserCase(String userCase) {
            this.userCase = userCase;
        }

        public String getUserGoodtype() {
            return userGoodtype;
        }

        public void setUserGoodtype(String userGoodtype) {
            this.userGoodtype = userGoodtype;
        }

        public int getUserYearswork() {
            return userYearswork;
        }

        public void setUserYearswork(int userYearswork) {
            this.userYearswork = userYearswork;
        }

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
     * A bbsList row. Compared with HomeBean's ListBean it adds name, bbsShareNum, homeDetails and
     * headimgurl, lacks bbsArea, bbsCount, bbsDetails and judiciary, and is not Serializable, so
     * moving data between the two row types means mapping fields one by one.
     */
    public class BbsListBean {

        public String name;
        public String comment;
        public int bbsId;
        public int bbsType;
        public int commNum;
        public int collectNum;
        public String bbsFirstImg;
        public String bbsTitle;
        public int userType;
        /**
         * Kept as the raw string it was set with; no parsing or format check happens here.
         */
        public String releaseTime;
        public int bbsShareNum;
        public String homeDetails;
        public String headimgurl;
        /**
         * isCollect is an int defaulting to 0, and collectNum is a separate count; setting one
         * never updates the other.
         */
        public int isCollect;
        /**
         * Elements are BbsListBean.LabelListBean, a type distinct from HomeBean's LabelListBean
         * even though both hold labelId and labelName, so a list of one cannot be assigned to the
         * other.
         */
        public List<LabelListBean> labelList;
        /**
         * processType, processStatus, processTime and mediatorName have no accessors here and are
         * reached only as public fields; the row's processStatus is kept apart from
         * processType.processStatus, with nothing syncing the two.
         */
        public ProcessTypeBean processType;
        public int processStatus;
        public String processTime;
        public String mediatorName;//调节员姓名

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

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
         * Returns the stored list itself, so edits through it change this row; null until set.
         */
        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Nested two levels deep: each label belongs to a BbsListBean, which belongs to a
         * LayersInfoBean, so creating one from outside needs row.new LabelListBean().
         */
        public class LabelListBean {

            public int labelId;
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
         * Same int and String fields as HomeBean's ProcessTypeBean except that it has no
         * processComment; being a separate class, its values must be copied field by field to move
         * between the two.
         */
        public class ProcessTypeBean {

            /**
             * createDate is an int here, as in the other beans, and no conversion to a date
             * happens in this class.
             */
            public int createDate;
            public int processBid;
            public int processId;
            public int processStatus;
            /**
             * processUid is a String, while processId and processBid are ints, so an unset uid
             * reads null but unset ids read 0.
             */
            public String processUid;
            /**
             * Each pro-prefixed status and processFlow is an independent int defaulting to 0; the
             * class applies no ordering or consistency rule across them.
             */
            public int proMedStatus;
            public int proAgrStatus;
            public int proArcStatus;
            public int proRetStatus;
            public int proAccStatus;
            public int proPtcStatus;
            public int proDecStatus;
            public int proResStatus;
            public int proMeditorStatus;
            public int processFlow;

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
