/*
 * Holds one car brand as plain text fields. The five-argument constructor fills id, name, pinyin
 * name, picture path and grade, leaving sort and letter null until their setters run.
 */
package com.lorrefen.SJ_Car;

/**
 * A car brand of the brand list. A brand made with a name alone is the letter header row of the
 * indexed list.
 */
public class CarBrandItem {

	private String id;
	private String name;
	private String grade;
	private String picPath;
	private String pinYinName;
	private String sort;
	private String letter;

	/**
	 * The no-argument form leaves every field null, to be filled through the setters.
	 */
	public CarBrandItem() {
	}

	public CarBrandItem(String name) {
		this.name = name;
	}

	/**
	 * The argument order differs from the field order: pinYinName comes third, before picPath and
	 * grade.
	 */
	public CarBrandItem(String id, String name, String pinYinName, String picPath, String grade) {
		this.id = id;
		this.name = name;
		this.pinYinName = pinYinName;
		this.picPath = picPath;
		this.grade = grade;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getGrade() {
		return grade;
	}

	public void setGrade(String grade) {
		this.grade = grade;
	}

	public String getPicPath() {
		return picPath;
	}

	public void setPicPath(String picPath) {
		this.picPath = picPath;
	}

	public String getPinYinName() {
		return pinYinName;
	}

	public void setPinYinName(String pinYinName) {
		this.pinYinName = pinYinName;
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}
}
