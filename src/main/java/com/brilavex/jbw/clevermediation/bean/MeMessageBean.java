/*
 * Answer to the message page request. Rows carry the sender's name and avatar, the message content
 * and type, a read flag and a creation time.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * A page of the user's messages; count is the number still unread.
 */
public class MeMessageBean extends BaseBean {
    public int count;
    public List<ListBean> list;

    public class ListBean {
        public int newsId;
        public String newsObjId;
        public String newsUserUuid;
        public String name;
        public String comment;
        public String headimgurl;
        public int userType;
        public String newsContent;
        public int newsType;
        public String newsModel;
        /**
         * Read flag of the message; MeMessageModel.getUpdate is the call made with a newsId.
         */
        public int newsIsRead;
        public String createTime;
    }
}
