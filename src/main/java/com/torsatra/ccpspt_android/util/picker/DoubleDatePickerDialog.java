/*
 * Wraps a single DatePicker in an AlertDialog that is itself the click listener for the confirm
 * and long-term buttons. Cancel gets a null listener, so it only dismisses. Confirm reports the
 * picked date to the callback. Long-term writes LONG_TERM into the target view and never calls the
 * callback, so a listener learns nothing about that choice.
 */
package com.torsatra.ccpspt_android.util.picker;

import com.torsatra.ccpspt_android_zk.R;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

/**
 * 日期选择对话框（有效期限）
 * “确定”把选中的日期交给监听器；允许长期有效时另有“长期有效”按钮，把“长期有效”写入目标文本框
 * @category com.torsatra.ccpspt_android.util.picker
 *
 */
public class DoubleDatePickerDialog extends AlertDialog implements DialogInterface.OnClickListener {
	/** 长期有效 */
	private static final String LONG_TERM = "长期有效";

	private final DatePicker mDatePickerStart;
	private final OnDateSetListener mCallBack;
	private final TextView mTargetView;

	/**
	 * 日期选定监听
	 */
	public interface OnDateSetListener {
		/**
		 * @param startDatePicker 日期控件
		 * @param startYear 年
		 * @param startMonthOfYear 月（从0开始）
		 * @param startDayOfMonth 日
		 */
		void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth);
	}

	/**
	 * @param context
	 * @param theme 对话框主题，0为默认
	 * @param callBack 日期选定监听
	 * @param year 初始年
	 * @param monthOfYear 初始月（从0开始）
	 * @param dayOfMonth 初始日
	 * @param longTermAllowed 是否提供“长期有效”选项
	 * @param targetView 选择“长期有效”时写入的文本框
	 */
	public DoubleDatePickerDialog(Context context, int theme, OnDateSetListener callBack, int year,
			int monthOfYear, int dayOfMonth, boolean longTermAllowed, TextView targetView) {
		super(context, theme);
		mCallBack = callBack;
		mTargetView = targetView;

		// Buttons must be added before the dialog is shown; the neutral button exists only when
		// longTermAllowed is true.
		setButton(BUTTON_POSITIVE, "确定", this);
		if (longTermAllowed) {
			setButton(BUTTON_NEUTRAL, LONG_TERM, this);
		}
		setButton(BUTTON_NEGATIVE, "取消", (DialogInterface.OnClickListener) null);

		View view = LayoutInflater.from(getContext()).inflate(R.layout.date_picker_dialog, null);
		setView(view);
		mDatePickerStart = (DatePicker) view.findViewById(R.id.datePickerStart);
		// A null change listener means nothing reacts until a button is pressed.
		mDatePickerStart.init(year, monthOfYear, dayOfMonth, null);
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == BUTTON_POSITIVE) {
			if (mCallBack != null) {
				// Clearing focus commits any value typed into the picker's fields before it is
				// read. For March the callback receives month 2.
				mDatePickerStart.clearFocus();
				mCallBack.onDateSet(mDatePickerStart, mDatePickerStart.getYear(),
						mDatePickerStart.getMonth(), mDatePickerStart.getDayOfMonth());
			}
		} else if (which == BUTTON_NEUTRAL) {
			if (mTargetView != null) {
				mTargetView.setText(LONG_TERM);
			}
		}
	}
}
