package app.model;

/**
 * An icon and text row; iv is a drawable resource id.
 */
public class TokenRecord {

	private String id;
	private String tv;
	private int iv;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTv() {
		return tv;
	}

	public void setTv(String tv) {
		this.tv = tv;
	}

	public int getIv() {
		return iv;
	}

	public void setIv(int iv) {
		this.iv = iv;
	}
}
