/*
 * Carries one store's details between screens. The setters fill it from a server reply. Every
 * field is a String or a double, so default Java serialization writes the whole object with no
 * custom code. Apart from distance, every value is kept as text, including score, order count,
 * coordinates and prices, so a reader that needs a number must parse it and handle null or bad
 * text itself. A field that is never set stays null, and distance stays 0.0.
 */
package app.model;

import java.io.Serializable;

/**
 * A store as the store lists and the store detail screen show it; distance is in metres.
 * Serializable: it travels in the "pre_store" extra and in the saved store list.
 */
public class StoreInfo implements Serializable {

	/**
	 * Kept fixed at 1 so a stored object still reads back after compatible field changes. Changing
	 * it makes objects written under the old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String name;
	private String province;
	private String city;
	private String area;
	private String address;
	private String image;
	private String totalScore;
	private String orderSum;
	/**
	 * Five parallel slots, each held as a separate field with its own getter and setter. Nothing
	 * ties them together, so each one is set and read on its own.
	 */
	private String assure1;
	private String assure2;
	private String assure3;
	private String assure4;
	private String assure5;
	private String mobile;
	private String person;
	private String vast;
	private String station;
	private String officeHours;
	private String mainFitting;
	private String device;
	private String mainImage;
	private String mainSyn;
	private String certificate;
	private String banner;
	private String license;
	private String logo;
	private String serviceType;
	private String bankAccount;
	private String remark;
	/**
	 * Latitude and longitude are strings, so any distance work must parse them first. For example,
	 * "31.2" becomes 31.2 with Double.parseDouble, which throws on null or non-numeric text.
	 */
	private String lat;
	private String lng;
	private String maxPrice;
	private String minPrice;
	/**
	 * The only numeric field. As a primitive it cannot be null and reads 0.0 until setDistance is
	 * called, so an unset distance looks the same as a store at zero metres.
	 */
	private double distance;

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

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getOrderSum() {
		return orderSum;
	}

	public void setOrderSum(String orderSum) {
		this.orderSum = orderSum;
	}

	public String getAssure1() {
		return assure1;
	}

	public void setAssure1(String assure1) {
		this.assure1 = assure1;
	}

	public String getAssure2() {
		return assure2;
	}

	public void setAssure2(String assure2) {
		this.assure2 = assure2;
	}

	public String getAssure3() {
		return assure3;
	}

	public void setAssure3(String assure3) {
		this.assure3 = assure3;
	}

	public String getAssure4() {
		return assure4;
	}

	public void setAssure4(String assure4) {
		this.assure4 = assure4;
	}

	public String getAssure5() {
		return assure5;
	}

	public void setAssure5(String assure5) {
		this.assure5 = assure5;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPerson() {
		return person;
	}

	public void setPerson(String person) {
		this.person = person;
	}

	public String getVast() {
		return vast;
	}

	public void setVast(String vast) {
		this.vast = vast;
	}

	public String getStation() {
		return station;
	}

	public void setStation(String station) {
		this.station = station;
	}

	public String getOfficeHours() {
		return officeHours;
	}

	public void setOfficeHours(String officeHours) {
		this.officeHours = officeHours;
	}

	public String getMainFitting() {
		return mainFitting;
	}

	public void setMainFitting(String mainFitting) {
		this.mainFitting = mainFitting;
	}

	public String getDevice() {
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getMainImage() {
		return mainImage;
	}

	public void setMainImage(String mainImage) {
		this.mainImage = mainImage;
	}

	public String getMainSyn() {
		return mainSyn;
	}

	public void setMainSyn(String mainSyn) {
		this.mainSyn = mainSyn;
	}

	public String getCertificate() {
		return certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public String getLogo() {
		return logo;
	}

	public void setLogo(String logo) {
		this.logo = logo;
	}

	public String getServiceType() {
		return serviceType;
	}

	public void setServiceType(String serviceType) {
		this.serviceType = serviceType;
	}

	public String getBankAccount() {
		return bankAccount;
	}

	public void setBankAccount(String bankAccount) {
		this.bankAccount = bankAccount;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

	public void setMaxPrice(String maxPrice) {
		this.maxPrice = maxPrice;
	}

	public void setMinPrice(String minPrice) {
		this.minPrice = minPrice;
	}

	public double getDistance() {
		return distance;
	}

	/**
	 * Stores the value exactly as given. No unit conversion or range check happens here, so a
	 * negative value is kept.
	 */
	public void setDistance(double distance) {
		this.distance = distance;
	}
}
