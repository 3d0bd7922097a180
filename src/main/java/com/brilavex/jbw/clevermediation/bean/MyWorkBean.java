/*
 * Holds a list of entries, each with text, counts and status codes plus its own nested list of
 * forward records. Every value sits in a public field, and each getter and setter reads or writes
 * that field directly, so both paths reach the same data. ListBean and ForwardListBean are
 * declared without static. Each instance therefore holds a hidden reference to the object it was
 * created from, and code can only create one through an enclosing instance, as in work.new
 * ListBean().
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class MyWorkBean extends BaseBean
{
    /**
     * Public and also wrapped by getList and setList, so writes through either path land in the
     * same field; it stays null until something assigns it.
     */
    public List<ListBean> list;

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this bean's contents.
     */
    public List<ListBean> getList()
    { return list; }

    /**
     * Stores the given reference as is, null included, so later changes to the caller's list show
     * through getList.
     */
    public void setList(List<ListBean> list)
    { this.list = list; }

    /**
     * Inner class: each entry keeps its enclosing MyWorkBean reachable for as long as the entry
     * lives.
     */
    public class  ListBean
    {
        /**
         * String fields start as null and int fields start at 0, so a getter cannot tell an unset
         * int from a stored 0.
         */
        public String bbsArea;
        public int   bbsCount;
        public String bbsFirstImg;
        public int    bbsId;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        /**
         * Per-entry nested list that is null until set, so code looping over getForwardList must
         * allow for null.
         */
        public List<ForwardListBean> forwardList;
        public String homeDetails;
        public int   isCollect;
        public String mediatorName;
        public int processStatus;
        public String processTime;
        public int userType;

        public String getBbsArea()
        { return bbsArea; }

        public void setBbsArea(String bbsArea)
        { this.bbsArea = bbsArea; }

        public int getBbsCount()
        { return bbsCount; }

        public void setBbsCount(int bbsCount)
        { this.bbsCount = bbsCount; }

        public String getBbsFirstImg()
        { return bbsFirstImg; }

        public void setBbsFirstImg(String bbsFirstImg)
        { this.bbsFirstImg = bbsFirstImg; }

        public int getBbsId()
        { return bbsId; }

        public void setBbsId(int bbsId)
        { this.bbsId = bbsId; }

        public String getBbsTitle()
        { return bbsTitle; }

        public void setBbsTitle(String bbsTitle)
        { this.bbsTitle = bbsTitle; }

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

        public String getHomeDetails()
        { return homeDetails; }

        public void setHomeDetails(String homeDetails)
        { this.homeDetails = homeDetails; }

        public int getIsCollect()
        { return isCollect; }

        public void setIsCollect(int isCollect)
        { this.isCollect = isCollect; }

        public String getMediatorName()
        { return mediatorName; }

        public void setMediatorName(String mediatorName)
        { this.mediatorName = mediatorName; }

        public int getProcessStatus()
        { return processStatus; }

        public void setProcessStatus(int processStatus)
        { this.processStatus = processStatus; }

        public String getProcessTime()
        { return processTime; }

        public void setProcessTime(String processTime)
        { this.processTime = processTime; }

        public int getUserType()
        { return userType; }

        public void setUserType(int userType)
        { this.userType = userType; }

        /**
         * Hands back the same list object held in the field, so edits through it change this
         * entry.
         */
        public List<ForwardListBean> getForwardList()
        { return forwardList; }

        public void setForwardList(List<ForwardListBean> forwardList)
        { this.forwardList = forwardList; }

        /**
         * Inner class of an inner class: creating one needs a ListBean, which in turn needs a
         * MyWorkBean, and the whole chain stays reachable from each forward record.
         */
        public class ForwardListBean
        {
            /**
             * Mixes int fields with String fields such as forwardUid and forwardTime; the declared
             * types fix what each setter accepts, so text meant for an int field must be parsed
             * before the call.
             */
            public int    forwardBid;
            public int    forwardId;
            public int    forwardStatus;
            public String forwardTime;
            public int    forwardTo;
            public String forwardUid;
            public String judFullname;

            public int getForwardBid()
            { return forwardBid; }

            public void setForwardBid(int forwardBid)
            { this.forwardBid = forwardBid; }

            public int getForwardId()
            { return forwardId; }

            public void setForwardId(int forwardId)
            { this.forwardId = forwardId; }

            public int getForwardStatus()
            { return forwardStatus; }

            public void setForwardStatus(int forwardStatus)
            { this.forwardStatus = forwardStatus; }

            public String getForwardTime()
            { return forwardTime; }

            public void setForwardTime(String forwardTime)
            { this.forwardTime = forwardTime; }

            public int getForwardTo()
            { return forwardTo; }

            public void setForwardTo(int forwardTo)
            { this.forwardTo = forwardTo; }

            public String getForwardUid()
            { return forwardUid; }

            public void setForwardUid(String forwardUid)
            { this.forwardUid = forwardUid; }

            public String getJudFullname()
            { return judFullname; }

            public void setJudFullname(String judFullname)
            { this.judFullname = judFullname; }
        }
    }
}
