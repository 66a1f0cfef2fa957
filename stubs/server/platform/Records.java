/*
 * Part of the stand-in for the city platform's server: its records. Each data/NAME.json (an array
 * of flat objects, every value a string; leading // comment lines are allowed) is the table NAME.
 * Every server instance loads its own in-memory copy; codes that write change that copy.
 */
package platform;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 替身服务端的记录：表名 → 行（字段名 → 文本）。
 */
public class Records {
	private final Map<String, List<Map<String, String>>> tables = new HashMap<String, List<Map<String, String>>>();

	Records(File dir) throws IOException {
		for (File f : dir.listFiles()) {
			if (!f.getName().endsWith(".json")) {
				continue;
			}
			List<Map<String, String>> rows = new ArrayList<Map<String, String>>();
			try {
				JSONArray ja = new JSONArray(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
				for (int i = 0; i < ja.length(); i++) {
					JSONObject jo = ja.getJSONObject(i);
					Map<String, String> row = new LinkedHashMap<String, String>();
					for (Iterator<String> keys = jo.keys(); keys.hasNext();) {
						String key = keys.next();
						row.put(key, jo.getString(key));
					}
					rows.add(row);
				}
			} catch (JSONException e) {
				throw new IOException(f + ": " + e.getMessage(), e);
			}
			tables.put(f.getName().substring(0, f.getName().length() - 5), rows);
		}
	}

	/** 表 name 的全部行（可改写；没有的表从空表开始） */
	public List<Map<String, String>> table(String name) {
		List<Map<String, String>> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<Map<String, String>>();
			tables.put(name, rows);
		}
		return rows;
	}

	/** sysInfo.xml 的可变取值（版本号、强制更新标识、更新文件与图片的路径） */
	public Map<String, String> sysInfo() {
		return table("sysInfo").get(0);
	}

	/** 表 name 中字段 field 等于 value 的第一行，没有时为 null */
	public Map<String, String> find(String name, String field, String value) {
		for (Map<String, String> row : table(name)) {
			if (value.equals(row.get(field))) {
				return row;
			}
		}
		return null;
	}

	/** 表 name 中字段 field 等于 value 的全部行 */
	public List<Map<String, String>> where(String name, String field, String value) {
		List<Map<String, String>> found = new ArrayList<Map<String, String>>();
		for (Map<String, String> row : table(name)) {
			if (value.equals(row.get(field))) {
				found.add(row);
			}
		}
		return found;
	}

	/** 新记录的编号：表 name 中字段 field 的最大数值加一 */
	public String nextNumber(String name, String field) {
		long max = 0;
		for (Map<String, String> row : table(name)) {
			try {
				max = Math.max(max, Long.parseLong(row.get(field)));
			} catch (NumberFormatException e) {
				// 非数字编号不参与
			}
		}
		return String.valueOf(max + 1);
	}
}
