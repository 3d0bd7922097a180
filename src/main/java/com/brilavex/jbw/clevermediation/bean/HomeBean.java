/*
 * Holds a list of rows, each mixing counters, text, release and process times, a nested
 * JudiciaryBean, a nested ProcessTypeBean and a list of LabelListBean entries. Every type here
 * implements Serializable and every nested type is a non-static inner class, so writing one object
 * also writes the object enclosing it: a label pulls in its row, and a row pulls in the HomeBean
 * with its whole list. Values sit in public fields with getters and setters, and nothing is
 * derived or validated.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * Serializing a HomeBean writes its list and every row in it. BaseBean's own fields are written
 * only if BaseBean is itself Serializable; if it is not, reading an object back requires BaseBean
 * to have a no-argument constructor accessible from here.
 */
public class HomeBean extends BaseBean implements Serializable {

    /**
     * Null until set. setList keeps the caller's list reference, so rows added to that list later
     * also appear here.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One row. As a non-static inner class it holds a hidden reference to its HomeBean, so outside
     * code creates it with homeBean.new ListBean(), and serializing a lone row also writes that
     * HomeBean together with all its other rows.
     */
    public class ListBean implements Serializable{
        public String bbsArea;
        /**
         * Every int field in this row reads 0 when never set, so a 0 cannot be told apart from a
         * missing value; String, object and list fields read null instead.
         */
        public int bbsCount;
        public String bbsDetails;
        public String bbsFirstImg;
        public int bbsId;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String comment;
        public int isCollect;
        /**
         * Null unless set. Because JudiciaryBean is an inner class of ListBean, each instance
         * needs a row as its enclosing object, and its fields are serialized along with the row.
         */
        public JudiciaryBean judiciary;
        public String mediatorName;
        /**
         * Kept apart from processType.processStatus; nothing here copies one into the other, so
         * the two values can differ.
         */
        public int processStatus;
        /**
         * processTime and releaseTime are raw strings; no format is parsed or checked in this
         * class.
         */
        public String processTime;
        /**
         * A nested object here, whereas AddTalkBean stores processType as an int, so the two
         * shapes are not interchangeable.
         */
        public ProcessTypeBean processType;
        public String releaseTime;
        public int userType;
        /**
         * LabelListBean is Serializable too: it is reached through this field during
         * serialization of a row.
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

        public String getBbsDetails() {
            return bbsDetails;
        }

        public void setBbsDetails(String bbsDetails) {
            this.bbsDetails = bbsDetails;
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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Returns the stored reference itself, so changes made through it change this row.
         */
        public JudiciaryBean getJudiciary() {
            return judiciary;
        }

        public void setJudiciary(JudiciaryBean judiciary) {
            this.judiciary = judiciary;
        }

        public String getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(String mediatorName) {
            this.mediatorName = mediatorName;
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

        /**
         * Returns the live list rather than a copy; adding to it changes the row directly, and it
         * is null until set.
         */
        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * Record held in the row's judiciary field. As an inner class of ListBean it keeps a link
         * to its row, so serializing it alone also writes the row and, through it, the whole
         * HomeBean.
         */
        public class JudiciaryBean implements Serializable{

            /**
             * createDate and modifyDate are stored as int, not as a date type or long, and this
             * class does not interpret them.
             */
            public int createDate;
            public String judArea;
            public String judFullName;
            public int judId;
            public int judLevel;
            public String judName;
            /**
             * judParent holds only an int; no object reference to another JudiciaryBean is kept.
             */
            public int judParent;
            public int judType;
            public int modifyDate;
            /**
             * countysList and townsList leave their element type open as List<?>, so reads give
             * only Object, and serializing the row succeeds only if every element present at run
             * time is Serializable; otherwise a NotSerializableException is thrown.
             */
            public List<?> countysList;
            public List<?> townsList;

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            public String getJudArea() {
                return judArea;
            }

            public void setJudArea(String judArea) {
                this.judArea = judArea;
            }

            public String getJudFullName() {
                return judFullName;
            }

            public void setJudFullName(String judFullName) {
                this.judFullName = judFullName;
            }

            public int getJudId() {
                return judId;
            }

            public void setJudId(int judId) {
                this.judId = judId;
            }

            public int getJudLevel() {
                return judLevel;
            }

            public void setJudLevel(int judLevel) {
                this.judLevel = judLevel;
            }

            public String getJudName() {
                return judName;
            }

            public void setJudName(String judName) {
                this.judName = judName;
            }

            public int getJudParent() {
                return judParent;
            }

            public void setJudParent(int judParent) {
                this.judParent = judParent;
            }

            public int getJudType() {
                return judType;
            }

            public void setJudType(int judType) {
                this.judType = judType;
            }

            public int getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(int modifyDate) {
                this.modifyDate = modifyDate;
            }

            public List<?> getCountysList() {
                return countysList;
            }

            public void setCountysList(List<?> countysList) {
                this.countysList = countysList;
            }

            public List<?> getTownsList() {
                return townsList;
            }

            public void setTownsList(List<?> townsList) {
                this.townsList = townsList;
            }
        }

        /**
         * Status block of a row: an overall processStatus, a processFlow value, a set of
         * pro-prefixed status ints, ids and a comment, each held independently with no rule tying
         * them together.
         */
        public class ProcessTypeBean implements Serializable{

            public int createDate;
            public int processBid;
            public int processId;
            public int processStatus;
            public String processUid;
            /**
             * Each pro-prefixed status is its own int defaulting to 0; the class checks neither
             * single values nor combinations of them.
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
            /**
             * processComment exists only in this ProcessTypeBean; the ProcessTypeBean nested in
             * LayersInfoBean rows has no such field.
             */
            public String processComment;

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

            public String getProcessComment() {
                return processComment;
            }

            public void setProcessComment(String processComment) {
                this.processComment = processComment;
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
         * This is a non-static inner class. Each instance holds a reference to its row, which is
         * written with it.
         */
        public class LabelListBean implements Serializable {

            /**
             * labelId defaults to 0 and labelName to null when never set; nothing enforces unique
             * ids, so a row's labelList can hold duplicates.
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
