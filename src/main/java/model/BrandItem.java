package model;

/**
 * A car brand of the alternate brand screen. A brand made with a name alone is the letter header
 * row of the indexed list.
 */
public class BrandItem {

	private String id;
	private String name;
	private String sortKey;
	private String logoUrl;
	private String type;

	public BrandItem(String name) {
		this.name = name;
	}

	public BrandItem(String id, String name, String sortKey, String logoUrl, String type) {
		this.id = id;
		this.name = name;
		this.sortKey = sortKey;
		this.logoUrl = logoUrl;
		this.type = type;
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getSortKey() {
		return sortKey;
	}

	public void setSortKey(String sortKey) {
		this.sortKey = sortKey;
	}

	public String getLogoUrl() {
		return logoUrl;
	}

	public String getType() {
		return type;
	}
}
