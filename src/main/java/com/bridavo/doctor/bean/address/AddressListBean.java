/*
 * Holds one shipping address, with a name and a code for each of province, city and area. It
 * implements Parcelable so it can travel in an Intent or Bundle. The parcel constructor reads the
 * fields in exactly the order writeToParcel writes them: id as a nullable value, the strings, and
 * isDefault as a plain int.
 */
package com.bridavo.doctor.bean.address;

import android.os.Parcel;
import android.os.Parcelable;

/** A shipping address of the doctor; isDefault is 1 for the default address, else 0. */
public class AddressListBean implements Parcelable {
    /**
     * Boxed, so it may be null; writeValue and readValue keep that null across the parcel, which
     * writeInt could not.
     */
    private Integer id;
    private String name;
    private String phone;
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    private String address;
    private int isDefault;

    public AddressListBean() {
    }

    /**
     * Must read in writeToParcel's order. A new field has to go at the same position in both
     * methods, or every later field is read shifted.
     */
    protected AddressListBean(Parcel in) {
        // The Integer class loader lets readValue rebuild either the boxed value or null.
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        name = in.readString();
        phone = in.readString();
        province = in.readString();
        provinceCode = in.readString();
        city = in.readString();
        cityCode = in.readString();
        area = in.readString();
        areaCode = in.readString();
        address = in.readString();
        // Read last because it is written last; a mismatch here would not fail but would give a
        // wrong default flag.
        isDefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeString(name);
        dest.writeString(phone);
        dest.writeString(province);
        dest.writeString(provinceCode);
        dest.writeString(city);
        dest.writeString(cityCode);
        dest.writeString(area);
        dest.writeString(areaCode);
        dest.writeString(address);
        dest.writeInt(isDefault);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds instances from a parcel through this field, which must be public, static,
     * final and named CREATOR.
     */
    public static final Creator<AddressListBean> CREATOR = new Creator<AddressListBean>() {
        @Override
        public AddressListBean createFromParcel(Parcel in) {
            return new AddressListBean(in);
        }

        @Override
        public AddressListBean[] newArray(int size) {
            return new AddressListBean[size];
        }
    };

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }
}
