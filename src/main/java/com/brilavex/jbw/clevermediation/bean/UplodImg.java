package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to uploading a signed scan of a case step; imgUrl is where the server keeps it.
 */
public class UplodImg extends BaseBean {
    /**
     * Same shape as UploadImg; only this one has a getter.
     */
    public String imgUrl;

    public String getImgUrl() {
        return imgUrl;
    }
}
