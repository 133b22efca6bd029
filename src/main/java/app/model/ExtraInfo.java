/*
 * Holds one car model row as four unconverted strings. The model name is read through getFourth,
 * while id, lyid and rise are passed through exactly as set.
 */
package app.model;

/**
 * A car model row; fourth is the model name.
 */
public class ExtraInfo {

	private String id;
	private String lyid;
	private String rise;
	private String fourth;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLyid() {
		return lyid;
	}

	public void setLyid(String lyid) {
		this.lyid = lyid;
	}

	public String getRise() {
		return rise;
	}

	public void setRise(String rise) {
		this.rise = rise;
	}

	public String getFourth() {
		return fourth;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
}
