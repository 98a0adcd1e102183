/*
 * Extends LatLng with administrative name fields (nation, province, city, country, and name
 * holding the street address). Display strings are built from these parts, falling back to
 * UNKNOWN_ADDRESS when nothing is set. copy, the Parcel constructor and writeToParcel each run the
 * LatLng version first and then handle the five name fields in a fixed order. equals and hashCode
 * compare only those names, while isTooNearToOtherAddress compares only coordinates. adCode is
 * left out of copying, parcelling and equality.
 */
package com.pribenex.mvp.model.entity.geo;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.Objects;

public class Address extends LatLng implements Serializable, Parcelable {
	private static final long serialVersionUID = 1L;
	public static final String UNKNOWN_ADDRESS = "未知地点";

	protected String nation; //国家
	protected String province;//省
	protected String city;//市
	protected String country;//县
	protected String name; //地址
	
	public Address(){}

	public Address(String nation, String province, String city, String address) {
		super();
		this.nation = nation;
		this.province = province;
		this.city = city;
		this.name = address;
	}

	@Override
	public void copy(Object object) {
		super.copy(object);
		copyAddress(object);
	}

	/**
	 * Copies only the five name fields, not adCode; a non-Address argument leaves them unchanged.
	 */
	public void copyAddress(Object object) {
		if (object instanceof Address) {
			Address address = (Address)object;
			this.nation = address.nation;
			this.province = address.province;
			this.city = address.city;
			this.country = address.country;
			this.name = address.name;
		}
	}

	/**
	 * The read order must mirror writeToParcel: LatLng's fields first, then nation, province,
	 * city, country and name. adCode is not parcelled and comes back null.
	 */
	public Address(Parcel in) {
		super(in);
		nation = in.readString();
		province = in.readString();
		city = in.readString();
		country = in.readString();
		name = in.readString();
	}

	public static final Parcelable.Creator<Address> CREATOR = new Parcelable.Creator<Address>() {
		@Override
		public Address createFromParcel(Parcel source) {
			return new Address(source);
		}

		@Override
		public Address[] newArray(int size) {
			return new Address[size];
		}
	};
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeString(nation);
		dest.writeString(province);
		dest.writeString(city);
		dest.writeString(country);
		dest.writeString(name);
	}

	public String getNation() {
		return nation;
	}

	public void setNation(String nation) {
		this.nation = nation;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getAddress() {
		return name;
	}

	public void setAddress(String address) {
		this.name = address;
	}

	/**
	 * Falls back to province when city is null or empty.
	 */
	public String getRealCity() {
		return TextUtils.isEmpty(city) ? province : city;
	}

	/**
	 * Joins city (or province) and name with "·": city "A" with name "B" gives "A·B". A name equal
	 * to the area, ignoring case, gives "A", and with no area the result is "B".
	 */
	public String getSimpleArea() {
		String area = getRealCity();
		if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase(area)) {
			area = TextUtils.isEmpty(area) ? name : area + "·" + name;
		}
        return area;
    }
	
	/**
	 * 城市区域
	 * @return
	 */
	public String getCityArea() {
		// A non-empty nation other than "中国" replaces the province as prefix; otherwise the
		// province is used unless it equals the city. Nation "中国", province "P" and city "C" give
		// "PC", while province "C" gives just "C". With nothing set the result is UNKNOWN_ADDRESS.
		StringBuilder areaB = new StringBuilder();
		String nation = getNation();
		if (!TextUtils.isEmpty(nation) && !"中国".equalsIgnoreCase(nation)) {
			areaB.append(nation);
		} else if (!TextUtils.isEmpty(province) && !province.equalsIgnoreCase(city)) {
			areaB.append(province);
		}
		if (!TextUtils.isEmpty(city)) {
			areaB.append(city);
		}
		String area = areaB.toString();
		if (TextUtils.isEmpty(area)) {
			area = UNKNOWN_ADDRESS;
		}
        return area;
	}

	/**
	 * The unknown marker from getCityArea is cleared so that name can be appended unless it equals
	 * the city: "PC" plus name "N" gives "PCN".
	 */
	public String getArea() {
		String area = getCityArea();
		if (UNKNOWN_ADDRESS.equalsIgnoreCase(area)) {
			area = "";
		}
		if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase(city)) {
			area += name;
		}
		if (TextUtils.isEmpty(area)) {
			area = UNKNOWN_ADDRESS;
		}
		return area;
	}

	/**
	 * Follows the same rules as getArea but puts "." after each prefix part, giving "P.C.N". An
	 * empty prefix becomes UNKNOWN_ADDRESS and is reset at once, so only the last check sets the
	 * fallback.
	 */
	public String getAreaSplit() {
		StringBuilder areaB = new StringBuilder();
		String nation = getNation();
		if (!TextUtils.isEmpty(nation) && !"中国".equalsIgnoreCase(nation)) {
			areaB.append(nation + ".");
		} else if (!TextUtils.isEmpty(province) && !province.equalsIgnoreCase(city)) {
			areaB.append(province + ".");
		}
		if (!TextUtils.isEmpty(city)) {
			areaB.append(city + ".");
		}
		String area = areaB.toString();
		if (TextUtils.isEmpty(area)) {
			area = UNKNOWN_ADDRESS;
		}
		if (UNKNOWN_ADDRESS.equalsIgnoreCase(area)) {
			area = "";
		}
		if (!TextUtils.isEmpty(name) && !name.equalsIgnoreCase(city)) {
			area += name;
		}
		if (TextUtils.isEmpty(area)) {
			area = UNKNOWN_ADDRESS;
		}
		return area;
	}

	/**
	 * Coordinates and adCode are ignored, so two Addresses with the same names but different
	 * positions are equal.
	 */
	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		Address address = (Address) o;
		return Objects.equals(nation, address.nation) &&
				Objects.equals(province, address.province) &&
				Objects.equals(city, address.city) &&
				Objects.equals(country, address.country) &&
				Objects.equals(name, address.name);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nation, province, city, country, name);
	}

	/**
	 * Truncates both coordinates to hundredths: 30.661 and 30.668 both give 3066 and count as
	 * near, but 30.669 and 30.671 give 3066 and 3067 and do not. addressN must not be null.
	 */
	public boolean isTooNearToOtherAddress(Address addressN) {
		return (int)(this.latitude*100) == (int)(addressN.latitude*100)
				&& (int)(this.longitude*100) == (int)(addressN.longitude*100);
	}

	/**
	 * Shifts this object by 0.001 on both axes and returns it, so the caller's own instance
	 * changes rather than a copy.
	 */
	public Address toGiveOffset() {
		latitude += 0.001d;
		longitude += 0.001d;
		return this;
		
	}

	protected String adCode;

	public String getAdCode() {
		return adCode;
	}

	/**
	 * Keeps the first two characters and appends "0000", so "123456" becomes "120000". Codes of
	 * two characters or fewer are returned as they are, and a null adCode throws.
	 */
	public String getAdProvince() {
		if(adCode.length() > 2)
			return adCode.substring(0,2) + "0000";
		else
			return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

}
