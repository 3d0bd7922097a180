package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to looking up a user by uuid.
 */
public class UserInfoBean extends BaseBean {
}
