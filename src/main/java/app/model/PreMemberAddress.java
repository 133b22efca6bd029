/*
 * Holds one member shipping address as nine strings, each with a getter and setter. The class only
 * stores values; checking the mobile number or the region names is left to its callers.
 */
package app.model;

import java.io.Serializable;

/**
 * A shipping address of the member.
 * Serializable: it travels in the "memberAddress" and "member_address" extras.
 */
public class PreMemberAddress implements Serializable {

	/**
	 * The fixed version id lets an address serialized into an extra be deserialized against this
	 * same class layout.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	/**
	 * uid and id are separate strings, and nothing here derives one from the other.
	 */
	private String uid;
	private String name;
	private String mobile;
	/**
	 * Province, city and area are stored as separate names, one for each level of the region list.
	 * Nothing here checks that they belong together.
	 */
	private String province;
	private String city;
	private String area;
	private String address;
	/**
	 * defaults is kept as text; this class gives it no meaning beyond the string it holds.
	 */
	private String defaults;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUid() {
		return uid;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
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

	public String getArea() {
		return area;
	}

	public void setArea(String area) {
		this.area = area;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getDefaults() {
		return defaults;
	}

	public void setDefaults(String defaults) {
		this.defaults = defaults;
	}
}
