/*
 * Holds a list of entries carrying judFullName, judId and judLevel, the same three fields that
 * HomeBean's JudiciaryBean also has, though the types are unrelated; both the outer bean and its
 * entries are Serializable.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.io.Serializable;
import java.util.List;

import rxfamily.bean.BaseBean;

public class JudBean extends BaseBean implements Serializable {

    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Non-static and Serializable, so a serialized entry also writes its JudBean and every other
     * entry in that list.
     */
    public class ListBean implements Serializable{
        public String judFullName;
        public int judId;
        public int judLevel;

        public String getJudFullName() {
            return judFullName;
        }

        public void setJudFullName(String judFullName) {
            this.judFullName = judFullName;
        }

        public int getJudId() {
            return judId;
        }

        public void setJudId(int judId) {
            this.judId = judId;
        }

        public int getJudLevel() {
            return judLevel;
        }

        public void setJudLevel(int judLevel) {
            this.judLevel = judLevel;
        }
    }
}
