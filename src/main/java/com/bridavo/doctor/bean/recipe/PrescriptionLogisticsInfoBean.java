/*
 * Holds the delivery side of one prescription: a logistics type, the recipient's name, mobile
 * number and address, a courier record with its tracking entries, and a pickup record. The courier
 * and pickup parts are stored side by side, and either may be null. Nothing here ties
 * logisticsType to which of them is filled.
 */
package com.bridavo.doctor.bean.recipe;

import java.util.List;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

public class PrescriptionLogisticsInfoBean {
    /**
     * Boxed so that an absent type stays null; unboxing it into an int, for example by switching
     * on it, throws NullPointerException.
     */
    private Integer logisticsType;
    private String shippingName;
    private String shippingMobile;
    private String shippingAddress;
    private Logistics logistics;
    private Pickup pickup;

    public Integer getLogisticsType() {
        return logisticsType;
    }

    public void setLogisticsType(Integer logisticsType) {
        this.logisticsType = logisticsType;
    }

    public String getShippingName() {
        return shippingName;
    }

    public void setShippingName(String shippingName) {
        this.shippingName = shippingName;
    }

    public String getShippingMobile() {
        return shippingMobile;
    }

    public void setShippingMobile(String shippingMobile) {
        this.shippingMobile = shippingMobile;
    }

    public String getShippingAddress() {
        return shippingAddress;
    }

    public void setShippingAddress(String shippingAddress) {
        this.shippingAddress = shippingAddress;
    }

    public Logistics getLogistics() {
        return logistics;
    }

    public void setLogistics(Logistics logistics) {
        this.logistics = logistics;
    }

    public Pickup getPickup() {
        return pickup;
    }

    public void setPickup(Pickup pickup) {
        this.pickup = pickup;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Logistics {
        private String expName;
        private String number;
        /**
         * getList returns this same list, which is null until set; its elements are
         * ExpressInfoBean, and no order of entries is imposed here.
         */
        private List<ExpressInfoBean> list;

        public String getExpName() {
            return expName;
        }

        public void setExpName(String expName) {
            this.expName = expName;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<ExpressInfoBean> getList() {
            return list;
        }

        public void setList(List<ExpressInfoBean> list) {
            this.list = list;
        }
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Pickup {
        /**
         * isPickup is an Integer rather than a boolean, so null, 0 and other values stay distinct,
         * and it must be checked for null before unboxing.
         */
        private Integer isPickup;
        private String pickupName;
        private String pickupMobile;

        public Integer getIsPickup() {
            return isPickup;
        }

        public void setIsPickup(Integer isPickup) {
            this.isPickup = isPickup;
        }

        public String getPickupName() {
            return pickupName;
        }

        public void setPickupName(String pickupName) {
            this.pickupName = pickupName;
        }

        public String getPickupMobile() {
            return pickupMobile;
        }

        public void setPickupMobile(String pickupMobile) {
            this.pickupMobile = pickupMobile;
        }
    }
}
