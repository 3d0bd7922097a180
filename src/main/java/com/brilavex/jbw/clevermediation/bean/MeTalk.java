/*
 * Holds a list of entries, each carrying counters, author details, a nested process-status record
 * and a list of labels. Every field is public and mutable, and every getter and setter reads or
 * writes that same field directly with no checks, so callers can use either route. The nested
 * types are inner (non-static) classes: creating a ListBean with new needs a MeTalk instance, and
 * its ProcessTypeBean and LabelListBean need a ListBean instance, written as outer.new ListBean().
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class MeTalk extends BaseBean {

    /**
     * Starts as null, so a bean that was never filled returns null from getList rather than an
     * empty list; callers must check before iterating.
     */
    public List<ListBean> list;

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the returned
     * list changes this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's list by reference; later changes the caller makes to that list show up
     * here, and null is accepted and stored as is.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One element of list. Being an inner class, each instance holds a hidden reference to the
     * MeTalk instance it was created from.
     */
    public class ListBean {

        /**
         * This field has no getter or setter in this class, so it is read and written as a public
         * field, and it stays null until something assigns it.
         */
        public ProcessTypeBean processType;
        /**
         * Null until set; getLabelList and setLabelList pass this same list reference in and out,
         * without copying.
         */
        public List<LabelListBean> labelList;
        /**
         * No accessor exists for bbsArea either; it is used only as a public field and starts as
         * null.
         */
        public String bbsArea;
        public String bbsDetails;
        /**
         * Int fields such as this one default to 0, so an unset id or count reads as 0 and cannot
         * be told apart from a real value of 0.
         */
        public int bbsId;
        public int bbsShareNum;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String headimgurl;
        /**
         * Stored as an int rather than a boolean; this class gives no meaning to particular values
         * and accepts any int.
         */
        public int isCollect;
        public String name;
        public String releaseTime;
        public int userType;
        /**
         * From here down to processStatus, none of the fields has a getter or setter in this
         * class; they are accessed directly, the Strings starting as null and the ints as 0.
         */
        public String homeDetails;
        public String bbsFirstImg;//顶帖封面

        public String userUuid;
        public  String  mediatorName;//调解员姓名
        public  String  mediatorImg;//调解员头像
        public  String comment; //调解员推荐语
        public int userGradeStatus;//是否是V账户：1是0否

        /**
         * Separate from ProcessTypeBean.processStatus: the two share a name, but nothing here
         * copies one into the other, so setting one leaves the other unchanged.
         */
        public int processStatus;//审核:-1 失败、1成功

        public String getBbsDetails() {
            return bbsDetails;
        }

        public void setBbsDetails(String bbsDetails) {
            this.bbsDetails = bbsDetails;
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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Returns this entry's own name field; mediatorName is a different field and is not
         * affected by setName.
         */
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

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Inner class of ListBean, so new instances need an enclosing ListBean; creating one does
         * not place it in processType, which must be assigned separately.
         */
        public class ProcessTypeBean {
            public int processId;
            /**
             * Held as an int, like every field in this class except processUid, so values are
             * limited to the 32-bit range of -2147483648 to 2147483647.
             */
            public int createDate;
            public String processUid;
            public int processStatus;
            public int proRetStatus;
            public int proResStatus;
            public int proPtcStatus;
            public int proMeditorStatus;
            public int proMedStatus;
            public int proDecStatus;
            public int proArcStatus;
            public int proAgrStatus;
            public int processFlow;
            public int proAccStatus;
            public int processBid;

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            /**
             * These accessors, like all in this class, plainly read or write the matching field;
             * no status value is range-checked or compared with another.
             */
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

        /**
         * Inner class of ListBean holding one id and name pair; labelList may hold any number of
         * these, including duplicates, because a List does not reject repeated entries.
         */
        public class LabelListBean {

            /**
             * Defaults to 0, and labelName to null, for a LabelListBean that was created but never
             * filled.
             */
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
    }
}
