package app.model;

/**
 * A service text row.
 */
public class StoreItemDetail {

	private String itemName;

	public String getItemName() {
		return itemName;
	}
}
