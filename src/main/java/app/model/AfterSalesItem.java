/*
 * Holds one after-sales provider's display data as plain strings, each with a getter and setter.
 * No value is checked or converted, so null or empty text passes through unchanged to whatever
 * shows it.
 */
package app.model;

/**
 * An after-sales provider: name, address, phone, list picture and up to three detail pictures.
 */
public class AfterSalesItem {

	private String name;
	private String address;
	private String phone;
	private String image;
	/**
	 * pic1App to pic3App are independent slots; any of them stays null until its own setter runs.
	 */
	private String pic1App;
	private String pic2App;
	private String pic3App;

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

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getPic1App() {
		return pic1App;
	}

	public void setPic1App(String pic1App) {
		this.pic1App = pic1App;
	}

	public String getPic2App() {
		return pic2App;
	}

	public void setPic2App(String pic2App) {
		this.pic2App = pic2App;
	}

	public String getPic3App() {
		return pic3App;
	}

	public void setPic3App(String pic3App) {
		this.pic3App = pic3App;
	}
}
