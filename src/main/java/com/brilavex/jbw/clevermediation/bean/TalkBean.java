/*
 * Models a comment thread response: a status code and msg, overall like and dislike totals, and a
 * list of ListBean comments, each of which nests its own list of CommReplayListBean replies.
 * Unlike SeachBean and TurnBean it does not extend BaseBean, so code and msg are declared here
 * directly. All classes implement Serializable. The two inner levels are non-static, so each
 * comment holds a hidden reference to its TalkBean and each reply holds one to its comment.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 留言评论实体类
 */

public class TalkBean  implements Serializable{

    /**
     * code and msg are stored as received with no checks; nothing in this class interprets
     * particular code values.
     */
    public int code;
    /**
     * These totals are independent of the per-comment commLike and commDisLike values; nothing
     * sums the list to keep them consistent.
     */
    public int disLikeNum;
    public int likeNum;
    public String msg;
    /**
     * Returned by reference from getList and null until set, so callers must guard before
     * iterating.
     */
    public List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getDisLikeNum() {
        return disLikeNum;
    }

    public void setDisLikeNum(int disLikeNum) {
        this.disLikeNum = disLikeNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Building one outside deserialization needs an enclosing instance, as in talk.new ListBean(),
     * because the class is not static.
     */
    public class ListBean implements Serializable {

        /**
         * commContent and comment are two distinct String fields with no link between them; which
         * one holds the text shown is not decided here.
         */
        public String commContent;
        public int commDisLike;
        public int commId;
        /**
         * An int flag kept as received; the class does not act on its value.
         */
        public int commIsShield;
        public int commLike;
        public int commType;
        public String comment;
        public String headimgurl;
        /**
         * One int rather than two booleans covers both choices; which numbers mean like, dislike
         * or neither is not defined in this class.
         */
        public int likeOrDisLike;
        public String name;
        public String releaseTime;
        /**
         * Separate from commReplayList: nothing here keeps this count in step with the list's
         * size, so it can differ from it. Show one or the other consistently.
         */
        public int replayCounts;
        public int userType;
        public String userUuid;
        /**
         * Replies to this comment. It is null until set, and each element belongs to this ListBean
         * through its outer reference.
         */
        public List<CommReplayListBean> commReplayList;

        public String getCommContent() {
            return commContent;
        }

        public void setCommContent(String commContent) {
            this.commContent = commContent;
        }

        public int getCommDisLike() {
            return commDisLike;
        }

        public void setCommDisLike(int commDisLike) {
            this.commDisLike = commDisLike;
        }

        public int getCommId() {
            return commId;
        }

        public void setCommId(int commId) {
            this.commId = commId;
        }

        public int getCommIsShield() {
            return commIsShield;
        }

        public void setCommIsShield(int commIsShield) {
            this.commIsShield = commIsShield;
        }

        public int getCommLike() {
            return commLike;
        }

        public void setCommLike(int commLike) {
            this.commLike = commLike;
        }

        public int getCommType() {
            return commType;
        }

        public void setCommType(int commType) {
            this.commType = commType;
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

        public int getLikeOrDisLike() {
            return likeOrDisLike;
        }

        public void setLikeOrDisLike(int likeOrDisLike) {
            this.likeOrDisLike = likeOrDisLike;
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

        public int getReplayCounts() {
            return replayCounts;
        }

        public void setReplayCounts(int replayCounts) {
            this.replayCounts = replayCounts;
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

        public List<CommReplayListBean> getCommReplayList() {
            return commReplayList;
        }

        public void setCommReplayList(List<CommReplayListBean> commReplayList) {
            this.commReplayList = commReplayList;
        }

        /**
         * Replies form a flat list. Threading is only implied by id links between elements, and
         * nothing here checks that a referenced id exists in the same list.
         */
        public class CommReplayListBean  implements Serializable{

            public String name;//回复人名字
            public int replayCommId;//回复的id（对哪一条回复写回复内容，这是个id）
            public String replayContent;// 回复内容
            public int replayId;//这是一条回复的id
            public String replayToComment;//要回复的内容（上面代表着对哪一条的内容回复）
            public String replayToName;//要回复的人的名字
            public String replayUid;//回复用户ID
            /**
             * Independent of the outer comment's userType; a reply and its comment each carry
             * their own.
             */
            public int userType;//用户类型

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
}
