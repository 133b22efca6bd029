package app.model;

/**
 * A hotel (store) row.
 */
public class StoreItem {

	private String name;

	public String getName() {
		return name;
	}
}
