package com.branelia.widget.pickerview.bean;

/**
 * A province as the first column of an OptionsPickerView shows it.
 */
public class ProvinceBean {
	private long id;
	private String name;
	private String description;
	private String others;

	public ProvinceBean(long id, String name, String description, String others) {
		this.id = id;
		this.name = name;
		this.description = description;
		this.others = others;
	}

	public String getName() {
		return name;
	}

	/** The text the picker shows for this province. */
	public String getPickerViewText() {
		return name;
	}

	@Override
	public String toString() {
		return getPickerViewText();
	}
}
