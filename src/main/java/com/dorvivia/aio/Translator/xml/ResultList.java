/*
 * Holds rows of name-to-value maps, which subclasses fill, and reads single values out of them by
 * row index and key. rows is null until a subclass fills it, so containsKey and size must not be
 * called before then.
 */
package com.dorvivia.aio.Translator.xml;

import java.util.List;
import java.util.Map;

public class ResultList {
	// =========================================
	// Variables
	// =========================================
	/** 列表 */
	protected List<Map<String, Object>> rows = null;

	// =========================================
	// Methods
	// =========================================
	/**
	 * 查询条件ID，返回其具体数值字符串
	 * 
	 * @param index 索引
	 * @param id 标签ID
	 * @return 数值字符串（空字符串即指定标签不存在）
	 */
	public String getString(int index, String id) throws Exception {
		// Throws when rows is null. Returns "" when the index is past the end, the key is absent
		// or the value is null, and otherwise returns the value's toString. For example, index 3
		// on a list of 2 rows returns "".
		String str = "";

		if (rows == null) {
			throw new Exception("list Null");
		}

		if (containsKey(index, id)) {
			str = (rows.get(index) != null && rows.get(index).get(id) != null) ? rows.get(index).get(id).toString() : "";
		}

		return str;
	}

	public boolean containsKey(int index, String id) {
		boolean found = false;

		// A negative index passes this check, so rows.get then throws.
		if (rows.size() <= index) return false;
		found = rows.get(index).containsKey(id);

		return found;
	}

	public int size() {
		return rows.size();
	}
}
