/*
 * Carries a list of ListBean entries, each holding a name, the replay-prefixed ids and strings,
 * and a user type, in public fields with matching getters and setters. No value is derived or
 * validated.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

public class ChirdResponseBean extends BaseBean {

    /**
     * setList keeps the given reference rather than a copy, so the caller's list and this bean
     * share their entries; the field is null until set.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static inner class, so each entry keeps a reference to the ChirdResponseBean it was
     * created under and must be built as outer.new ListBean().
     */
    public class ListBean {
        public String name;
        /**
         * The id fields are mixed: replayCommId and replayId are ints that read 0 when never set,
         * while replayUid is a String that reads null when never set.
         */
        public int replayCommId;
        public String replayContent;
        public int replayId;
        public String replayToComment;
        public String replayToName;
        public String replayUid;
        public int userType;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getReplayCommId() {
            return replayCommId;
        }

        public void setReplayCommId(int replayCommId) {
            this.replayCommId = replayCommId;
        }

        public String getReplayContent() {
            return replayContent;
        }

        public void setReplayContent(String replayContent) {
            this.replayContent = replayContent;
        }

        public int getReplayId() {
            return replayId;
        }

        public void setReplayId(int replayId) {
            this.replayId = replayId;
        }

        public String getReplayToComment() {
            return replayToComment;
        }

        public void setReplayToComment(String replayToComment) {
            this.replayToComment = replayToComment;
        }

        public String getReplayToName() {
            return replayToName;
        }

        public void setReplayToName(String replayToName) {
            this.replayToName = replayToName;
        }

        public String getReplayUid() {
            return replayUid;
        }

        public void setReplayUid(String replayUid) {
            this.replayUid = replayUid;
        }

        public int getUserType() {
            return userType;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }
}
