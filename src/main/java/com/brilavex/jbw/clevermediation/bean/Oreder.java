/*
 * Holds a list of entries whose data lives in private fields, reachable only through getters and
 * setters. Each entry carries text, counts and status codes, one ProcessTypeBean and a list of
 * LabelListBean labels. Data is held top-down: the outer list holds ListBean entries, and each
 * entry holds references to its process object and label list. All three nested types are static,
 * so plain new creates them and they keep no link to an enclosing object.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * Oreder.ListBean is its own class. It cannot be assigned where MyWorkBean.ListBean or
 * OrgnizationInfoBean.BbsListBean is expected, even though many field names match, so values must
 * be copied field by field to move between them.
 */
public class Oreder extends BaseBean {

    /**
     * Private, so getList and setList are the only way in; it is null until setList runs.
     */
    private List<ListBean> list;

    /**
     * Returns the stored list itself rather than a copy, so edits made by the caller change this
     * bean.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference without copying; passing null clears the list.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Static nested class: an instance needs no Oreder and can be built on its own as new
     * Oreder.ListBean().
     */
    public static class ListBean {

        /**
         * String fields start as null and int fields at 0 until their setters run, so an unset
         * count reads the same as a stored 0.
         */
        private String bbsTitle;
        private String bbsDetails;
        private String releaseTime;
        private String bbsFirstImg;
        private String bbsArea;
        private int processStatus;
        private int commNum;
        private int bbsCount;
        private int bbsType;
        private String comment;
        private String mediatorName;
        private String processTime;
        private int userType;
        private int isCollect;
        private int collectNum;
        /**
         * A single nested object rather than a list. It stays null until setProcessType is called,
         * so a chained call such as getProcessType().getProcessId() throws NullPointerException on
         * an entry that never received one.
         */
        private ProcessTypeBean processType;
        private int bbsId;
        /**
         * This entry's labels; the field is null until setLabelList runs, and getLabelList returns
         * it without copying.
         */
        private List<LabelListBean> labelList;

        public String getBbsTitle() {
            return bbsTitle;
        }

        public void setBbsTitle(String bbsTitle) {
            this.bbsTitle = bbsTitle;
        }

        public String getBbsDetails() {
            return bbsDetails;
        }

        public void setBbsDetails(String bbsDetails) {
            this.bbsDetails = bbsDetails;
        }

        public String getReleaseTime() {
            return releaseTime;
        }

        public void setReleaseTime(String releaseTime) {
            this.releaseTime = releaseTime;
        }

        public String getBbsFirstImg() {
            return bbsFirstImg;
        }

        public void setBbsFirstImg(String bbsFirstImg) {
            this.bbsFirstImg = bbsFirstImg;
        }

        public String getBbsArea() {
            return bbsArea;
        }

        public void setBbsArea(String bbsArea) {
            this.bbsArea = bbsArea;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public int getCommNum() {
            return commNum;
        }

        public void setCommNum(int commNum) {
            this.commNum = commNum;
        }

        public int getBbsCount() {
            return bbsCount;
        }

        public void setBbsCount(int bbsCount) {
            this.bbsCount = bbsCount;
        }

        public int getBbsType() {
            return bbsType;
        }

        public void setBbsType(int bbsType) {
            this.bbsType = bbsType;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(String mediatorName) {
            this.mediatorName = mediatorName;
        }

        public String getProcessTime() {
            return processTime;
        }

        public void setProcessTime(String processTime) {
            this.processTime = processTime;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getCollectNum() {
            return collectNum;
        }

        public void setCollectNum(int collectNum) {
            this.collectNum = collectNum;
        }

        public ProcessTypeBean getProcessType() {
            return processType;
        }

        /**
         * Stores the reference. If the same ProcessTypeBean is set on several entries, a change
         * made through one entry shows in all of them.
         */
        public void setProcessType(ProcessTypeBean processType) {
            this.processType = processType;
        }

        public int getBbsId() {
            return bbsId;
        }

        public void setBbsId(int bbsId) {
            this.bbsId = bbsId;
        }

        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        /**
         * Keeps the caller's list object, so labels added to it afterwards also appear through
         * getLabelList.
         */
        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Static even though it sits inside ListBean, so new Oreder.ListBean.ProcessTypeBean()
         * creates it with no enclosing instances. It has the same field names as the
         * ProcessTypeBean inside OrgnizationInfoBean.BbsListBean, but the two are separate types.
         */
        public static class ProcessTypeBean {

            private int proAccStatus;
            private int proAgrStatus;
            private int proArcStatus;
            private int proDecStatus;
            private int proMeditorStatus;
            private int proResStatus;
            /**
             * createDate is held as an int, unlike the String time fields of ListBean, so its
             * setter only takes a value within the 32-bit int range.
             */
            private int createDate;
            private int proMedStatus;
            /**
             * processUid is the only String among these fields; all the others are int and read 0
             * when never set.
             */
            private String processUid;
            private int proPtcStatus;
            private int processFlow;
            private int proRetStatus;
            private int processId;
            /**
             * Independent of ListBean's own processStatus field; setting one never updates the
             * other.
             */
            private int processStatus;
            private int processBid;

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

            public int getProMeditorStatus() {
                return proMeditorStatus;
            }

            public void setProMeditorStatus(int proMeditorStatus) {
                this.proMeditorStatus = proMeditorStatus;
            }

            public int getProResStatus() {
                return proResStatus;
            }

            public void setProResStatus(int proResStatus) {
                this.proResStatus = proResStatus;
            }

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            public int getProMedStatus() {
                return proMedStatus;
            }

            public void setProMedStatus(int proMedStatus) {
                this.proMedStatus = proMedStatus;
            }

            public String getProcessUid() {
                return processUid;
            }

            public void setProcessUid(String processUid) {
                this.processUid = processUid;
            }

            public int getProPtcStatus() {
                return proPtcStatus;
            }

            public void setProPtcStatus(int proPtcStatus) {
                this.proPtcStatus = proPtcStatus;
            }

            public int getProcessFlow() {
                return processFlow;
            }

            public void setProcessFlow(int processFlow) {
                this.processFlow = processFlow;
            }

            public int getProRetStatus() {
                return proRetStatus;
            }

            public void setProRetStatus(int proRetStatus) {
                this.proRetStatus = proRetStatus;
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

            public int getProcessBid() {
                return processBid;
            }

            public void setProcessBid(int processBid) {
                this.processBid = processBid;
            }
        }

        /**
         * Static label holder with a name and an id. It has the same fields as the inner
         * LabelListBean in OrgnizationInfoBean but is not the same type, so neither can be
         * assigned to the other.
         */
        public static class LabelListBean {

            private String labelName;
            /**
             * Defaults to 0 when unset, so a 0 here cannot by itself mark a missing label.
             */
            private int labelId;

            public String getLabelName() {
                return labelName;
            }

            public void setLabelName(String labelName) {
                this.labelName = labelName;
            }

            public int getLabelId() {
                return labelId;
            }

            public void setLabelId(int labelId) {
                this.labelId = labelId;
            }
        }
    }
}
