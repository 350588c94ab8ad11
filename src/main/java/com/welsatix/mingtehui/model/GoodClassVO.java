package com.welsatix.mingtehui.model;

import java.io.Serializable;

/**
 * One product category. It travels in intents, so it is Serializable.
 */
public class GoodClassVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Field names match the reply's JSON keys, which Gson maps by name.
	 */
	String class_id;//分类ID
	String class_name;//分类名称
	public String getClass_id() {
		return class_id;
	}
	public String getClass_name() {
		return class_name;
	}

}
