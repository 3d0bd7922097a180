package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to uploading a topic image; imgUrl is where the server keeps it.
 */
public class UploadImg extends BaseBean {
    /**
     * Same shape as UplodImg, which answers scan uploads instead.
     */
    public String imgUrl;
}
