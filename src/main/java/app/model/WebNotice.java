/*
 * Holds a home-page notice as four strings filled through setters. Only content and status have
 * getters, so id and createTime are stored but cannot be read back through this class.
 */
package app.model;

/**
 * A notice shown on the home page.
 */
public class WebNotice {

	private String id;
	private String content;
	private String status;
	private String createTime;

	public void setId(String id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
