/*
 * Stores one home quick entry in slots 1, 3 and 4 only. There is no slot 2 field, so the numbers
 * follow the slot list above and do not run in sequence.
 */
package app.model;

/**
 * A home quick entry. Slots: 1 id, 3 name, 4 image.
 */
public class FourValueRecord {

	private String value1;
	private String value3;
	private String value4;

	public String getValue1() {
		return value1;
	}

	public void setValue1(String value1) {
		this.value1 = value1;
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
}
