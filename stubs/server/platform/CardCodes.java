/*
 * Part of the stand-in for the city platform's server: the social-security card services
 * (SsCardImp), computed from the request and the records insuredPersons, cards and cardProgress.
 */
package platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 社会保障卡的服务编码：2511001 办理进度、2511002 状态查询，安阳(410500)的 2511001_ay、2511002_ay、
 * 2511004_ay 临时挂失、2511006_ay 服务密码变更。参数：1 城市编码、2 空、3 身份证号、4 姓名、5 空，
 * 2511004_ay 的 6 为服务密码，2511006_ay 的 6 为原服务密码、7 为新服务密码。
 */
final class CardCodes {
	private CardCodes() {
	}

	static void addTo(Map<String, Codes.Handler> codes) {
		codes.put("2511001", CardCodes::progress);
		codes.put("2511001_ay", CardCodes::progressAy);
		codes.put("2511002", CardCodes::state);
		codes.put("2511002_ay", CardCodes::stateAy);
		codes.put("2511004_ay", CardCodes::temporaryLoss);
		codes.put("2511006_ay", CardCodes::changePassword);
	}

	/** 城市(参数 1)中身份证号(参数 3)的主参保记录，没有时为 null */
	private static Map<String, String> person(Request rq) {
		for (Map<String, String> p : rq.records.where("insuredPersons", "cityCode", rq.arg(1))) {
			if ("1".equals(p.get("main")) && p.get("idNumber").equalsIgnoreCase(rq.arg(3))) {
				return p;
			}
		}
		return null;
	}

	/** 该人员的社保卡，没有时为 null */
	private static Map<String, String> card(Request rq) {
		Map<String, String> p = person(rq);
		return p == null ? null : rq.records.find("cards", "personNo", p.get("personNo"));
	}

	/** 失败：这些界面从第一行的 F999 取失败原因 */
	private static Map<String, Object> fail(String message) {
		Map<String, Object> reply = Codes.fail(message);
		reply.put("data", Collections.singletonList(Codes.row("F002", message, "F999", message)));
		return reply;
	}

	/** 2511001 办理进度：一行，卡号、身份证号、姓名及已到各阶段的时间 */
	static Map<String, Object> progress(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡办理信息！");
		}
		Map<String, String> p = person(rq);
		Map<String, Object> row = Codes.row("AAZ500", card.get("cardNo"), "AAC002", p.get("idNumber"), "AAC003", p.get("name"));
		for (Map<String, String> s : rq.records.where("cardProgress", "personNo", p.get("personNo"))) {
			row.put(s.get("stage"), s.get("time"));
		}
		return Codes.ok(Collections.singletonList(row));
	}

	/** 2511001_ay 办理进度：已到的每个阶段一行(jdmc 阶段、blsj 时间)，行数即所到阶段 */
	static Map<String, Object> progressAy(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡办理信息！");
		}
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (Map<String, String> s : rq.records.where("cardProgress", "personNo", card.get("personNo"))) {
			rows.add(Codes.row("jdmc", s.get("stage"), "blsj", s.get("time")));
		}
		return Codes.ok(rows);
	}

	/** 2511002 状态查询：卡号、状态、姓名、身份证号、电话、通讯地址 */
	static Map<String, Object> state(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡信息！");
		}
		Map<String, String> p = person(rq);
		return Codes.ok(Collections.singletonList(Codes.row("AAZ500", card.get("cardNo"), "KZT", card.get("status"), "AAC003", p.get("name"),
				"AAC002", p.get("idNumber"), "MOBILE", card.get("mobile"), "AAE006", card.get("address"))));
	}

	/** 2511002_ay 状态查询：kh 卡号、kztmc 状态名称 */
	static Map<String, Object> stateAy(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡信息！");
		}
		return Codes.ok(Collections.singletonList(Codes.row("kh", card.get("cardNo"), "kztmc", card.get("status"))));
	}

	/** 2511004_ay 临时挂失：服务密码(参数 6)相符时卡的状态改为临时挂失 */
	static Map<String, Object> temporaryLoss(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡信息！");
		}
		if (!card.get("password").equals(rq.arg(6))) {
			return fail("服务密码错误！");
		}
		card.put("status", "临时挂失");
		return Codes.ok(Collections.singletonList(Codes.row("kh", card.get("cardNo"), "kztmc", card.get("status"))));
	}

	/** 2511006_ay 服务密码变更：原服务密码(参数 6)相符时改为新服务密码(参数 7) */
	static Map<String, Object> changePassword(Request rq) {
		Map<String, String> card = card(rq);
		if (card == null) {
			return fail("未查询到社保卡信息！");
		}
		if (!card.get("password").equals(rq.arg(6))) {
			return fail("原服务密码错误！");
		}
		card.put("password", rq.arg(7));
		return Codes.ok(Collections.singletonList(Codes.row("kh", card.get("cardNo"))));
	}
}
