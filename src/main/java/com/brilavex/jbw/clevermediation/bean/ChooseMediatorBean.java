package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to choosing, changing or confirming a case's mediator. Only code and msg are read.
 */
public class ChooseMediatorBean extends BaseBean {
}
