/*
 * Holds a list response as plain data. A SeachBean wraps a list of ListBean entries. Each entry
 * carries counters, author fields, a nested ProcessTypeBean of int status fields and a list of
 * LabelListBean tags. Nothing here computes or validates: every public field can be written
 * directly or through its setter, and both paths reach the same field. Ints default to 0 and
 * references to null until something fills them, so readers should expect a null list, processType
 * or labelList on an unfilled object.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * Serializable is implemented on this class and on each inner class, so the result tree can be
 * written with Java object serialization. A ListBean cannot be serialized without its outer class
 * also being Serializable, because its hidden outer reference pulls the enclosing SeachBean along.
 */
public class SeachBean extends BaseBean implements Serializable{

    /**
     * Public and mutable. getList returns this same reference, so changes made through the
     * returned list show up in the bean, and it stays null until set.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * A non-static inner class: every instance keeps a hidden reference to the SeachBean that
     * created it. Code building one by hand needs an outer instance, as in outer.new ListBean().
     */
    public class ListBean implements Serializable {

        public String bbsArea;
        public int bbsCount;
        public String bbsFirstImg;
        public int bbsId;
        /**
         * Kept as a raw int flag; no code here maps its values, so any meaning is decided by
         * whoever reads it.
         */
        public int bbsIsShield;
        public int bbsShareNum;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String comment;
        public String headimgurl;
        public String homeDetails;
        /**
         * An int rather than a boolean, so callers compare against specific numbers. The getter is
         * named getIsCollect to match the field name exactly.
         */
        public int isCollect;
        public String mediatorName;
        public String name;
        /**
         * Separate from ProcessTypeBean.processStatus: setting one never updates the other, so an
         * entry can carry two different status values at once.
         */
        public int processStatus;
        /**
         * Stored as an unparsed String, like releaseTime; any date formatting or comparison is up
         * to the caller.
         */
        public String processTime;
        /**
         * A nested object that is null until assigned, so callers must check it before reading any
         * of its status fields.
         */
        public ProcessTypeBean processType;
        public String releaseTime;
        public int userType;
        public String userUuid;
        /**
         * Tags for this entry. It may be null rather than empty when nothing has been set, so
         * iterate only after a null check.
         */
        public List<LabelListBean> labelList;

        public String getBbsArea() {
            return bbsArea;
        }

        public void setBbsArea(String bbsArea) {
            this.bbsArea = bbsArea;
        }

        public int getBbsCount() {
            return bbsCount;
        }

        public void setBbsCount(int bbsCount) {
            this.bbsCount = bbsCount;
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

        public int getBbsIsShield() {
            return bbsIsShield;
        }

        public void setBbsIsShield(int bbsIsShield) {
            this.bbsIsShield = bbsIsShield;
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

        public String getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(String mediatorName) {
            this.mediatorName = mediatorName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public ProcessTypeBean getProcessType() {
            return processType;
        }

        public void setProcessType(ProcessTypeBean processType) {
            this.processType = processType;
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

        public String getUserUuid() {
            return userUuid;
        }

        public void setUserUuid(String userUuid) {
            this.userUuid = userUuid;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Inner class of ListBean, so each instance is tied to the entry that created it. It
         * groups a set of int status fields plus the process identifiers.
         */
        public class ProcessTypeBean implements Serializable {

            /**
             * Held as an int while the entry's own times are Strings, so the two kinds of time
             * value cannot be compared without converting one side.
             */
            public int createDate;//民调发起时间
            public int proAccStatus;
            public int proAgrStatus;//方案确认
            public int proArcStatus;
            public int proDecStatus;//民调决定
            public int proMedStatus;
            public int proMeditorStatus;
            public int proPtcStatus;
            public int proResStatus;
            public int proRetStatus;//民调回复
            /**
             * processBid, processFlow and processId are plain ints with no checks. An unset one
             * also reads as 0, so a 0 cannot tell a missing value from a real zero.
             */
            public int processBid;
            public int processFlow;
            public int processId;
            public int processStatus;//状态码
            /**
             * The only String identifier in this type, unlike the int processId above; the two are
             * independent fields.
             */
            public String processUid;//民调id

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

        /**
         * Inner class of ListBean holding one tag as an int id and a display string; nothing here
         * enforces unique ids within labelList.
         */
        public class LabelListBean implements Serializable {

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
