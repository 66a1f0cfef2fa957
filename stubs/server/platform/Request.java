/*
 * Part of the stand-in for the city platform's server: one request parameter as the app's Imps
 * build it, '^'-separated: the service code is field 7; the argument block is read from the end
 * (the field before the final '^': field 11 for most Imps, field 12 for JobRecruitmentImp), each
 * argument followed by '|'.
 */
package platform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 一次接口请求：服务编码、参数与替身的记录。
 */
public class Request {
	public final String code;
	/** 请求头中的接口用户名（字段 3） */
	public final String user;
	public final Records records;
	private final List<String> args;

	Request(String param, Records records) {
		this.records = records;
		String[] fields = param.split("\\^", -1);
		code = fields.length > 6 ? fields[6] : "";
		user = fields.length > 2 ? fields[2] : "";
		args = new ArrayList<String>(Arrays.asList(fields.length > 1 ? fields[fields.length - 2].split("\\|", -1) : new String[0]));
		if (!args.isEmpty() && args.get(args.size() - 1).isEmpty()) {
			args.remove(args.size() - 1);
		}
	}

	/** 第 n 个参数（从 1 数起），没有时为 "" */
	public String arg(int n) {
		return n >= 1 && n <= args.size() ? args.get(n - 1) : "";
	}
}
