/*
 * Serializable value object for one city that holds province, name, number, pinyin and py, each
 * read and written through its own getter and setter pair.
 */
package com.dornemex.bean;

import java.io.Serializable;

public class City implements Serializable {
	/**
	 * Fixed serialization version id; if it changes, City objects serialized before the change can
	 * no longer be read back.
	 */
	private static final long serialVersionUID = 1L;

	private String province;
	private String name;
	private String number;
	private String pinyin;
	private String py;

	/**
	 * The no-arg constructor leaves all five fields null until setters fill them.
	 */
	public City() {
	}

	public City(String province, String name, String number, String pinyin,
			String py) {
		this.province = province;
		this.name = name;
		this.number = number;
		this.pinyin = pinyin;
		this.py = py;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getNumber() {
		return number;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public String getPinyin() {
		return pinyin;
	}

	public void setPinyin(String pinyin) {
		this.pinyin = pinyin;
	}

	public String getPy() {
		return py;
	}

	public void setPy(String py) {
		this.py = py;
	}

	@Override
	public String toString() {
		// Lists all five fields by name, and any unset field prints as null.
		return "City [province=" + province + ", name=" + name + ", number="
				+ number + ", pinyin=" + pinyin + ", py=" + py + "]";
	}
}
