/*
 * Holds one beauty sub-item as five positional strings. Slot 2 ties it to its parent project by
 * id, and nothing here checks that link.
 */
package app.model;

/**
 * A beauty sub-item. Slots: 1 id, 2 project id, 3 name, 4 price, 5 choice.
 */
public class FiveValueRecord {

	private String value1;
	private String value2;
	private String value3;
	/**
	 * The price in slot 4 stays text, so summing chosen sub-items means parsing each one.
	 */
	private String value4;
	private String value5;

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
	}

	public String getValue2() {
		return value2;
	}

	public void setValue2(String value2) {
		this.value2 = value2;
	}

	public String getValue3() {
		return value3;
	}

	public void setValue3(String value3) {
		this.value3 = value3;
	}

	public String getValue4() {
		return value4;
	}

	public void setValue4(String value4) {
		this.value4 = value4;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}
}
