/*
 * Holds a list of the user's mediation items as plain mutable objects. The outer bean and each
 * nested class declare Serializable: the bean holds a list of ListBean entries, and each entry can
 * carry a ProcessTypeBean and a list of LabelListBean tags. Each getter returns its field and each
 * setter stores the given value with no checks or copying, and because every field is public,
 * direct access works the same way. The nested types are non-static inner classes, so they are
 * created through an enclosing instance and each keeps a hidden reference to it.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * 我的调解列表Bean
 */

public class MyMediateBean extends BaseBean implements Serializable {

    /**
     * Null until set; the reference passed to setList is stored as is, so later changes made
     * through that reference show up here.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Each entry holds a hidden reference to its enclosing MyMediateBean, and default Java
     * serialization follows that reference, so writing a single ListBean also writes the outer
     * bean and its whole list.
     */
    public class ListBean implements Serializable {

        public String bbsArea;
        public int bbsCount;
        public String bbsFirstImg;
        public int bbsId;
        /**
         * An int defaulting to 0, present here but not in MediatorDetleBean.ListBean; its values
         * are not defined in this class.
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
        public int isCollect;
        public String mediatorName;
        public String name;
        /**
         * Item-level status, kept apart from processType.processStatus; setting one leaves the
         * other unchanged.
         */
        public int processStatus;
        /**
         * processTime and releaseTime are Strings stored as given; no parsing or format check
         * happens here.
         */
        public String processTime;
        /**
         * Null until set, so reads through it need a null check first.
         */
        public ProcessTypeBean processType;
        public String releaseTime;
        public int userType;
        public String userUuid;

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

        /**
         * Reads labelList, which is declared below these accessors; field order does not matter in
         * Java.
         */
        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }


        /**
         * Holds null until set, not an empty list, and keeps the caller's list reference without
         * copying.
         */
        public List<LabelListBean> labelList;

        /**
         * Declared Serializable so the tag entries can be written along with their ListBean; like
         * the other inner types it also carries a reference to its enclosing ListBean, which is
         * written with it.
         */
        public class LabelListBean  implements Serializable {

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
         * Has the same fields as MediatorDetleBean's Bbs.ProcessTypeBean, without modifyDate or
         * proNumber, but it is a distinct class, so instances cannot pass between the two beans
         * without copying fields one by one.
         */
        public class ProcessTypeBean  implements Serializable{

            public int createDate;
            public int proAccStatus;
            public int proAgrStatus;
            public int proArcStatus;
            public int proDecStatus;
            /**
             * The pro...Status fields and processStatus are separate ints with no rule among them
             * enforced here; each defaults to 0.
             */
            public int proMedStatus;
            public int proMeditorStatus;
            public int proPtcStatus;
            public int proResStatus;
            public int proRetStatus;
            public int processBid;
            public int processFlow;
            public int processId;
            public int processStatus;
            /**
             * The only String field in this class, null until set.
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
