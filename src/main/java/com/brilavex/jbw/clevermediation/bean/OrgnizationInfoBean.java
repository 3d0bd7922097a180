/*
 * Groups one user profile, a list of post entries, a list of person entries and two plain counts
 * into a single object. Every field is public, and most are also wrapped by getters and setters.
 * Several fields have no accessor and are read or written only through the public field. UserBean,
 * BbsListBean and ListBean are non-static inner classes, and BbsListBean holds further inner
 * ProcessTypeBean and LabelListBean types. Each nested object can therefore only be made through
 * an enclosing instance, and it keeps that instance reachable.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class OrgnizationInfoBean extends BaseBean
{

    /**
     * A single profile object that stays null until assigned, so getUser().getUserUuid() throws
     * NullPointerException on a bean that never received one.
     */
    public UserBean user;

    /**
     * Post entries, stored and returned by reference without copying.
     */
    public List<BbsListBean> bbsList;

    /**
     * Person entries; like bbsList, the list is set and read as the same object.
     */
    public List<ListBean> list;

    /**
     * orgCounts and bbsCount have no getter or setter and are reached only as public fields. Both
     * start at 0, and bbsCount is held apart from the size of bbsList, with nothing in this class
     * keeping the two in step.
     */
    public int orgCounts;
    public int bbsCount;

    public UserBean getUser()
    { return user; }

    /**
     * Stores the reference as given. Replacing the user here leaves any UserBean that another
     * caller already holds unchanged.
     */
    public void setUser(UserBean user)
    { this.user = user; }

    public List<BbsListBean> getBbsList()
    { return bbsList; }

    public void setBbsList(List<BbsListBean> bbsList)
    { this.bbsList = bbsList; }

    public List<ListBean> getList()
    { return list; }

    public void setList(List<ListBean> list)
    { this.list = list; }

    /**
     * Inner class, so it is constructed as info.new UserBean() and each profile keeps its
     * OrgnizationInfoBean reachable.
     */
    public class UserBean
    {
        public String userRemark;
        public String userComment;
        public String userEmail;
        public String userMobile;
        public String userOrganizname;
        public String birthdayDay;//出生日期
        public String userUuid;
        public String userProvince;
        public String userAddress;
        public String userCity;
        public String userCounty;
        /**
         * userType is an int while the other profile fields are Strings, so an unset type reads as
         * 0 rather than null.
         */
        public int    userType;
        public String userHeadimgurl;
        public int userAge;//用户年龄

        /**
         * Returns the raw String as stored, with no parsing or checking of its format.
         */
        public String getBirthdayDay()
        {
            return birthdayDay;
        }

        public void setBirthdayDay(String birthdayDay)
        {
            this.birthdayDay = birthdayDay;
        }

        public String getUserAddress()
        {
            return userAddress;
        }

        public void setUserAddress(String userAddress)
        {
            this.userAddress = userAddress;
        }

        /**
         * userAge is stored apart from birthdayDay and nothing here derives one from the other, so
         * setting one leaves the other unchanged.
         */
        public int getUserAge()
        {
            return userAge;
        }

        public void setUserAge(int userAge)
        {
            this.userAge = userAge;
        }



        public String getUserRemark()
        { return userRemark; }

        public void setUserRemark(String userRemark)
        { this.userRemark = userRemark; }

        public String getUserComment()
        { return userComment; }

        public void setUserComment(String userComment)
        { this.userComment = userComment; }

        public String getUserEmail()
        { return userEmail; }

        public void setUserEmail(String userEmail)
        { this.userEmail = userEmail; }

        public String getUserMobile()
        { return userMobile; }

        public void setUserMobile(String userMobile)
        { this.userMobile = userMobile; }

        public String getUserOrganizname()
        { return userOrganizname; }

        public void setUserOrganizname(String userOrganizname)
        { this.userOrganizname = userOrganizname; }

        public String getUserUuid()
        { return userUuid; }

        public void setUserUuid(String userUuid)
        { this.userUuid = userUuid; }

        public String getUserProvince()
        { return userProvince; }

        public void setUserProvince(String userProvince)
        { this.userProvince = userProvince; }

        public String getUserCity()
        { return userCity; }

        public void setUserCity(String userCity)
        { this.userCity = userCity; }

        public String getUserCounty()
        { return userCounty; }

        public void setUserCounty(String userCounty)
        { this.userCounty = userCounty; }

        public int getUserType()
        { return userType; }

        public void setUserType(int userType)
        { this.userType = userType; }

        public String getUserHeadimgurl()
        { return userHeadimgurl; }

        public void setUserHeadimgurl(String userHeadimgurl)
        { this.userHeadimgurl = userHeadimgurl; }
    }

    /**
     * Post entry. It shares many field names with Oreder.ListBean but is an unrelated inner type,
     * so values must be copied field by field to move between the two.
     */
    public class BbsListBean
    {
        /**
         * mediatorName, processTime and processStatus have no accessors and are reached only
         * through the public fields.
         */
        public String             mediatorName;
        public String             bbsTitle;
        public String             bbsFirstImg;
        public String             processTime;
        public int                collectNum;
        public int                processStatus;
        public int                isCollect;
        public int                commNum;
        public String releaseTime;//发布时间
        public String name;
        public String headimgurl;//头像
        public int userType;//用户类型
        public String homeDetails;//社区文章内容
        public int bbsShareNum;//分享次数
        public int bbsId;

        public int getBbsShareNum()
        {
            return bbsShareNum;
        }

        public void setBbsShareNum(int bbsShareNum)
        {
            this.bbsShareNum = bbsShareNum;
        }

        public String getHomeDetails()
        {
            return homeDetails;
        }

        public void setHomeDetails(String homeDetails)
        {
            this.homeDetails = homeDetails;
        }

        public int getUserType()
        {
            return userType;
        }

        public void setUserType(int userType)
        {
            this.userType = userType;
        }

        /**
         * Declared between methods, but it is an ordinary instance field like the rest; its getter
         * and setter below read and write it the same way.
         */
        public int bbsType;

        public String getReleaseTime()
        {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime)
        {
            this.releaseTime = releaseTime;
        }

        /**
         * Refers to comment, which is declared further down; Java lets a method use a field
         * declared later in the class.
         */
        public String getComment()
        {
            return comment;
        }

        public void setComment(String comment)
        {
            this.comment = comment;
        }

        public String comment;

        /**
         * processType has no getter or setter, so callers read and write the field directly; it
         * stays null until assigned.
         */
        public ProcessTypeBean processType;
        /**
         * Holds the inner LabelListBean declared below, not Oreder.ListBean.LabelListBean, so
         * lists of the two types cannot be swapped.
         */
        public List<LabelListBean> labelList;

        public String getBbsFirstImg()
        { return bbsFirstImg; }

        public void setBbsFirstImg(String bbsFirstImg)
        { this.bbsFirstImg = bbsFirstImg; }

        public int getBbsId()
        { return bbsId; }

        public void setBbsId(int bbsId)
        { this.bbsId = bbsId; }

        public int getBbsType()
        { return bbsType; }

        public void setBbsType(int bbsType)
        { this.bbsType = bbsType; }

        public int getCollectNum()
        { return collectNum; }

        public void setCollectNum(int collectNum)
        { this.collectNum = collectNum; }

        public int getCommNum()
        { return commNum; }

        public void setCommNum(int commNum)
        { this.commNum = commNum; }

        public String getHeadimgurl()
        { return headimgurl; }

        public void setHeadimgurl(String headimgurl)
        { this.headimgurl = headimgurl; }

        public int getIsCollect()
        { return isCollect; }

        public void setIsCollect(int isCollect)
        { this.isCollect = isCollect; }

        public String getName()
        { return name; }

        public void setName(String name)
        { this.name = name; }


        public List<LabelListBean> getLabelList()
        { return labelList; }

        public void setLabelList(List<LabelListBean> labelList)
        { this.labelList = labelList; }

        /**
         * Inner class of the inner BbsListBean. Creating one needs a BbsListBean, which in turn
         * needs an OrgnizationInfoBean, as in post.new ProcessTypeBean(). Its field names match
         * Oreder's static ProcessTypeBean, yet the two types are separate.
         */
        public class ProcessTypeBean
        {
            /**
             * All fields here are int except processUid, which is a String; the int fields read 0
             * when never set.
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
             * Independent of the BbsListBean field with the same name; writing one leaves the
             * other as it was.
             */
            public int processStatus;
            public String processUid;

            public int getCreateDate()
            { return createDate; }

            public void setCreateDate(int createDate)
            { this.createDate = createDate; }

            public int getProAccStatus()
            { return proAccStatus; }

            public void setProAccStatus(int proAccStatus)
            { this.proAccStatus = proAccStatus; }

            public int getProAgrStatus()
            { return proAgrStatus; }

            public void setProAgrStatus(int proAgrStatus)
            { this.proAgrStatus = proAgrStatus; }

            public int getProArcStatus()
            { return proArcStatus; }

            public void setProArcStatus(int proArcStatus)
            { this.proArcStatus = proArcStatus; }

            public int getProDecStatus()
            { return proDecStatus; }

            public void setProDecStatus(int proDecStatus)
            { this.proDecStatus = proDecStatus; }

            public int getProMedStatus()
            { return proMedStatus; }

            public void setProMedStatus(int proMedStatus)
            { this.proMedStatus = proMedStatus; }

            public int getProMeditorStatus()
            { return proMeditorStatus; }

            public void setProMeditorStatus(int proMeditorStatus)
            { this.proMeditorStatus = proMeditorStatus; }

            public int getProPtcStatus()
            { return proPtcStatus; }

            public void setProPtcStatus(int proPtcStatus)
            { this.proPtcStatus = proPtcStatus; }

            public int getProResStatus()
            { return proResStatus; }

            public void setProResStatus(int proResStatus)
            { this.proResStatus = proResStatus; }

            public int getProRetStatus()
            { return proRetStatus; }

            public void setProRetStatus(int proRetStatus)
            { this.proRetStatus = proRetStatus; }

            public int getProcessBid()
            { return processBid; }

            public void setProcessBid(int processBid)
            { this.processBid = processBid; }

            public int getProcessFlow()
            { return processFlow; }

            public void setProcessFlow(int processFlow)
            { this.processFlow = processFlow; }

            public int getProcessId()
            { return processId; }

            public void setProcessId(int processId)
            { this.processId = processId; }

            public int getProcessStatus()
            { return processStatus; }

            public void setProcessStatus(int processStatus)
            { this.processStatus = processStatus; }

            public String getProcessUid()
            { return processUid; }

            public void setProcessUid(String processUid)
            { this.processUid = processUid; }
        }
        /**
         * Label holder; as an inner class it is created through a BbsListBean instance and keeps
         * that entry reachable.
         */
        public class LabelListBean{
            /**
             * Defaults to 0 when unset, and labelName defaults to null.
             */
            public int labelId;
            public String labelName;
            public int getLabelId()
            {
                return labelId;
            }

            public void setLabelId(int labelId)
            {
                this.labelId = labelId;
            }

            public String getLabelName()
            {
                return labelName;
            }

            public void setLabelName(String labelName)
            {
                this.labelName = labelName;
            }
        }

        /**
         * The accessors for bbsTitle sit after the nested types; the order of members has no
         * effect on how they work.
         */
        public String getBbsTitle()
        { return bbsTitle; }

        public void setBbsTitle(String bbsTitle)
        { this.bbsTitle = bbsTitle; }
    }

    /**
     * Person entry, separate from UserBean even though both have userRemark, userComment,
     * userMobile, userOrganizname, userUuid, userType and userHeadimgurl; setting a value on one
     * type never touches the other.
     */
    public class ListBean
    {
        /**
         * userCase, userGoodtype, userYearswork, userOrganizname and userMobile have no accessors
         * and are used only as public fields.
         */
        public String userCase;
        public String userRemark;
        public String userComment;
        public String userGoodtype;
        public String userRealname;
        public int    userType;
        public String userUuid;
        public int    userYearswork;
        public String userHeadimgurl;
        /**
         * userSex, like userType and userYearswork, is an int and reads 0 when never set, so 0
         * cannot by itself tell a missing value from a stored one.
         */
        public int    userSex;
        public String userOrganizname;
        public String userMobile;

        public String getUserComment()
        { return userComment; }

        public void setUserComment(String userComment)
        { this.userComment = userComment; }

        public String getUserHeadimgurl()
        { return userHeadimgurl; }

        public void setUserHeadimgurl(String userHeadimgurl)
        { this.userHeadimgurl = userHeadimgurl; }

        public String getUserRealname()
        { return userRealname; }

        public void setUserRealname(String userRealname)
        { this.userRealname = userRealname; }

        public String getUserRemark()
        { return userRemark; }

        public void setUserRemark(String userRemark)
        { this.userRemark = userRemark; }

        public int getUserSex()
        { return userSex; }

        public void setUserSex(int userSex)
        { this.userSex = userSex; }

        public int getUserType()
        { return userType; }

        public void setUserType(int userType)
        { this.userType = userType; }

        public String getUserUuid()
        { return userUuid; }

        public void setUserUuid(String userUuid)
        { this.userUuid = userUuid; }
    }
}
