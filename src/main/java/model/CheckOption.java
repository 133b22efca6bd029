package model;

/**
 * An inspection option: name and price.
 */
public class CheckOption {

	private String name;
	private String price;

	public String getName() {
		return name;
	}

	public String getPrice() {
		return price;
	}
}
