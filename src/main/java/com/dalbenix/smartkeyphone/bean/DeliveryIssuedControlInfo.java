/*
 * Groups control values as three top-level strings (insuredRole, treaty, chargingRole) plus two
 * nested objects of types SFBean and COMBean. Those two types have the same shape: an insured
 * string and a list of WeightBean entries, each holding a name and a price as text. Each type
 * declares its own WeightBean, so a COMBean.WeightBean cannot go into an SFBean list without
 * copying.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

public class DeliveryIssuedControlInfo {
    // 保价控制信息
    private String insuredRole;
    private String treaty;
    private String chargingRole;
    private SFBean SF;
    private COMBean COM;

    public COMBean getCOM() {
        return COM;
    }

    public String getChargingRole() {
        return chargingRole;
    }

    public String getInsuredRole() {
        return insuredRole;
    }

    public SFBean getSF() {
        return SF;
    }

    public String getTreaty() {
        return treaty;
    }

    public void setCOM(COMBean COM) {
        this.COM = COM;
    }

    public void setChargingRole(String chargingRole) {
        this.chargingRole = chargingRole;
    }

    public void setInsuredRole(String insuredRole) {
        this.insuredRole = insuredRole;
    }

    public void setSF(SFBean SF) {
        this.SF = SF;
    }

    public void setTreaty(String treaty) {
        this.treaty = treaty;
    }

    public static class COMBean {
        private String insured;
        /**
         * weight stays null until setWeight is called, and the list is stored by reference.
         */
        private List<WeightBean> weight;

        public String getInsured() {
            return insured;
        }

        public List<WeightBean> getWeight() {
            return weight;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public void setWeight(List<WeightBean> weight) {
            this.weight = weight;
        }

        public static class WeightBean {
            private String name;
            /**
             * The field is spelled Price with a capital, so setPrice can assign it without this.,
             * because the parameter price differs only in case.
             */
            private String Price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return Price;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setPrice(String price) {
                Price = price;
            }
        }
    }

    public static class SFBean {
        private String insured;
        private List<WeightBean> weight;

        public String getInsured() {
            return insured;
        }

        public List<WeightBean> getWeight() {
            return weight;
        }

        public void setInsured(String insured) {
            this.insured = insured;
        }

        public void setWeight(List<WeightBean> weight) {
            this.weight = weight;
        }

        public static class WeightBean {
            private String name;
            private String Price;

            public String getName() {
                return name;
            }

            public String getPrice() {
                return Price;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * This relies on the same case-only difference as COMBean.WeightBean. If the parameter
             * were renamed to Price, this line would assign the parameter to itself unless this.
             * were added.
             */
            public void setPrice(String price) {
                Price = price;
            }
        }
    }
}
