/*
 * Holds one home page advert: an image, a separate activeImage, and cid and itemId carried as
 * plain strings for the caller.
 */
package app.model;

/**
 * A home page advert.
 */
public class PreNewHomeAdvert {

	private String id;
	private String cid;
	private String image;
	private String itemId;
	/**
	 * activeImage is kept apart from image, and this class does not choose between them.
	 */
	private String activeImage;

	public void setId(String id) {
		this.id = id;
	}

	public String getCid() {
		return cid;
	}

	public void setCid(String cid) {
		this.cid = cid;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getItemId() {
		return itemId;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public String getActiveImage() {
		return activeImage;
	}

	public void setActiveImage(String activeImage) {
		this.activeImage = activeImage;
	}
}
