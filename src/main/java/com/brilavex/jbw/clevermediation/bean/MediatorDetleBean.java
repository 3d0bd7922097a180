/*
 * Holds the data for a mediation room detail view as plain mutable objects. The outer bean carries
 * a count and a list of ListBean items, and each item can nest a ProcessTypeBean, a list of
 * LabelListBean tags and a JudiciaryBean. Each getter here returns its field and each setter
 * stores its argument as given, with no checks, copying or derived values; since every field is
 * public, direct reads and writes have the same effect as the accessors. The nested classes are
 * non-static inner classes, so each instance is created through an enclosing instance (for example
 * outer.new ListBean()) and keeps a hidden reference to it.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * 调解室详情的Bean
 */

public class MediatorDetleBean extends BaseBean {

    /**
     * A top-level count kept apart from ListBean.bbsCount. Inside ListBean the bare name bbsCount
     * resolves to the item's own field, so reaching this one from there needs
     * MediatorDetleBean.this.bbsCount. An unset value reads as 0, the int default.
     */
    public int bbsCount;
    /**
     * Starts as null, not an empty list, until setList or a direct assignment fills it, so code
     * that iterates it has to check for null first.
     */
    public List<ListBean> list;

    /**
     * Returns the stored number as is, not the size of list; nothing here keeps the two in step,
     * so a bean holding three items can still report 0 or any other value that was stored.
     */
    public int getBbsCount() {
        return bbsCount;
    }

    public void setBbsCount(int bbsCount) {
        this.bbsCount = bbsCount;
    }

    /**
     * Hands back the same list object the bean holds, so adding or removing through the returned
     * reference changes this bean's contents.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the caller's list reference itself without copying, so later changes the caller makes
     * to that list show through getList; passing null clears the field.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One entry of list. As a non-static inner class, every instance holds a hidden reference to
     * the MediatorDetleBean that created it, so code outside the outer class has to write
     * outer.new ListBean() rather than new ListBean().
     */
    public class ListBean {

        public String bbsArea;
        /**
         * Hides the outer bean's field of the same name within this class; getBbsCount and
         * setBbsCount further down read and write this item-level field.
         */
        public int bbsCount;
        public String bbsDetails;
        public String bbsFirstImg;
        public int bbsId;
        /**
         * bbsShareNum, collectNum and commNum are plain ints defaulting to 0, so an item whose
         * counts were never set reads the same as one whose counts really are zero.
         */
        public int bbsShareNum;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String comment;
        public String headimgurl;
        public String homeDetails;
        /**
         * Held as an int rather than a boolean; the values it takes are not defined in this class,
         * so compare against what the producer of the data sends instead of assuming 0 and 1.
         */
        public int isCollect;

        public String mediatorName;
        public String name;
        /**
         * The item's own status, a separate field from processType.processStatus; the two are
         * stored independently and nothing here keeps them equal.
         */
        public int processStatus;
        public String processTime;
        /**
         * Null until set, so reading something like processType.getProcessStatus() needs a null
         * check on processType first.
         */
        public ProcessTypeBean processType;
        public String releaseTime;
        public int userType;
        public String userUuid;
        /**
         * Null until set and stored by reference; an item with no tags holds null here rather than
         * an empty list unless someone assigns one.
         */
        public List<LabelListBean> labelList;

        /**
         * Accessors in this class only pass values through; for example setBbsId(5) followed by
         * getBbsId() returns 5 with no validation or range check in between.
         */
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
         * Tag entry type for labelList. It is a different class from Bbs.LabelListBean despite the
         * same simple name, so a list of one cannot be assigned to a field typed with the other.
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
         * Holds the per-item process record. It has modifyDate and proNumber, which
         * Bbs.ProcessTypeBean lacks, and the two are unrelated types, so moving data between a
         * ListBean and a Bbs means copying fields one by one, and those two values have nowhere to
         * go.
         */
        public class ProcessTypeBean {

            /**
             * createDate and modifyDate are stored as ints rather than a date type; no conversion
             * happens in this class, so any formatting is left to callers.
             */
            public int createDate;
            public int modifyDate;
            /**
             * The pro...Status fields are independent ints with no relation enforced among them;
             * setting one never changes another, and each defaults to 0.
             */
            public int proAccStatus;
            public int proAgrStatus;
            public int proArcStatus;
            public int proDecStatus;
            public int proMedStatus;
            public int proMeditorStatus;
            /**
             * proNumber and processUid are the only String fields in this class; both are null
             * until set.
             */
            public String proNumber;
            public int proPtcStatus;
            public int proResStatus;
            public int proRetStatus;
            public int processBid;
            public int processFlow;
            public int processId;
            /**
             * Separate from the enclosing ListBean.processStatus, which is a different field with
             * the same name.
             */
            public int processStatus;
            public String processUid;

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            public int getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(int modifyDate) {
                this.modifyDate = modifyDate;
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

            public String getProNumber() {
                return proNumber;
            }

            public void setProNumber(String proNumber) {
                this.proNumber = proNumber;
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
         * Accessors for bbsArea, bbsCount, bbsDetails, mediatorName and the process fields sit
         * after the nested types; their position has no effect, and they act on the ListBean
         * fields declared at the top.
         */
        public String getBbsArea() {
            return bbsArea;
        }

        public void setBbsArea(String bbsArea) {
            this.bbsArea = bbsArea;
        }

        /**
         * Returns the item-level bbsCount, which hides the outer bean's field of the same name
         * inside this class.
         */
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

        public String getMediatorName() {
            return mediatorName;
        }

        public void setMediatorName(String mediatorName) {
            this.mediatorName = mediatorName;
        }


        public int getProcessStatus() {
            return processStatus;
        }

        /**
         * Changes only the item-level status; processType.processStatus keeps whatever value it
         * had.
         */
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

        /**
         * Declared after the nested types; field position in a Java class does not affect access,
         * and like the other object fields it starts as null.
         */
        public JudiciaryBean judiciary;

        /**
         * Another int status with default 0; the meaning of its values is not set out in this
         * class.
         */
        public int userGradeStatus;

        public int getUserGradeStatus() {
            return userGradeStatus;
        }

        public void setUserGradeStatus(int userGradeStatus) {
            this.userGradeStatus = userGradeStatus;
        }

        public JudiciaryBean getJudiciary() {
            return judiciary;
        }

        public void setJudiciary(JudiciaryBean judiciary) {
            this.judiciary = judiciary;
        }

        /**
         * Describes the judiciary body attached to an item. As a non-static inner class of
         * ListBean, an instance is created from an item, for example item.new JudiciaryBean(), and
         * holds a reference back to that item.
         */
        public class JudiciaryBean implements Serializable {
            public int createDate;
            public int judId;
            public int judLevel;
            /**
             * judParent is only a number; no object reference to another JudiciaryBean is kept
             * here.
             */
            public int judParent;
            public int judType;
            public String judArea;
            public String judFullName;
            public String judName;
            public int modifyDate;
            /**
             * Typed List<?>, so elements read back as Object and must be cast by callers, and the
             * wildcard blocks adding non-null elements through this reference.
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

            /**
             * Returns the stored wildcard list as is; since its element type is unknown at compile
             * time, a wrong cast shows up only at run time as a ClassCastException.
             */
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
    }

    /**
     * Every Video field is a String, including the numeric-looking mdViewnum and commCount, so
     * callers that need numbers must parse them and handle null or non-numeric text. The class has
     * no accessors, so fields are read directly.
     */
    public class Video {

        public String id;
        public String mdTitle;
        public String mdRemark;
        public String mdViewnum;
        public String commCount;
        public String mdVideourl;
        public String mdImgurl;
        public String uuid;

    }

    /**
     * Like Video, Live keeps liveStatus and watcherCount as Strings and has no accessors; each
     * field is null until assigned.
     */
    public class Live implements Serializable {

        public String liveUuid;
        public String liveName;
        public String liveStatus;
        public String watcherCount;
        public String liveImg;
        public String uuid;

    }

    /**
     * Lives and ActVideo declare no members; an instance carries only its hidden reference to the
     * enclosing MediatorDetleBean.
     */
    public class Lives {
    }

    public class ActVideo {
    }

    /**
     * Mirrors most of ListBean's item fields but is a separate type with its own nested
     * LabelListBean and ProcessTypeBean. It lacks bbsArea, bbsCount, bbsDetails, judiciary and
     * userGradeStatus, so turning a ListBean into a Bbs drops those values.
     */
    public class Bbs {

        public int bbsId;
        public String bbsTitle;
        public String bbsFirstImg;
        public String homeDetails;
        public String name;
        public String headimgurl;
        public String releaseTime;
        public String processTime;
        public String comment;
        public int commNum;
        public int bbsShareNum;
        public int collectNum;
        public int bbsType;
        public int userType;
        public String userUuid;
        public int isCollect;
        /**
         * mediatorName, processTime, processStatus and processType are reached by direct field
         * access, since the accessors in this class cover only the other fields.
         */
        public String mediatorName;
        public int processStatus;
        public ProcessTypeBean processType;
        public List<LabelListBean> labelList;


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
         * Same shape as ListBean.LabelListBean but a distinct class; instances made for a Bbs are
         * not accepted where the ListBean version is expected.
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
         * Lacks modifyDate and proNumber compared with ListBean.ProcessTypeBean, so those values
         * are lost when data is copied into this type.
         */
        public class ProcessTypeBean {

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
             * Independent of the enclosing Bbs.processStatus; the two are separate fields and
             * setting one leaves the other unchanged.
             */
            public int processStatus;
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
