/*
 * Holds one village of a community site as four strings, each with a getter and setter. siteId
 * links the village to its site, and nothing here checks that link.
 */
package app.model;

import java.io.Serializable;

/**
 * A community (site) village.
 * Serializable: it sits in a list put into a Bundle.
 */
public class PreCommunityVillage implements Serializable {

	/**
	 * The fixed version id lets a serialized village be read back as long as the field layout
	 * stays compatible.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String siteId;
	private String name;
	private String address;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getSiteId() {
		return siteId;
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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
