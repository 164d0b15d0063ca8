/*
 * Wraps a list of repair types under repairtypelist; each entry is an id and a name held as
 * strings.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class RepairTypeBig {
    private List<RepairtypelistBean> repairtypelist;

    public List<RepairtypelistBean> getRepairtypelist() {
        return repairtypelist;
    }

    public void setRepairtypelist(List<RepairtypelistBean> repairtypelist) {
        this.repairtypelist = repairtypelist;
    }

    /**
     * One repair type; both id and name stay null until they are set.
     */
    public static class RepairtypelistBean {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }
}
