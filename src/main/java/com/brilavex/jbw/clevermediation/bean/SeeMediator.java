package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

/**
 * Answer to looking up the mediator chosen for a case; user has the shape of a mediator row.
 */
public class SeeMediator extends BaseBean {
    /**
     * Being a MediatorBean row, it is Serializable and can go in an Intent.
     */
    public MediatorBean.ListBean user;
}
