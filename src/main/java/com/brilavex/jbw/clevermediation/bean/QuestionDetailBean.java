/*
 * Holds one record made of a code and msg pair, an untyped list, and a BbsBean whose fields
 * include nested JudiciaryBean, ProcessTypeBean and LabelListBean data. As in QuestionBean, every
 * getter returns one field and every setter overwrites it, with no checks or derived values. The
 * nested classes are inner classes: a BbsBean needs a QuestionDetailBean to be created, and each
 * of its nested beans needs a BbsBean. Java serialization of any nested object also writes the
 * enclosing objects. This class extends only Object, and its nested types share names, but not
 * types, with those in QuestionBean.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so Java computes one from the class structure; any change to
 * the fields here or in the nested classes changes it, and older serialized data stops loading.
 */
public class QuestionDetailBean implements Serializable {

    /**
     * Null until set. A BbsBean can only be created through an existing QuestionDetailBean
     * instance, as in detail.new BbsBean().
     */
    public BbsBean bbs;
    /**
     * Defaults to 0 when never set, and nothing in this class reads or interprets it.
     */
    public int code;
    public String msg;
    /**
     * With List<?>, callers can read elements only as Object and can add nothing but null through
     * this reference. setList keeps the caller's list without copying it.
     */
    public List<?> list;

    public BbsBean getBbs() {
        return bbs;
    }

    public void setBbs(BbsBean bbs) {
        this.bbs = bbs;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<?> getList() {
        return list;
    }

    public void setList(List<?> list) {
        this.list = list;
    }

    /**
     * BbsBean is an inner class that keeps a hidden reference to its QuestionDetailBean. equals
     * and hashCode come from Object, so two BbsBean objects with the same bbsId are not equal.
     */
    public class BbsBean implements Serializable {

        public String bbsArea;
        public String bbsCity;
        /**
         * Unlike ListBean in QuestionBean, this class exposes bbsCount through getBbsCount and
         * setBbsCount as well as the public field.
         */
        public int bbsCount;
        public String bbsDetails;
        public int bbsId;
        public int bbsIsShield;
        public int bbsShareNum;
        public String bbsTitle;
        public int bbsType;
        public int collectNum;
        public int commNum;
        public String comment;
        public String headimgurl;
        public int isCollect;
        /**
         * Null until set, so a chain such as getJudiciary().getJudName() throws
         * NullPointerException when no JudiciaryBean was assigned.
         */
        public JudiciaryBean judiciary;
        public String name;
        /**
         * This value is separate from processType.processStatus, and neither setter updates the
         * other.
         */
        public int processStatus;
        /**
         * processTime is kept as a String, so no date parsing or range check happens here.
         */
        public String processTime;
        public String releaseTime;
        public String bbsPmobile;
        /**
         * Defaults to 0 when unset, the same as an explicit 0.
         */
        public int userType;
        public String userUuid;
        /**
         * Null until set. Reading fields through getProcessType() without a null check fails in
         * the same way as judiciary.
         */
        public ProcessTypeBean processType;
        /**
         * Null until set, and the setter keeps the list reference it is given.
         */
        public List<LabelListBean> labelList;
        /**
         * Each String field here is null until set, and the setters accept null.
         */
        public String bbsUmobile;
        public String mediatorMobile;
        public String mediatorName;

        public String getBbsUmobile() {
            return bbsUmobile;
        }

        public void setBbsUmobile(String bbsUmobile) {
            this.bbsUmobile = bbsUmobile;
        }

        public String getBbsPmobile() {
            return bbsPmobile;
        }

        public void setBbsPmobile(String bbsPmobile) {
            this.bbsPmobile = bbsPmobile;
        }

        public String getMediatorMobile() {
            return mediatorMobile;
        }

        public void setMediatorMobile(String mediatorMobile) {
            this.mediatorMobile = mediatorMobile;
        }

        public String getBbsArea() {
            return bbsArea;
        }

        public void setBbsArea(String bbsArea) {
            this.bbsArea = bbsArea;
        }

        public String getBbsCity() {
            return bbsCity;
        }

        public void setBbsCity(String bbsCity) {
            this.bbsCity = bbsCity;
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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public JudiciaryBean getJudiciary() {
            return judiciary;
        }

        /**
         * Stores the given JudiciaryBean reference, not a copy, so changes made later through the
         * caller's reference are visible here.
         */
        public void setJudiciary(JudiciaryBean judiciary) {
            this.judiciary = judiciary;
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

        /**
         * Returns the stored object itself, so changing its fields changes this bean's data.
         */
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

        /**
         * Returns the live list, so adding or removing entries through it alters this bean.
         */
        public List<LabelListBean> getLabelList() {
            return labelList;
        }

        public void setLabelList(List<LabelListBean> labelList) {
            this.labelList = labelList;
        }

        /**
         * JudiciaryBean is an inner class of BbsBean, holding id, level, parent and type integers,
         * several strings and two untyped lists. Because it is an inner class, each instance
         * references its BbsBean and, through that, the QuestionDetailBean.
         */
        public class JudiciaryBean implements Serializable {

            /**
             * createDate and modifyDate are ints, limited to the 32-bit signed range, and read 0
             * until set.
             */
            public int createDate;
            public String judArea;
            public String judFullName;
            public int judId;
            public int judLevel;
            public String judName;
            /**
             * judParent is a plain int; nothing in this class links it to another JudiciaryBean
             * object.
             */
            public int judParent;
            public String judMobile;
            public int judType;
            public int modifyDate;
            /**
             * Both lists are List<?>, so their elements come back as Object and callers must cast
             * them. Each list is null until set, and the setters keep the caller's list rather
             * than a copy.
             */
            public List<?> countysList;
            public List<?> townsList;

            public String getJudMobile() {
                return judMobile;
            }

            public void setJudMobile(String judMobile) {
                this.judMobile = judMobile;
            }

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
         * LabelListBean is an inner class of BbsBean with the same fields as QuestionBean's
         * LabelListBean, but it is a separate type, so lists of one cannot be assigned to the
         * other.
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
         * ProcessTypeBean is an inner class of BbsBean holding the same integer fields and
         * processUid as QuestionBean's ProcessTypeBean, plus the string proNumber. It is a
         * separate type, so a value has to be copied field by field to move between the two.
         */
        public class ProcessTypeBean implements Serializable {

            public int createDate;
            public int processBid;
            public int processFlow;
            public int processId;
            public String processUid;
            /**
             * This field belongs to this object only; BbsBean.processStatus keeps its own value.
             */
            public int processStatus;
            public int proAccStatus;
            public int proAgrStatus;
            public int proArcStatus;
            public int proDecStatus;
            public int proMeditorStatus;
            /**
             * Null until set. Apart from processUid, it is the only non-int field in this class.
             */
            public String proNumber;
            public int proMedStatus;
            public int proPtcStatus;
            public int proResStatus;
            public int proRetStatus;

            public int getProMedStatus() {
                return proMedStatus;
            }

            public void setProMedStatus(int proMedStatus) {
                this.proMedStatus = proMedStatus;
            }

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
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

            /**
             * Overwrites only this object's processStatus; the enclosing BbsBean.processStatus is
             * left unchanged.
             */
            public void setProcessStatus(int processStatus) {
                this.processStatus = processStatus;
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

            public int getProMeditorStatus() {
                return proMeditorStatus;
            }

            public void setProMeditorStatus(int proMeditorStatus) {
                this.proMeditorStatus = proMeditorStatus;
            }

            public String getProNumber() {
                return proNumber;
            }

            /**
             * Stores the given String as is; empty and null values are kept without any check.
             */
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

            /**
             * Like every setter in this class, this overwrites one field and changes no other
             * status field.
             */
            public void setProRetStatus(int proRetStatus) {
                this.proRetStatus = proRetStatus;
            }
        }
    }

}
