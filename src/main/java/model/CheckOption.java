/*
 * Holds one inspection option's id, name and price, all as strings with no parsing or checks.
 */
package model;

/**
 * An inspection option: id, name and price.
 */
public class CheckOption {

	private String id;
	private String name;
	private String price;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
