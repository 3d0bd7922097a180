/*
 * Holds a jwt string and a valiCode string in public fields with accessors.
 */
package com.brilavex.jbw.clevermediation.bean;

import rxfamily.bean.BaseBean;

public class LoginBean extends BaseBean {

    /**
     * Prints only jwt, wrapped in single quotes, and leaves valiCode out; with jwt null the result
     * is LoginBean{jwt='null'}.
     */
    @Override
    public String toString() {
        return "LoginBean{" +
                "jwt='" + jwt + '\'' +
                '}';
    }

    public String jwt;
    public String valiCode;

    public String getJwt() {
        return jwt;
    }

    public void setJwt(String jwt) {
        this.jwt = jwt;
    }

    public String getValiCode() {
        return valiCode;
    }

    public void setValiCode(String valiCode) {
        this.valiCode = valiCode;
    }

}
