/*
 * Drives the resume screens through real Robolectric activities against a PlatformServer started
 * for each test, checking both what each screen shows and the fields stored in the server's
 * records. Each test walks the app's own navigation: a helper takes the intent a screen just
 * started and builds that activity from it, and once a child finishes its result is handed back to
 * the parent, so parents get onActivityResult as on a device. Pickers that report through shared
 * static fields rather than a result are settled by pausing and resuming the form. Setup seeds the
 * static SystemConstent user fields the screens read, and storedResume seeds a complete resume
 * 900001 owned by user 1001 for the edit, preview and setup tests.
 */
package com.torsatra.ccpspt_android.window.jobRecruitment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.torsatra.ccpspt_android.system.SystemConstent;
import com.torsatra.ccpspt_android_zk.Host;
import com.torsatra.ccpspt_android_zk.R;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import platform.PlatformServer;

/**
 * 简历：创建（命名、个人信息、求职意向、自我评价、教育背景、工作经验）、修改、预览与公开设置，经真实画面对替身服务端。
 * 如程序所走：就业招聘 → 我的简历（PersonalResumeActivity），各画面以其所启动的 Intent 启动。
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeTest {
	private PlatformServer server;

	@Before
	public void startServer() throws Exception {
		server = PlatformServer.start();
		server.pointApp();
		Host.signOut();
		// SystemConstent fields are static and outlive a test, so each one the screens read is set
		// again here; CITY_NAME reappears below as the default location the forms show.
		SystemConstent.USER_ID = "1001";
		SystemConstent.NAME = "张三";
		SystemConstent.CARD_NUMBER = "411602198503150019";
		SystemConstent.PHONE_NUMBER = "13839400001";
		SystemConstent.USER_EMAIL = "zhangsan@example.com";
		SystemConstent.CITY_NAME = "周口市";
		// TEMP_FLAG_1 carries two-level picker choices back to a form, so clearing it keeps a
		// choice left by an earlier test from being applied when a form resumes.
		SystemConstent.TEMP_FLAG_1 = "";
	}

	@After
	public void stopServer() {
		server.stop();
	}

	@Test
	public void createNamesTheResumeAndFillsTheOtherSectionsOnlyOncePersonalInformationIsSaved() throws Exception {
		PersonalResumeActivity mine = myResumes();
		mine.cjjl_onClick(null);
		ResumeCreateActivity hub = next(mine, ResumeCreateActivity.class).get();

		hub.jlmc_onClick(null);
		ResumeCreateNameActivity name = next(hub, ResumeCreateNameActivity.class).get();
		((EditText) name.findViewById(R.id.et_jlmc)).setText("安卓开发");
		name.save_onClick(null);
		returned(hub, name);
		assertEquals("安卓开发", text(hub, R.id.tv_jlmc));
		// The row is found by the jlbh from the name screen's result, and later assertions read
		// this same map after further saves, so they depend on it reflecting each section's stored
		// fields.
		Map<String, String> resume = server.records().find("resumes", "jlbh", shadowOf(name).getResultIntent().getStringExtra("jlbh"));
		assertEquals("安卓开发", resume.get("F006"));
		assertEquals("1001", resume.get("owner"));

		hub.qzyx_onClick(null);
		AlertDialog gate = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("简历中个人信息不完整，是否先完善个人信息？", shadowOf(gate).getMessage().toString());
		gate.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The dialog click starts the form asynchronously; peek waits without consuming the
		// intent, leaving it for next() to take.
		Host.waitFor(() -> shadowOf(hub).peekNextStartedActivity() != null);
		ActivityController<ResumeCreateGrxxActivity> form = next(hub, ResumeCreateGrxxActivity.class);
		ResumeCreateGrxxActivity grxx = form.get();
		// The birth date is already filled in before any input.
		assertEquals("1985-03", text(grxx, R.id.tv_csrq));
		grxx.cjgzsj_onClick(null);
		// Month is zero-based, so (2008, 6, 1) becomes 2008-07, which is later asserted as F206.
		pickDate(2008, 6, 1);
		grxx.xjzcs_onClick(null);
		ResumeCreateGrxxXjzcsActivity province = next(grxx, ResumeCreateGrxxXjzcsActivity.class).get();
		pick(province, R.id.city_listview, "河南省");
		pick(next(province, ResumeCreateGrxxXjzcs1Activity.class).get(), R.id.city1_listview, "郑州市");
		// The city pickers hand their choice back through shared static state, not a result, so
		// the form shows 郑州市 only after it is paused and resumed.
		form.pause().resume();
		assertEquals("郑州市", text(grxx, R.id.tv_xjzcs));
		// The household location defaults to CITY_NAME as set in startServer.
		assertEquals("周口市", text(grxx, R.id.tv_hkszd));
		grxx.save_onClick(null);
		returned(hub, grxx);

		// After the save the hub marks personal information complete and F299 reads 20, the same
		// value storedResume gives a finished section.
		assertEquals("完整", text(hub, R.id.tv_grxx_wz));
		assertEquals("张三", resume.get("F203"));
		assertEquals("2008-07", resume.get("F206"));
		assertEquals("郑州市", resume.get("F208"));
		assertEquals("20", resume.get("F299"));

		// 求职意向：从字典中选择
		hub.qzyx_onClick(null);
		// Kept as a controller because pick2 pauses and resumes this form to apply two-level
		// choices.
		ActivityController<ResumeCreateQzyxActivity> qzyxForm = next(hub, ResumeCreateQzyxActivity.class);
		ResumeCreateQzyxActivity qzyx = qzyxForm.get();
		// The work location also defaults to CITY_NAME.
		assertEquals("周口市", text(qzyx, R.id.tv_gzdd));
		qzyx.gzxz_onClick(null);
		pickFor(qzyx, ResumeCreateQzyxGzxzActivity.class, R.id.gzxz_listview, "兼职招聘");
		qzyx.zwlb_onClick(null);
		pick2(qzyxForm, ResumeCreateQzyxZwlbActivity.class, R.id.zwlb_listview, "计算机/互联网",
				ResumeCreateQzyxZwlb1Activity.class, R.id.zwlb1_listview, "测试工程师");
		qzyx.hylb_onClick(null);
		pick2(qzyxForm, ResumeCreateQzyxHylbActivity.class, R.id.hylb_listview, "信息技术",
				ResumeCreateQzyxHylb1Activity.class, R.id.hylb1_listview, "计算机软件");
		assertEquals("测试工程师", text(qzyx, R.id.tv_zwlb));
		assertEquals("计算机软件", text(qzyx, R.id.tv_hylb));
		qzyx.save_onClick(null);
		returned(hub, qzyx);
		// The form reports 3001 with qzyx_wz 完整. No salary was picked, so F311 is stored as 面议.
		assertEquals(3001, shadowOf(qzyx).getResultCode());
		assertEquals("完整", shadowOf(qzyx).getResultIntent().getStringExtra("qzyx_wz"));
		assertEquals("兼职招聘", resume.get("F303"));
		assertEquals("周口市", resume.get("F304"));
		assertEquals("测试工程师", resume.get("F306"));
		assertEquals("计算机软件", resume.get("F307"));
		assertEquals("面议", resume.get("F311"));
		assertEquals("1", resume.get("F321"));

		// 自我评价：10 到 200 个字
		hub.zwpj_onClick(null);
		ResumeCreateZwpjActivity zwpj = next(hub, ResumeCreateZwpjActivity.class).get();
		EditText content = zwpj.findViewById(R.id.et_zwpjnr);
		content.setText("认真负责");
		// Four characters is under the ten-character minimum, so the save is refused with a toast
		// and the screen stays open; the longer text then saves with result 4001.
		zwpj.save_onClick(null);
		assertEquals("自我评价内容太少，不能少于10个字！", ShadowToast.getTextOfLatestToast());
		assertFalse(zwpj.isFinishing());
		content.setText("认真负责，学习能力强，乐于与人合作。");
		zwpj.save_onClick(null);
		returned(hub, zwpj);
		assertEquals(4001, shadowOf(zwpj).getResultCode());
		assertEquals("认真负责，学习能力强，乐于与人合作。", resume.get("F405"));
		assertEquals("20", resume.get("F499"));

		// 再次打开个人信息：显示已存的参加工作时间，原样再存不会抹去它
		hub.grxx_onClick(null);
		ResumeCreateGrxxActivity again = next(hub, ResumeCreateGrxxActivity.class).get();
		assertEquals("2008-07", text(again, R.id.tv_cjgzsj));
		assertEquals("郑州市", text(again, R.id.tv_xjzcs));
		// Saving without changes must keep F206 at 2008-07.
		again.save_onClick(null);
		returned(hub, again);
		assertEquals("2008-07", resume.get("F206"));
	}

	@Test
	public void educationEntryIsAddedWithItsMajorAndDegreeAndListed() throws Exception {
		Map<String, String> resume = storedResume();
		ResumeEditActivity hub = editStoredResume();
		hub.jybj_onClick(null);
		ActivityController<ResumeCreateJybjActivity> list = next(hub, ResumeCreateJybjActivity.class);
		list.get().add_onClick(null);
		ActivityController<ResumeCreateJybjAddActivity> form = next(list.get(), ResumeCreateJybjAddActivity.class);
		ResumeCreateJybjAddActivity add = form.get();
		((EditText) add.findViewById(R.id.et_xxmc)).setText("郑州大学");
		add.kssj_onClick(null);
		pickDate(2004, 8, 1);
		// (2004, 8, 1) with a zero-based month shows as 2004-09-01; unlike the work-start date,
		// this field keeps the day.
		assertEquals("2004-09-01", text(add, R.id.tv_kssj));

		// 二级专业列表的返回回到一级列表，不另开一个表单
		add.zymc_onClick(null);
		ResumeCreateJybjAddZymcActivity majors = next(add, ResumeCreateJybjAddZymcActivity.class).get();
		pick(majors, R.id.zymc_listview, "工学");
		ResumeCreateJybjAddZymc1Activity subMajors = next(majors, ResumeCreateJybjAddZymc1Activity.class).get();
		subMajors.back_onClick(null);
		// Back from the second-level list starts the first-level list again, so that list is taken
		// from the intent subMajors started, not from add.
		majors = next(subMajors, ResumeCreateJybjAddZymcActivity.class).get();
		pick(majors, R.id.zymc_listview, "工学");
		pick(next(majors, ResumeCreateJybjAddZymc1Activity.class).get(), R.id.zymc1_listview, "计算机科学与技术");
		// The chosen major is applied when the form resumes.
		form.pause().resume();
		add.xlxw_onClick(null);
		pickFor(add, ResumeCreateJybjAddXlxwActivity.class, R.id.xlxw_listview, "本科");
		add.save_onClick(null);
		// Saving finishes the form, and the test waits for that before reading the server rows.
		Host.waitFor(() -> add.isFinishing());

		// Entries live in a separate table keyed by the resume's jlbh. Exactly one must exist, and
		// the resume's F599 goes from 0 in storedResume to 20.
		List<Map<String, String>> entries = server.records().where("resumeEducation", "jlbh", "900001");
		assertEquals(1, entries.size());
		assertEquals("郑州大学", entries.get(0).get("F005"));
		assertEquals("计算机科学与技术", entries.get(0).get("F006"));
		assertEquals("本科", entries.get(0).get("F011"));
		assertEquals("2004-09-01", entries.get(0).get("F003"));
		assertEquals("20", resume.get("F599"));

		// Resuming the list is expected to reload it; the wait ends once the adapter holds the one
		// new entry.
		list.pause().resume();
		ListView rows = list.get().findViewById(R.id.jybj_listview);
		Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
		// Backing out of the list reports 5001 with jybj_wz 完整.
		list.get().back_onClick(null);
		assertEquals(5001, shadowOf(list.get()).getResultCode());
		assertEquals("完整", shadowOf(list.get()).getResultIntent().getStringExtra("jybj_wz"));
	}

	@Test
	public void workExperienceIsAddedWithItsPickersAndAnEntryOpensWithItsOwnValues() throws Exception {
		storedResume();
		// The seeded entry gives the list two rows. Its industry and description differ from the
		// values picked below, so opening it shows whether the form uses the entry's own values.
		Map<String, String> old = new LinkedHashMap<String, String>();
		old.put("jlbh", "900001");
		old.put("F002", "1");
		old.put("F003", "周口市华昌纺织有限公司");
		old.put("F006", "纺织/服装");
		old.put("F021", "负责生产管理系统的开发与维护。");
		server.records().table("resumeWork").add(old);
		ResumeEditActivity hub = editStoredResume();
		hub.gzjy_onClick(null);
		ActivityController<ResumeCreateGzjyActivity> list = next(hub, ResumeCreateGzjyActivity.class);
		list.get().add_onClick(null);
		ActivityController<ResumeCreateGzjyAddActivity> form = next(list.get(), ResumeCreateGzjyAddActivity.class);
		ResumeCreateGzjyAddActivity add = form.get();
		((EditText) add.findViewById(R.id.et_gsmc)).setText("河南软件有限公司");
		add.zwlb_onClick(null);
		pick2(form, ResumeCreateGzjyAddZwlbActivity.class, R.id.zwlb_listview, "计算机/互联网",
				ResumeCreateGzjyAddZwlb1Activity.class, R.id.zwlb1_listview, "测试工程师");
		// Picking a job category also fills the job-title field, which is why F011 and F012 both
		// end up as 测试工程师.
		assertEquals("测试工程师", text(add, R.id.et_zwmc));
		add.hylb_onClick(null);
		pick2(form, ResumeCreateGzjyAddHylbActivity.class, R.id.hylb_listview, "信息技术",
				ResumeCreateGzjyAddHylb1Activity.class, R.id.hylb1_listview, "计算机软件");
		add.gsgm_onClick(null);
		pickFor(add, ResumeCreateGzjyAddGsgmActivity.class, R.id.gsgm_listview, "100-499人");
		add.zwxj_onClick(null);
		pickFor(add, ResumeCreateGzjyAddZwxjActivity.class, R.id.zwxj_listview, "4500-6000元");
		add.gzms_onClick(null);
		ResumeCreateGzjyAddGzmsActivity gzms = next(add, ResumeCreateGzjyAddGzmsActivity.class).get();
		((EditText) gzms.findViewById(R.id.et_gzms)).setText("负责手机应用的测试与发布。");
		// The description editor returns its text as a result, so that result is handed back to
		// add before saving.
		gzms.back_onClick(null);
		returned(add, gzms);
		add.save_onClick(null);
		Host.waitFor(() -> add.isFinishing());

		// Index 1 is the new entry; index 0 is the one seeded above.
		Map<String, String> saved = server.records().where("resumeWork", "jlbh", "900001").get(1);
		assertEquals("河南软件有限公司", saved.get("F003"));
		assertEquals("100-499人", saved.get("F005"));
		assertEquals("计算机软件", saved.get("F006"));
		assertEquals("测试工程师", saved.get("F011"));
		assertEquals("测试工程师", saved.get("F012"));
		assertEquals("4500-6000元", saved.get("F016"));
		assertEquals("负责手机应用的测试与发布。", saved.get("F021"));

		// 打开已有的一条：显示它自己的行业（不套用上次的选择），工作描述编辑器带着原有的描述
		list.pause().resume();
		ListView rows = list.get().findViewById(R.id.gzjy_listview);
		// Two rows are expected: the seeded entry and the new one.
		Host.waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
		rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
		ResumeCreateGzjyAddActivity edit = next(list.get(), ResumeCreateGzjyAddActivity.class).get();
		assertEquals("纺织/服装", text(edit, R.id.tv_hylb));
		edit.gzms_onClick(null);
		ResumeCreateGzjyAddGzmsActivity editor = next(edit, ResumeCreateGzjyAddGzmsActivity.class).get();
		assertEquals("负责生产管理系统的开发与维护。", text(editor, R.id.et_gzms));

		list.get().back_onClick(null);
		// Backing out of the list reports 7001 with gzjy_wz 完整.
		assertEquals(7001, shadowOf(list.get()).getResultCode());
		assertEquals("完整", shadowOf(list.get()).getResultIntent().getStringExtra("gzjy_wz"));
	}

	@Test
	public void requiredFieldsLeftEmptyAreRefusedWithTheirMessages() throws Exception {
		storedResume();
		ResumeEditActivity edit = editStoredResume();
		edit.gzjy_onClick(null);
		ResumeCreateGzjyActivity list = next(edit, ResumeCreateGzjyActivity.class).get();
		list.add_onClick(null);
		ResumeCreateGzjyAddActivity add = next(list, ResumeCreateGzjyAddActivity.class).get();
		((EditText) add.findViewById(R.id.et_gsmc)).setText("河南软件有限公司");
		((TextView) add.findViewById(R.id.tv_hylb)).setText("计算机软件");
		add.save_onClick(null);
		assertEquals("请选择公司规模！", ShadowToast.getTextOfLatestToast());
		((TextView) add.findViewById(R.id.tv_gsgm)).setText("100-499人");
		add.save_onClick(null);
		assertEquals("请选择职位类别！", ShadowToast.getTextOfLatestToast());
		assertFalse(add.isFinishing());
		// Neither refused save may create a resumeWork row.
		assertTrue(server.records().where("resumeWork", "jlbh", "900001").isEmpty());
		// 保存被拒后返回：填了的内容还没保存，先问一声，不直接关掉
		add.back_onClick(null);
		assertFalse(add.isFinishing());

		PersonalResumeActivity mine = myResumes();
		mine.cjjl_onClick(null);
		ResumeCreateActivity create = next(mine, ResumeCreateActivity.class).get();
		create.grxx_onClick(null);
		ResumeCreateGrxxActivity grxx = next(create, ResumeCreateGrxxActivity.class).get();
		((EditText) grxx.findViewById(R.id.et_lxfs)).setText("");
		grxx.save_onClick(null);
		assertEquals("联系方式不能为空！", ShadowToast.getTextOfLatestToast());
		assertFalse(grxx.isFinishing());
		// Back after a refused save also keeps this form open.
		grxx.back_onClick(null);
		assertFalse(grxx.isFinishing());
	}

	@Test
	public void editRenamesAndUpdatesEachSectionFromItsStoredValues() throws Exception {
		Map<String, String> resume = storedResume();
		ResumeEditActivity hub = editStoredResume();

		hub.jlmc_onClick(null);
		ResumeEditNameActivity name = next(hub, ResumeEditNameActivity.class).get();
		((EditText) name.findViewById(R.id.et_jlmc)).setText("高级Java开发");
		name.save_onClick(null);
		returned(hub, name);
		assertEquals("高级Java开发", text(hub, R.id.tv_jlmc));
		assertEquals("高级Java开发", resume.get("F006"));

		hub.grxx_onClick(null);
		ResumeEditGrxxActivity grxx = next(hub, ResumeEditGrxxActivity.class).get();
		// The edit form fills in asynchronously, so editing waits until the stored name appears.
		Host.waitFor(() -> "张三".equals(text(grxx, R.id.et_xm)));
		assertEquals("2008-07", text(grxx, R.id.tv_cjgzsj));
		((EditText) grxx.findViewById(R.id.et_lxfs)).setText("13900000002");
		grxx.save_onClick(null);
		returned(hub, grxx);
		assertEquals("13900000002", resume.get("F209"));
		// F206 was not edited and must still read 2008-07.
		assertEquals("2008-07", resume.get("F206"));

		hub.qzyx_onClick(null);
		ResumeEditQzyxActivity qzyx = next(hub, ResumeEditQzyxActivity.class).get();
		// tv_zwlb is expected to show the stored F306 value once loading finishes.
		Host.waitFor(() -> "计算机软件".equals(text(qzyx, R.id.tv_zwlb)));
		qzyx.qwxj_onClick(null);
		pickFor(qzyx, ResumeCreateQzyxQwxjActivity.class, R.id.qwxj_listview, "6000-8000元");
		qzyx.save_onClick(null);
		returned(hub, qzyx);
		assertEquals("6000-8000元", resume.get("F311"));
		// Only the salary changed, so F306 keeps its stored value.
		assertEquals("计算机软件", resume.get("F306"));

		hub.zwpj_onClick(null);
		ResumeEditZwpjActivity zwpj = next(hub, ResumeEditZwpjActivity.class).get();
		// Waits until the editor shows the stored F405 text before replacing it.
		Host.waitFor(() -> resume.get("F405").equals(text(zwpj, R.id.et_zwpjnr)));
		((EditText) zwpj.findViewById(R.id.et_zwpjnr)).setText("八年开发经验，带过三人小组。");
		zwpj.save_onClick(null);
		returned(hub, zwpj);
		assertEquals("八年开发经验，带过三人小组。", resume.get("F405"));
		assertEquals("完整", text(hub, R.id.tv_zwpj_wz));

		// 重新打开的我的简历列出新名称
		View row = row(myResumes(), R.id.jlzx_listview, "900001");
		assertEquals("高级Java开发", ((TextView) row.findViewById(R.id.tv_jlmc)).getText().toString());
	}

	@Test
	public void previewShowsTheStoredResumeFromMyResumesAndFromMyApplications() throws Exception {
		storedResume();
		PersonalResumeActivity mine = myResumes();
		row(mine, R.id.jlzx_listview, "900001").findViewById(R.id.ll_preview).performClick();
		ResumePreviewActivity preview = next(mine, ResumePreviewActivity.class).get();
		Host.waitFor(() -> "张三".equals(text(preview, R.id.tv_xm)));
		assertEquals("郑州市", text(preview, R.id.tv_xjzd));
		assertEquals("全职招聘", text(preview, R.id.tv_gzxz));
		assertEquals("计算机软件", text(preview, R.id.tv_qwzy));
		assertEquals("踏实肯干，善于沟通，八年开发经验。", text(preview, R.id.tv_zwpj));

		// 申请职位时所列的简历也可预览
		PostAppliedActivity apply = Robolectric.buildActivity(PostAppliedActivity.class,
				new Intent().putExtra("zpqybh", "3001").putExtra("zpzwbh", "4001").putExtra("fbzwbh", "5001")).setup().get();
		row(apply, R.id.grjl_listview, "900001").findViewById(R.id.tv_yulan).performClick();
		ResumePreviewActivity fromApply = next(apply, ResumePreviewActivity.class).get();
		Host.waitFor(() -> "张三".equals(text(fromApply, R.id.tv_xm)));
		assertEquals("踏实肯干，善于沟通，八年开发经验。", text(fromApply, R.id.tv_zwpj));
	}

	@Test
	public void setupMakesTheResumeNotPublic() throws Exception {
		Map<String, String> resume = storedResume();
		PersonalResumeActivity mine = myResumes();
		row(mine, R.id.jlzx_listview, "900001").findViewById(R.id.ll_setup).performClick();
		ResumeSetupActivity setup = next(mine, ResumeSetupActivity.class).get();
		((TextView) setup.findViewById(R.id.cb_bgk)).performClick();
		setup.setup_onClick(null);
		Host.waitFor(() -> "设置成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("2", resume.get("F021"));
	}

	/** 张三（1001）已存的一份简历 900001：个人信息、求职意向、自我评价齐全 */
	private Map<String, String> storedResume() {
		// Flat key/value pairs read two at a time below, so the array must have an even length or
		// the loop reads past its end.
		String[] keysAndValues = { "jlbh", "900001", "owner", "1001", "F006", "Java开发", "F021", "1", "F041", "60",
				"F299", "20", "F399", "20", "F499", "20", "F599", "0", "F799", "0",
				"F202", "1", "F203", "张三", "F204", "男", "F205", "1985-03", "F206", "2008-07", "F207", "周口市", "F208", "郑州市",
				"F209", "13839400001", "F210", "zhangsan@example.com", "F302", "1", "F303", "全职招聘", "F304", "周口市",
				"F306", "计算机软件", "F307", "互联网/电子商务", "F311", "面议", "F316", "我目前在职，正考虑换个新环境", "F321", "1",
				"F402", "1", "F403", "自我评价", "F405", "踏实肯干，善于沟通，八年开发经验。" };
		Map<String, String> resume = new LinkedHashMap<String, String>();
		for (int i = 0; i < keysAndValues.length; i += 2) {
			resume.put(keysAndValues[i], keysAndValues[i + 1]);
		}
		// The returned map is the row added to the server, so tests check it after the app saves.
		server.records().table("resumes").add(resume);
		return resume;
	}

	/** 如程序所走：就业招聘（首页所开）→ 我的简历，等简历列表（2411101）载入 */
	private static PersonalResumeActivity myResumes() throws Exception {
		// Starting from the job-recruitment screen means PersonalResumeActivity gets the intent
		// the app itself builds.
		JobRecruitmentActivity jobs = Robolectric.buildActivity(JobRecruitmentActivity.class).setup().get();
		jobs.grqz_onClick(null);
		PersonalResumeActivity mine = next(jobs, PersonalResumeActivity.class).get();
		ListView list = mine.findViewById(R.id.jlzx_listview);
		// Until the adapter is set the list has no rows to click.
		Host.waitFor(() -> list.getAdapter() != null);
		return mine;
	}

	/** 等 screen 的列表载入，返回简历 jlbh 那一行 */
	private static View row(Activity screen, int listId, String jlbh) throws Exception {
		ListView list = screen.findViewById(listId);
		Host.waitFor(() -> list.getAdapter() != null);
		// Rows are built fresh through the adapter rather than read from the screen, so rows
		// outside the visible area are found too; they are matched on tv_jlbh text.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (jlbh.equals(((TextView) row.findViewById(R.id.tv_jlbh)).getText().toString())) {
				return row;
			}
		}
		throw new AssertionError("no resume " + jlbh);
	}

	/** 我的简历中点简历 900001 的“编辑”，启动简历修改 */
	private static ResumeEditActivity editStoredResume() throws Exception {
		PersonalResumeActivity mine = myResumes();
		row(mine, R.id.jlzx_listview, "900001").findViewById(R.id.ll_edit).performClick();
		return next(mine, ResumeEditActivity.class).get();
	}

	/** 启动 from 最近启动的画面（应为 cls），如宿主所做 */
	private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> cls) {
		// getNextStartedActivity removes the intent it returns, so each call takes the next
		// started screen in order; if nothing was started the intent is null and the next line
		// throws.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		// setup() runs create, start and resume, so the screen is ready before it is returned.
		return Robolectric.buildActivity(cls, intent).setup();
	}

	/** 等 child 结束，把它的结果交回 from */
	private static void returned(Activity from, Activity child) throws Exception {
		Host.waitFor(() -> child.isFinishing());
		// Robolectric matches the child's starting intent to the request the parent made and calls
		// the parent's onActivityResult with the child's result code and data.
		shadowOf(from).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
	}

	/** 等列表载入，点显示 text 的一行 */
	private static void pick(Activity picker, int listId, String text) throws Exception {
		ListView list = picker.findViewById(listId);
		Host.waitFor(() -> list.getAdapter() != null);
		// The first row showing text anywhere in its views is clicked, with its position passed as
		// both position and id.
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			View row = list.getAdapter().getView(i, null, list);
			if (shows(row, text)) {
				list.performItemClick(row, i, i);
				return;
			}
		}
		throw new AssertionError("no row " + text);
	}

	/** 以结果返回的一级选择：form 打开的 cls 中点 text，结果交回 form */
	private static <T extends Activity> void pickFor(Activity form, Class<T> cls, int listId, String text) throws Exception {
		// The picker must be the screen form started last; its result is delivered back to form
		// after it finishes.
		T picker = next(form, cls).get();
		pick(picker, listId, text);
		returned(form, picker);
	}

	/** 两级选择：一级列表点 item，它打开的二级列表点 subItem；选择经 TEMP_DATA/TEMP_FLAG_1 在 form 回到前台时落下 */
	private static void pick2(ActivityController<? extends Activity> form, Class<? extends Activity> first, int firstList, String item,
			Class<? extends Activity> second, int secondList, String subItem) throws Exception {
		// The first-level list starts the second; the form pause and resume at the end is what
		// applies the choice.
		Activity level1 = next(form.get(), first).get();
		pick(level1, firstList, item);
		pick(next(level1, second).get(), secondList, subItem);
		form.pause().resume();
	}

	/** 在打开的日期对话框中选定日期（month 从 0 数起） */
	private static void pickDate(int year, int month, int day) throws Exception {
		// Waits until the dialog is showing, because the click that opens it may not show it at
		// once.
		Host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog && ShadowDialog.getLatestDialog().isShowing());
		DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// With zero-based months, (2008, 6, 1) means 1 July 2008.
		dialog.updateDate(year, month, day);
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The chosen date is in place only once the dialog has closed.
		Host.waitFor(() -> !dialog.isShowing());
	}

	/**
	 * Searches depth-first and matches exact text only, so a row holding 工学 does not match a
	 * search for 学.
	 */
	private static boolean shows(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return true;
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (shows(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	private static String text(Activity activity, int id) {
		// EditText extends TextView, so this reads input fields and labels alike; any other view
		// type causes a ClassCastException.
		return ((TextView) activity.findViewById(id)).getText().toString();
	}
}
