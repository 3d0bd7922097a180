/*
 * Describes a nested region tree as plain data. A TurnBean holds top-level ListBean entries; each
 * has a countysList of CountysListBean, and each of those has a townsList of TownsListBean. All
 * three levels repeat the same jud fields and two child lists, but at most one child list per
 * level carries a concrete element type and the other is List<?>. The inner classes are
 * non-static, so each node keeps a hidden reference to its parent object. None of them implements
 * Serializable, so filled lists cannot go through Java object serialization.
 */
package com.brilavex.jbw.clevermediation.bean;

import java.util.List;

import rxfamily.bean.BaseBean;

/**
 * Any fields inherited from BaseBean sit beside list; this class adds only the top-level entries.
 */
public class TurnBean extends BaseBean {

    /**
     * Null until set. getList hands back this same list, so edits through it change the bean.
     */
    public List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Top level of the tree. As a non-static inner class it can only be created by hand through an
     * existing TurnBean, as in turn.new ListBean().
     */
    public class ListBean {

        /**
         * createDate and modifyDate are ints, unlike the String times used in SeachBean and
         * TalkBean, and nothing here converts them.
         */
        public int createDate;
        public String judArea;
        public String judFullName;
        public int judId;
        /**
         * judLevel and judType are raw ints. The nesting depth of this tree is fixed by the types,
         * and nothing ties judLevel to it.
         */
        public int judLevel;
        public String judName;
        /**
         * judParent is a plain int. The tree itself is held by the nested lists, and nothing
         * checks that judParent matches the enclosing entry's judId.
         */
        public int judParent;
        public int judType;
        public int modifyDate;
        /**
         * The populated child level at the top; each element is a CountysListBean bound to this
         * ListBean instance.
         */
        public List<CountysListBean> countysList;
        /**
         * Wildcard type, so elements read back as Object and need a cast. The typed child level
         * here is countysList, not townsList.
         */
        public List<?> townsList;

        public int getCreateDate() {
            return createDate;
        }

        public void setCreateDate(int createDate) {
            this.createDate = createDate;
        }

        public String getJudArea() {
            return judArea;
        }

        public void setJudArea(String judArea) {
            this.judArea = judArea;
        }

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

        public String getJudName() {
            return judName;
        }

        public void setJudName(String judName) {
            this.judName = judName;
        }

        public int getJudParent() {
            return judParent;
        }

        public void setJudParent(int judParent) {
            this.judParent = judParent;
        }

        public int getJudType() {
            return judType;
        }

        public void setJudType(int judType) {
            this.judType = judType;
        }

        public int getModifyDate() {
            return modifyDate;
        }

        public void setModifyDate(int modifyDate) {
            this.modifyDate = modifyDate;
        }

        public List<CountysListBean> getCountysList() {
            return countysList;
        }

        public void setCountysList(List<CountysListBean> countysList) {
            this.countysList = countysList;
        }

        public List<?> getTownsList() {
            return townsList;
        }

        public void setTownsList(List<?> townsList) {
            this.townsList = townsList;
        }

        /**
         * Second level, a non-static inner class of ListBean, so creating one by hand needs a
         * ListBean, as in entry.new CountysListBean().
         */
        public class CountysListBean {

            /**
             * The same nine jud fields as ListBean are repeated rather than shared, so a field
             * added at one level must be added to each level separately.
             */
            public int createDate;
            public String judArea;
            public String judFullName;
            public int judId;
            public int judLevel;
            public String judName;
            public int judParent;
            public int judType;
            public int modifyDate;
            /**
             * At this level the roles swap: countysList is the wildcard list and townsList carries
             * the typed children.
             */
            public List<?> countysList;
            /**
             * Null until set; each element is a TownsListBean tied to this CountysListBean.
             */
            public List<TownsListBean> townsList;

            public int getCreateDate() {
                return createDate;
            }

            public void setCreateDate(int createDate) {
                this.createDate = createDate;
            }

            public String getJudArea() {
                return judArea;
            }

            public void setJudArea(String judArea) {
                this.judArea = judArea;
            }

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

            public String getJudName() {
                return judName;
            }

            public void setJudName(String judName) {
                this.judName = judName;
            }

            public int getJudParent() {
                return judParent;
            }

            public void setJudParent(int judParent) {
                this.judParent = judParent;
            }

            public int getJudType() {
                return judType;
            }

            public void setJudType(int judType) {
                this.judType = judType;
            }

            public int getModifyDate() {
                return modifyDate;
            }

            public void setModifyDate(int modifyDate) {
                this.modifyDate = modifyDate;
            }

            public List<?> getCountysList() {
                return countysList;
            }

            public void setCountysList(List<?> countysList) {
                this.countysList = countysList;
            }

            public List<TownsListBean> getTownsList() {
                return townsList;
            }

            public void setTownsList(List<TownsListBean> townsList) {
                this.townsList = townsList;
            }

            /**
             * Leaf level: both child lists are List<?>, so the typed nesting stops here, three
             * levels down from TurnBean.
             */
            public class TownsListBean {

                public int createDate;
                public String judArea;
                public String judFullName;
                public int judId;
                public int judLevel;
                public String judName;
                public int judParent;
                public int judType;
                public int modifyDate;
                /**
                 * Both lists return Object elements. Any data placed here has no declared shape,
                 * so callers must cast and check types themselves.
                 */
                public List<?> countysList;
                public List<?> townsList;

                public int getCreateDate() {
                    return createDate;
                }

                public void setCreateDate(int createDate) {
                    this.createDate = createDate;
                }

                public String getJudArea() {
                    return judArea;
                }

                public void setJudArea(String judArea) {
                    this.judArea = judArea;
                }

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

                public String getJudName() {
                    return judName;
                }

                public void setJudName(String judName) {
                    this.judName = judName;
                }

                public int getJudParent() {
                    return judParent;
                }

                public void setJudParent(int judParent) {
                    this.judParent = judParent;
                }

                public int getJudType() {
                    return judType;
                }

                public void setJudType(int judType) {
                    this.judType = judType;
                }

                public int getModifyDate() {
                    return modifyDate;
                }

                public void setModifyDate(int modifyDate) {
                    this.modifyDate = modifyDate;
                }

                /**
                 * The getters return the stored reference directly, which is null until a setter
                 * or a direct field write fills it.
                 */
                public List<?> getCountysList() {
                    return countysList;
                }

                public void setCountysList(List<?> countysList) {
                    this.countysList = countysList;
                }

                public List<?> getTownsList() {
                    return townsList;
                }

                public void setTownsList(List<?> townsList) {
                    this.townsList = townsList;
                }
            }
        }
    }
}
