package app.model;

/**
 * A shop row: name, code (shown as the address), sort (image path).
 */
public class Category {

	private String name;
	private String code;
	private String sort;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}

	public String getSort() {
		return sort;
	}
}
