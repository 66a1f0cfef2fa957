/*
 * Part of the stand-in for the city platform's server: the personal centre's account codes
 * (registration, passwords, bound phone, insured city, real-name certification), computed from
 * the request and the records users, areas, smsCodes and certifications. Login (1212001) is in
 * StartCodes.
 */
package platform;

import java.security.SecureRandom;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 个人中心的服务编码：1211001/1211003/1211005/1211007 注册，1213001/1213002/1213003 修改密码，
 * 1214001/1214002/1214005/1214007 找回密码，1215002/1215003/1215004/1215005 用户信息，
 * 1216001/1216002 实名认证。
 */
final class PersonalCodes {
	private static final SecureRandom RANDOM = new SecureRandom();

	private PersonalCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("1211001", PersonalCodes::register);
		codes.put("1211003", PersonalCodes::phoneFree);
		codes.put("1211005", PersonalCodes::idNumberFree);
		codes.put("1211007", PersonalCodes::smsCode);
		codes.put("1213001", PersonalCodes::changePassword);
		codes.put("1213002", PersonalCodes::userKey);
		codes.put("1213003", PersonalCodes::userByKey);
		codes.put("1214001", PersonalCodes::resetPassword);
		codes.put("1214002", PersonalCodes::userKey);
		codes.put("1214005", PersonalCodes::boundPhoneSmsCode);
		codes.put("1214007", PersonalCodes::userByKey);
		codes.put("1215002", PersonalCodes::changeCity);
		codes.put("1215003", PersonalCodes::phoneFree);
		codes.put("1215004", PersonalCodes::smsCode);
		codes.put("1215005", PersonalCodes::changePhone);
		codes.put("1216001", PersonalCodes::certification);
		codes.put("1216002", PersonalCodes::submitCertification);
	}

	/** 1211005 身份证号是否可注册：参数 1 身份证号 */
	static Map<String, Object> idNumberFree(Request rq) {
		if (idNumberTaken(rq.records, rq.arg(1))) {
			return Codes.fail("该身份证号已注册！");
		}
		return Codes.ok("身份证号可以注册", one("F001", rq.arg(1)));
	}

	/** 1211003 / 1215003 手机号是否可用：参数 1 手机号 */
	static Map<String, Object> phoneFree(Request rq) {
		if (StartCodes.user(rq.records, rq.arg(1)) != null) {
			return Codes.fail("该手机号已被注册！");
		}
		return Codes.ok("手机号可以使用", one("F001", rq.arg(1)));
	}

	/** 1211007 / 1215004 发送短信校验码：参数 1 手机号；生成的校验码记入 smsCodes，并作为 businessMsg 返回 */
	static Map<String, Object> smsCode(Request rq) {
		String phone = rq.arg(1);
		String code = String.valueOf(100000 + RANDOM.nextInt(900000));
		Map<String, String> sms = rq.records.find("smsCodes", "phone", phone);
		if (sms == null) {
			sms = new LinkedHashMap<String, String>();
			sms.put("phone", phone);
			rq.records.table("smsCodes").add(sms);
		}
		sms.put("code", code);
		sms.put("time", String.valueOf(System.currentTimeMillis()));
		return Codes.ok(code, one("F001", phone));
	}

	/** 1214005 向绑定的手机号发送短信校验码：参数 1 手机号，须是某用户绑定的 */
	static Map<String, Object> boundPhoneSmsCode(Request rq) {
		if (rq.records.find("users", "phone", rq.arg(1)) == null) {
			return Codes.fail("该手机号未绑定用户！");
		}
		return smsCode(rq);
	}

	/**
	 * 1211001 注册（按调用处的顺序）：参数 1 用户名(空)、2 DES 密码、3 盐、4 手机号、5 空、6 身份证号、7 姓名、
	 * 8 参保城市编码；用户名取手机号，用户编号为城市编码加 6 位序号
	 */
	static Map<String, Object> register(Request rq) {
		String phone = rq.arg(4);
		if (idNumberTaken(rq.records, rq.arg(6))) {
			return Codes.fail("该身份证号已注册！");
		}
		if (StartCodes.user(rq.records, phone) != null) {
			return Codes.fail("该手机号已被注册！");
		}
		if (rq.records.find("areas", "code", rq.arg(8)) == null) {
			return Codes.fail("参保城市不存在！");
		}
		String id = rq.records.nextNumber("users", "id");
		Map<String, String> u = new LinkedHashMap<String, String>();
		u.put("id", id);
		u.put("number", rq.arg(8) + String.format("%06d", Long.parseLong(id) - 1000));
		u.put("userName", rq.arg(1).isEmpty() ? phone : rq.arg(1));
		u.put("password", rq.arg(2));
		u.put("checkCode", rq.arg(3));
		u.put("phone", phone);
		u.put("email", "");
		u.put("idNumber", rq.arg(6));
		u.put("name", rq.arg(7));
		u.put("certification", "0");
		u.put("cityCode", rq.arg(8));
		rq.records.table("users").add(u);
		return Codes.ok("用户注册成功！", one("F001", id));
	}

	/** 1213002 / 1214002 账户是否存在：参数 1 用户名、手机号或身份证号；businessMsg 为用户主键（id） */
	static Map<String, Object> userKey(Request rq) {
		Map<String, String> u = StartCodes.user(rq.records, rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		return Codes.ok(u.get("id"), one("F001", u.get("id")));
	}

	/** 1213003 / 1214007 按主键取用户：参数 1 用户主键；uia002 用户编号、uia006 手机号 */
	static Map<String, Object> userByKey(Request rq) {
		Map<String, String> u = rq.records.find("users", "id", rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("uia001", u.get("id"), "uia002", u.get("number"),
				"uia003", u.get("userName"), "uia006", u.get("phone"))));
	}

	/** 1213001 修改密码：参数 1 用户编号、2 DES 原密码、3 DES 新密码；原密码须与记录相同 */
	static Map<String, Object> changePassword(Request rq) {
		Map<String, String> u = rq.records.find("users", "number", rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		if (!rq.arg(2).equals(u.get("password"))) {
			return Codes.fail("原登录密码错误！");
		}
		u.put("password", rq.arg(3));
		return Codes.ok("密码修改成功！", one("F001", u.get("number")));
	}

	/** 1214001 重置密码：参数 1 用户编号、2 DES 新密码 */
	static Map<String, Object> resetPassword(Request rq) {
		Map<String, String> u = rq.records.find("users", "number", rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		u.put("password", rq.arg(2));
		return Codes.ok("密码重置成功！", one("F001", u.get("number")));
	}

	/** 1215002 变更参保城市：参数 1 用户编号、2 城市编码、3 城市名称 */
	static Map<String, Object> changeCity(Request rq) {
		Map<String, String> u = rq.records.find("users", "number", rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		if (rq.records.find("areas", "code", rq.arg(2)) == null) {
			return Codes.fail("参保城市不存在！");
		}
		u.put("cityCode", rq.arg(2));
		return Codes.ok("参保城市变更成功！", one("F001", rq.arg(2)));
	}

	/** 1215005 更换绑定手机号：参数 1 用户编号、2 新手机号；以手机号为用户名的，用户名随之更换 */
	static Map<String, Object> changePhone(Request rq) {
		Map<String, String> u = rq.records.find("users", "number", rq.arg(1));
		if (u == null) {
			return Codes.fail("用户不存在！");
		}
		Map<String, String> holder = StartCodes.user(rq.records, rq.arg(2));
		if (holder != null && holder != u) {
			return Codes.fail("该手机号已被注册！");
		}
		if (u.get("phone").equals(u.get("userName"))) {
			u.put("userName", rq.arg(2));
		}
		u.put("phone", rq.arg(2));
		return Codes.ok("更换绑定手机号成功！", one("F001", rq.arg(2)));
	}

	/** 1216001 实名认证信息：参数 1 用户 id；F061 状态、F006 姓名、F011 身份证号、F063 未通过原因 */
	static Map<String, Object> certification(Request rq) {
		Map<String, String> c = rq.records.find("certifications", "userId", rq.arg(1));
		if (c == null) {
			return Codes.fail("未提交实名认证信息！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("F061", c.get("status"), "F006", c.get("name"),
				"F011", c.get("idNumber"), "F062", c.get("validity"), "F063", c.get("reason"))));
	}

	/**
	 * 1216002 提交实名认证：参数 1 用户 id、2 用户编号、3 有效期限、4/5 身份证正反面照片(Base64 JPEG)；
	 * 取代该用户以前的认证，状态为审核中（用户的认证标识为 "3"）
	 */
	static Map<String, Object> submitCertification(Request rq) {
		Map<String, String> u = rq.records.find("users", "id", rq.arg(1));
		if (u == null || !u.get("number").equals(rq.arg(2))) {
			return Codes.fail("用户不存在！");
		}
		if (rq.arg(4).trim().isEmpty() || rq.arg(5).trim().isEmpty()) {
			return Codes.fail("请上传身份证正反面照片！");
		}
		List<Map<String, String>> all = rq.records.table("certifications");
		all.removeAll(rq.records.where("certifications", "userId", u.get("id")));
		Map<String, String> c = new LinkedHashMap<String, String>();
		c.put("userId", u.get("id"));
		c.put("name", u.get("name"));
		c.put("idNumber", u.get("idNumber"));
		c.put("validity", rq.arg(3));
		c.put("front", rq.arg(4));
		c.put("back", rq.arg(5));
		c.put("status", "0");
		c.put("reason", "");
		all.add(c);
		u.put("certification", "3");
		return Codes.ok("认证信息提交成功，等待审核！", one("F001", u.get("id")));
	}

	private static boolean idNumberTaken(Records records, String idNumber) {
		for (Map<String, String> u : records.table("users")) {
			if (u.get("idNumber").equalsIgnoreCase(idNumber)) {
				return true;
			}
		}
		return false;
	}

	private static List<Map<String, Object>> one(String key, Object value) {
		return Collections.singletonList(Codes.row(key, value));
	}
}
