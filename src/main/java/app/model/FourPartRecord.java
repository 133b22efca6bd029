package app.model;

/**
 * A site item. Slots: first id, second project id, third name, fourth sort.
 */
public class FourPartRecord {

	private String first;
	private String second;
	private String third;
	private String fourth;

	public void setFirst(String first) {
		this.first = first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public String getThird() {
		return third;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}
}
