package rxfamily.bean;

import java.io.Serializable;

/**
 * Stand-in for the maker's unpublished rxfamily base library: the common part of every server
 * answer, {code, msg}. Callers read the fields directly; success is code == 200.
 */
public class BaseBean implements Serializable {
    public int code;
    public String msg;
}
