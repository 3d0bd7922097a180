package com.brilavex.jbw.clevermediation.base;

import rxfamily.bean.BaseBean;

/**
 * Answer to the area list request; nothing but code and msg is read.
 */
public class ArealistBean extends BaseBean {
}
