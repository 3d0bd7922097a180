/*
 * Stand-in for the maker's unpublished rxfamily base library: the common part of every server
 * answer, {code, msg}. Callers read the fields directly; success is code == 200.
 */
package rxfamily.bean;

import java.io.Serializable;

public class BaseBean implements Serializable {
    public int code;
    public String msg;
}
