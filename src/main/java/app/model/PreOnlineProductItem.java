/*
 * Carries one product or maintenance item as the product lists show it. Apart from num, an int,
 * every value is a string set and read through plain accessors. Prices, stock and volume stay as
 * text, and any calculation happens in callers after parsing. Every field is a String or an int,
 * so default serialization covers the whole object.
 */
package app.model;

import java.io.Serializable;

/**
 * A product or maintenance item (oil, filter, part, service) as the product lists show it.
 * ptype is the category code (1 oil, 2 oil filter ... 5 fuel filter); rise is the oil volume in litres.
 * Serializable: it travels in Intent extras and in the saved item lists.
 */
public class PreOnlineProductItem implements Serializable {

	/**
	 * The fixed version id lets saved item lists be read back only while the field layout stays
	 * compatible.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * id and productId are stored separately, and nothing here links them.
	 */
	private String id;
	private String productId;
	private String name;
	private String title;
	private String pname;
	private String level;
	private String vis;
	private String made;
	private String form;
	private String rise;
	/**
	 * salesPrice is text. A line total needs parsing first; for example, "35.5" with num 2 gives
	 * 71.0.
	 */
	private String salesPrice;
	private String salesNum;
	private String image;
	private String carLevel;
	/**
	 * ptype holds the category code as a string, so test it with equals, for example
	 * "5".equals(getPtype()), not with ==.
	 */
	private String ptype;
	private String discountAmount;
	/**
	 * selected is a string rather than a boolean, so its states are whatever text callers store.
	 */
	private String selected;
	/**
	 * num is a primitive int, so an item whose count was never set reads as 0.
	 */
	private int num;
	private String stock;
	/**
	 * masterPic1 to masterPic4 are four independent picture slots, each stored as given.
	 */
	private String masterPic1;
	private String masterPic2;
	private String masterPic3;
	private String masterPic4;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPname() {
		return pname;
	}

	public void setPname(String pname) {
		this.pname = pname;
	}

	public String getLevel() {
		return level;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public String getVis() {
		return vis;
	}

	public void setVis(String vis) {
		this.vis = vis;
	}

	public String getMade() {
		return made;
	}

	public void setMade(String made) {
		this.made = made;
	}

	public String getForm() {
		return form;
	}

	public void setForm(String form) {
		this.form = form;
	}

	public String getRise() {
		return rise;
	}

	public void setRise(String rise) {
		this.rise = rise;
	}

	public String getSalesPrice() {
		return salesPrice;
	}

	public void setSalesPrice(String salesPrice) {
		this.salesPrice = salesPrice;
	}

	public String getSalesNum() {
		return salesNum;
	}

	public void setSalesNum(String salesNum) {
		this.salesNum = salesNum;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getCarLevel() {
		return carLevel;
	}

	public void setCarLevel(String carLevel) {
		this.carLevel = carLevel;
	}

	public String getPtype() {
		return ptype;
	}

	public void setPtype(String ptype) {
		this.ptype = ptype;
	}

	public String getDiscountAmount() {
		return discountAmount;
	}

	public void setDiscountAmount(String discountAmount) {
		this.discountAmount = discountAmount;
	}

	public String getSelected() {
		return selected;
	}

	public void setSelected(String selected) {
		this.selected = selected;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setStock(String stock) {
		this.stock = stock;
	}

	public void setMasterPic1(String masterPic1) {
		this.masterPic1 = masterPic1;
	}

	public void setMasterPic2(String masterPic2) {
		this.masterPic2 = masterPic2;
	}

	public void setMasterPic3(String masterPic3) {
		this.masterPic3 = masterPic3;
	}

	public void setMasterPic4(String masterPic4) {
		this.masterPic4 = masterPic4;
	}
}
