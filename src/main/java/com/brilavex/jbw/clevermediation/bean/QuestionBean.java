/*
 * Holds a list of ListBean records, each with plain data fields, an optional ProcessTypeBean and a
 * list of LabelListBean entries. No method computes anything: every getter returns one field and
 * every setter overwrites it, with no checks. The nested classes are inner classes, not static
 * ones. Each ListBean is therefore tied to the QuestionBean instance that created it, and each
 * LabelListBean or ProcessTypeBean is tied to its ListBean. Java serialization of any nested
 * object also writes that chain of enclosing objects. All fields are public, so reading a field
 * directly and calling its getter give the same value.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape; adding, removing or
 * retyping a field changes it, and data serialized before the change will not read back.
 */
public class QuestionBean extends BaseBean implements Serializable {

    /**
     * Null until set. setList stores the caller's list itself, not a copy, so later changes made
     * through either reference show up in both.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Creating one needs an enclosing QuestionBean, as in outer.new ListBean(), and the instance
     * keeps a hidden reference to that outer object. equals and hashCode come from Object, so two
     * entries with the same bbsId are different keys in a set or map.
     */
    public class ListBean implements Serializable {

        public String bbsArea;
        /**
         * bbsCount has no getter or setter in this class; code reaches it through the public
         * field.
         */
        public int bbsCount;
        public String bbsFirstImg;
        public int bbsId;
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
         * Every int field defaults to 0 when never set, so an unset isCollect or userType reads
         * the same as an explicit 0.
         */
        public int isCollect;
        public String name;
        public String releaseTime;
        public int userType;
        public String userUuid;
        /**
         * processType has no getter or setter in this class, so it is read and written through the
         * public field, and it stays null until assigned.
         */
        public ProcessTypeBean processType;
        /**
         * This value is separate from ProcessTypeBean.processStatus, and setting one does not
         * change the other; callers must pick which one they read.
         */
        public int processStatus;
        /**
         * Null until set. The setter keeps the reference it is given, as setList does.
         */
        public List<LabelListBean> labelList;

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public String getBbsArea() {
            return bbsArea;
        }

        public void setBbsArea(String bbsArea) {
            this.bbsArea = bbsArea;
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
         * LabelListBean is an inner class of ListBean, so it is created from a ListBean instance
         * and keeps a reference to it, and through that to the QuestionBean. The LabelListBean in
         * QuestionDetailBean has the same two fields but is a different type, and neither can be
         * assigned to the other.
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

        /**
         * ProcessTypeBean is an inner class of ListBean holding integer id and status fields plus
         * the string processUid. Nothing checks or links these values, and each int reads 0 until
         * set. It has no proNumber field, unlike the ProcessTypeBean nested in QuestionDetailBean,
         * so the two types are not interchangeable.
         */
        public class ProcessTypeBean implements Serializable {

            /**
             * createDate is stored as an int, so it holds only values from -2147483648 to
             * 2147483647.
             */
            public int createDate;
            public int processBid;
            public String processUid;
            public int processId;
            public int processFlow;
            /**
             * This field is independent of the outer ListBean.processStatus, even though both have
             * the same name.
             */
            public int processStatus;
            public int proArcStatus;
            public int proRetStatus;
            public int proAgrStatus;
            public int proAccStatus;
            public int proPtcStatus;
            public int proResStatus;
            public int proMedStatus;
            public int proDecStatus;
            public int proMeditorStatus;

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

            /**
             * Returns this object's own processStatus, not the one on the enclosing ListBean.
             */
            public int getProcessStatus() {
                return processStatus;
            }

            public void setProcessStatus(int processStatus) {
                this.processStatus = processStatus;
            }

            public String getProcessUid() {
                return processUid;
            }

            /**
             * Stores the given String reference as is; null is accepted and simply read back
             * later.
             */
            public void setProcessUid(String processUid) {
                this.processUid = processUid;
            }
        }
    }
}
