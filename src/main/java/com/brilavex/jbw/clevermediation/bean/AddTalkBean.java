/*
 * Holds a list of ListBean entries, each keeping counters (bbsCount, collectNum, commNum), status
 * ints and a releaseTime string in public fields that also have getters and setters. Nothing is
 * computed or checked; the outer bean only owns the list.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class AddTalkBean extends BaseBean {

    /**
     * Null until setList is called or the field is assigned. setList stores the caller's reference
     * without copying, so later changes to that list show through getList.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class: every ListBean carries a hidden reference to an AddTalkBean, so code
     * outside that class must create one as addTalkBean.new ListBean().
     */
    public class ListBean {
        public int bbsCount;
        public int collectNum;
        public int commNum;
        public int isCollect;
        public int processStatus;
        /**
         * processType is a plain int here, while HomeBean rows keep processType as a nested
         * ProcessTypeBean object.
         */
        public int processType;
        public String releaseTime;
        public int userType;

        public int getBbsCount() {
            return bbsCount;
        }

        public void setBbsCount(int bbsCount) {
            this.bbsCount = bbsCount;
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

        public int getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(int isCollect) {
            this.isCollect = isCollect;
        }

        public int getProcessStatus() {
            return processStatus;
        }

        public void setProcessStatus(int processStatus) {
            this.processStatus = processStatus;
        }

        public int getProcessType() {
            return processType;
        }

        public void setProcessType(int processType) {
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
    }
}
