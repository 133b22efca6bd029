package app.model;

/**
 * A store "major" entry: title id, link store id, imageUrl name.
 */
public class ShareInfo {

	private String title;
	private String link;
	private String imageUrl;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
