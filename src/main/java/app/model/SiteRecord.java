package app.model;

/**
 * A city/site row. Slots: first id, second name, third province, fourth city, fifth area,
 * sixth address.
 */
public class SiteRecord {

	private String first;
	private String second;
	private String third;
	private String fourth;
	private String fifth;
	private String sixth;

	public String getFirst() {
		return first;
	}

	public void setFirst(String first) {
		this.first = first;
	}

	public void setSecond(String second) {
		this.second = second;
	}

	public void setThird(String third) {
		this.third = third;
	}

	public void setFourth(String fourth) {
		this.fourth = fourth;
	}

	public String getFifth() {
		return fifth;
	}

	public void setFifth(String fifth) {
		this.fifth = fifth;
	}

	public void setSixth(String sixth) {
		this.sixth = sixth;
	}
}
