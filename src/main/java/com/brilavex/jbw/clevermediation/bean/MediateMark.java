package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to rating a case's mediator. Only code and msg are read.
 */
public class MediateMark extends BaseBean {
}
