/*
 * Holds a doctor's id and that doctor's list of consultation services. Each service is a
 * MedClassListBean that can be written to and rebuilt from an Android Parcel, so one service can
 * travel inside an Intent or Bundle. The outer class is not Parcelable, so only single services or
 * lists of them can be passed that way.
 */
package com.bridavo.doctor.bean.mine;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/** The doctor's consultation services (getDoctorConfigList), sent back whole by updateOfficeConfig. */
public class BusinessInfo {
    /**
     * Primitive long, so a reply without the field leaves 0 rather than null.
     */
    private long doctorId;
    /**
     * Null until set; nothing here replaces a missing list with an empty one.
     */
    private List<MedClassListBean> medClassList;

    public long getDoctorId() {
        return doctorId;
    }

    public void setDoctorId(long doctorId) {
        this.doctorId = doctorId;
    }

    public List<MedClassListBean> getMedClassList() {
        return medClassList;
    }

    public void setMedClassList(List<MedClassListBean> medClassList) {
        this.medClassList = medClassList;
    }

    /** One service: its price in fen, its duration in minutes and whether it is open (status 1). */
    public static class MedClassListBean implements Parcelable {
        /**
         * Shared string constants; nothing in this class reads or compares them.
         */
        public static final String PHONE = "phone";
        public static final String VIDEO = "video";

        private String medClassCode;
        private String medClassName;
        /**
         * Boxed so an absent price stays null here, while getPrice reports it as 0.
         */
        private Integer price;
        private int duration;
        private int status;

        public MedClassListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Reordering either side
         * alone shifts every later read, for example handing the name into the code.
         */
        protected MedClassListBean(Parcel in) {
            medClassCode = in.readString();
            medClassName = in.readString();
            // readValue pairs with writeValue, which writes a type tag first, so a null price
            // survives the round trip where readInt would not.
            price = (Integer) in.readValue(Integer.class.getClassLoader());
            duration = in.readInt();
            status = in.readInt();
        }

        public static final Creator<MedClassListBean> CREATOR = new Creator<MedClassListBean>() {
            @Override
            public MedClassListBean createFromParcel(Parcel in) {
                return new MedClassListBean(in);
            }

            @Override
            public MedClassListBean[] newArray(int size) {
                return new MedClassListBean[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(medClassCode);
            dest.writeString(medClassName);
            dest.writeValue(price);
            dest.writeInt(duration);
            dest.writeInt(status);
        }

        @Override
        public int describeContents() {
            // Returns 0 because the object holds no file descriptors.
            return 0;
        }

        public String getMedClassCode() {
            return medClassCode;
        }

        public void setMedClassCode(String medClassCode) {
            this.medClassCode = medClassCode;
        }

        public String getMedClassName() {
            return medClassName;
        }

        public void setMedClassName(String medClassName) {
            this.medClassName = medClassName;
        }

        public Integer getPrice() {
            // A stored null comes back as 0, so callers cannot tell a missing price from a free
            // one. The parcel still carries the raw null, not this 0.
            return price == null ? 0 : price;
        }

        public void setPrice(Integer price) {
            this.price = price;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }
}
