package app.model;

import java.io.Serializable;

/**
 * A store "run" entry: title id, content store id, time name.
 * Serializable: the list travels in the "runs" extra.
 */
public class Memo implements Serializable {

	private static final long serialVersionUID = 1L;

	private String title;
	private String content;
	private String time;

	public void setTitle(String title) {
		this.title = title;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
