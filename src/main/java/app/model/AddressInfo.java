package app.model;

/**
 * An open city (district name).
 */
public class AddressInfo {

	private String district;

	public String getDistrict() {
		return district;
	}

	public void setDistrict(String district) {
		this.district = district;
	}
}
