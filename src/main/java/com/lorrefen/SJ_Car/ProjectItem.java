/*
 * Plain holder for one community project, with every value kept as a string, including price and
 * reserved.
 */
package com.lorrefen.SJ_Car;

/**
 * A community project; reserved holds the discount amount.
 */
public class ProjectItem {

	private String id;
	private String siteId;
	private String name;
	/**
	 * Stored as text, so callers must parse it before any arithmetic.
	 */
	private String price;
	private String image;
	private String status;
	private String createTime;
	private String sort;
	private String master;
	private String reserved;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setSiteId(String siteId) {
		this.siteId = siteId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getReserved() {
		return reserved;
	}

	public void setReserved(String reserved) {
		this.reserved = reserved;
	}
}
