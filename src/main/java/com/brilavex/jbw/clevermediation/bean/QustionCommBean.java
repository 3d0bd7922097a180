package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;

/**
 * Answer to commenting on a topic or to liking / disliking a comment. Like QuestionDetailBean it
 * carries its own code and msg; code is a String here because the screen tests "200".equals(code).
 */
public class QustionCommBean implements Serializable {
    public String code;
    public String msg;
    /**
     * Plain fields, so the JSON keys must be likeNum and disLikeNum exactly.
     */
    public int likeNum;
    public int disLikeNum;
}
