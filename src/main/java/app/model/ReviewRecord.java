/*
 * Holds one review as nine positional strings. Values are stored without checks, so a score, time
 * or picture path arrives exactly as set.
 */
package app.model;

/**
 * A review. Slots: 1 id, 2 time, 3 score, 4-7 pictures 1-4, 8 content, 9 mobile.
 */
public class ReviewRecord {

	private String value1;
	private String value2;
	/**
	 * The score in slot 3 is text, so showing it as a rating or averaging several reviews needs
	 * parsing first.
	 */
	private String value3;
	/**
	 * Slots 4 to 7 are four independent picture slots; one that is never set stays null.
	 */
	private String value4;
	private String value5;
	private String value6;
	private String value7;
	/**
	 * Slot 8, the review content, and slot 9, the mobile number, are stored unchanged with no
	 * length or format check.
	 */
	private String value8;
	private String value9;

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

	public String getValue5() {
		return value5;
	}

	public void setValue5(String value5) {
		this.value5 = value5;
	}

	public String getValue6() {
		return value6;
	}

	public void setValue6(String value6) {
		this.value6 = value6;
	}

	public String getValue7() {
		return value7;
	}

	public void setValue7(String value7) {
		this.value7 = value7;
	}

	public String getValue8() {
		return value8;
	}

	public void setValue8(String value8) {
		this.value8 = value8;
	}

	public String getValue9() {
		return value9;
	}

	public void setValue9(String value9) {
		this.value9 = value9;
	}
}
