package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to viewing a step form of a case. Only code and msg are read.
 */
public class OperateBean extends BaseBean {
}
