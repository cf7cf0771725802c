/*
 * Asks the user for a numeric invitation code in a fixed-size card with a title, an input box and
 * confirm/cancel buttons, and passes a non-empty, trimmed code to an OnInviteLintener. The inner
 * DialogLayout builds the views and also writes the outer width and height. trimView reads those
 * values to size the window, so it must run after the layout is constructed, or the window would
 * get a size of zero. After setContentView, the constructor finds the views by their fixed ids and
 * wires the buttons, and show() raises the soft keyboard for the input box. The dialog is not
 * cancelable, so it closes only through the two buttons or an outside dismiss() call.
 */
package com.news.core.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.news.core.framwork.ui.GeometryHelper;
import com.news.core.framwork.ui.ParentLayout;
import com.news.core.framwork.ui.SpecialButton;
import com.news.core.utils.IOUtil;
import com.news.core.utils.ThreadLoader;

public class AppInviteInputDialog extends Dialog
{
	/**
	 * Assigned from findViewById(back_id), so it holds the fixed-size card container. Inside
	 * DialogLayout the name backLayout resolves to the field inherited from ParentLayout instead,
	 * and that is where the card is added.
	 */
	private RelativeLayout backLayout;
	private OnInviteLintener inviteListener;
	private EditText inviteEdit;
	private SpecialButton confirmBtn;
	private SpecialButton cancelBtn;
	/**
	 * Window size for trimView, copied from the card's calculationX(855) by calculationY(546 + 20)
	 * so the window matches the card exactly.
	 */
	private int  width, height;
	

	public AppInviteInputDialog(final Context context)
	{
		super(context);
		init();
		setContentView(new DialogLayout(context));
		backLayout = (RelativeLayout) findViewById(DialogLayout.back_id);
		inviteEdit = (EditText) findViewById(DialogLayout.inviteEdit_id);
		confirmBtn = (SpecialButton) findViewById(DialogLayout.confirmBtn_id);
		cancelBtn = (SpecialButton) findViewById(DialogLayout.cancelBtn_id);
		trimView();
		confirmBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Surrounding spaces are dropped, so "  12345678 " is passed on as "12345678" and
				// an all-space entry counts as empty.
				String content = inviteEdit.getText().toString().trim();
				// An empty code only shows a toast and keeps the dialog open. A non-empty code
				// with no listener set also leaves it open, since neither branch runs.
				if(TextUtils.isEmpty(content))
				{
					Toast.makeText(getContext(), "邀请码不能为空", Toast.LENGTH_SHORT).show();
				}else if(inviteListener != null)
				{
					IOUtil.hideSoftInputFromWindow(context, v);
					// The listener runs before dismiss(), so it sees the dialog still showing.
					inviteListener.confirm(content);
					dismiss();
				}
			}
		});
		cancelBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Hides the keyboard using the cancel button's window token, which belongs to this
				// dialog's window, before closing.
				InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
				dismiss();
			}
		});
	}

	private class DialogLayout extends ParentLayout
	{
		private static final int back_id = 11001;
		private static final int topLayout_id = 11002;
		private static final int buttomLayout_id = 11003;
		private static final int inviteEdit_id = 11004;
		private static final int confirmBtn_id = 11005;
		private static final int line_id = 11006;
		private static final int cancelBtn_id = 11007;

		public DialogLayout(Context context)
		{
			super(context);
			AppInviteInputDialog.this.width = calculationX(855);
			AppInviteInputDialog.this.height = calculationY(546  + 20);
			float radius = calculationX(21);
			
			RelativeLayout back = new RelativeLayout(context);
			back.setId(back_id);
			// The card is 855 by 566 units. A 426-high top panel plus a 140-high bottom bar
			// aligned to the bottom meet with no gap, since 426 + 140 = 566.
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(calculationX(855), calculationY(546 + 20));
			backLayout.addView(back, backParams);

			// 上半部分
			RelativeLayout topLayout = new RelativeLayout(context);
			topLayout.setId(topLayout_id);
			// Here radius fills the first four entries of the corner array, and in the bottom
			// bar's array it fills the last four, so the card's rounded corners are split between
			// the two panels.
			GeometryHelper.setBackground(topLayout, GeometryHelper.createRectangle(0, 0, new float[] { radius, radius, radius, radius, 0, 0, 0, 0 }, 0xffffffff));
			RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, calculationY(426));
			back.addView(topLayout, topParams);

			TextView lable = new TextView(context);
			lable.setText("填写邀请码");
			lable.setTextColor(Color.rgb(51, 51, 51));
			lable.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
			RelativeLayout.LayoutParams lableParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lableParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			lableParams.setMargins(0, calculationY(47 + 20), 0, 0);
			topLayout.addView(lable, lableParams);

			// 填写邀请码
			inviteEdit = new EditText(context);
			inviteEdit.setId(inviteEdit_id);
			inviteEdit.setGravity(Gravity.CENTER_VERTICAL);
			inviteEdit.setPadding(calculationX(44), 0, 0, 0);
			inviteEdit.setHint("请输入8位邀请码");
			inviteEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
			// Caps entry at 8 characters and asks for a number keyboard; confirm still accepts any
			// shorter non-empty code.
			inviteEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			inviteEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			int inviteEditRadius = calculationX(1);
			Drawable inviteEdit_drawable = GeometryHelper.createRectangle(inviteEditRadius, Color.rgb(223, 223, 223), new float[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 0);
			GeometryHelper.setBackground(inviteEdit, inviteEdit_drawable);
			RelativeLayout.LayoutParams inviteEdit_params = new RelativeLayout.LayoutParams(calculationX(713 + 9), calculationY(140));
			inviteEdit_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			inviteEdit_params.setMargins(0, calculationY(187), 0, 0);
			topLayout.addView(inviteEdit, inviteEdit_params);

			// 下半部分
			RelativeLayout buttomLayout = new RelativeLayout(context);
			buttomLayout.setId(buttomLayout_id);
			GeometryHelper.setBackground(buttomLayout, GeometryHelper.createRectangle(0, 0, new float[] { 0, 0, 0, 0, radius, radius, radius, radius }, Color.rgb(236, 236, 236)));
			RelativeLayout.LayoutParams buttomParams = new RelativeLayout.LayoutParams(-1, calculationY(140));
			buttomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			back.addView(buttomLayout, buttomParams);

			// 确定
			confirmBtn = new SpecialButton(context);
			confirmBtn.setId(confirmBtn_id);
			confirmBtn.setText("确定");
			confirmBtn.setTextColor(Color.rgb(102,102,102));
			confirmBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			confirmBtn.setBackgroundColor(0);
			// The two 427-wide buttons and the 1-wide white divider between them total 855, the
			// card's width. The divider sits RIGHT_OF confirm, and cancel sits RIGHT_OF the
			// divider.
			RelativeLayout.LayoutParams confirmBtn_params = new RelativeLayout.LayoutParams(calculationX(427), LayoutParams.MATCH_PARENT);
			buttomLayout.addView(confirmBtn, confirmBtn_params);

			// 分隔线
			RelativeLayout line = new RelativeLayout(context);
			line.setId(line_id);
			line.setBackgroundColor(Color.rgb(255, 255, 255));
			RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(calculationY(1), LayoutParams.MATCH_PARENT);
			lineParams.addRule(RelativeLayout.RIGHT_OF, confirmBtn_id);
			buttomLayout.addView(line, lineParams);

			// 取消
			cancelBtn = new SpecialButton(context);
			cancelBtn.setId(cancelBtn_id);
			cancelBtn.setText("取消");
			cancelBtn.setTextColor(Color.rgb(102,102,102));
			cancelBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(42));
			cancelBtn.setBackgroundColor(0);
			RelativeLayout.LayoutParams cancelBtn_params = new RelativeLayout.LayoutParams(calculationX(427), LayoutParams.MATCH_PARENT);
			cancelBtn_params.addRule(RelativeLayout.RIGHT_OF, line_id);
			buttomLayout.addView(cancelBtn, cancelBtn_params);
		}
	}

	private void init()
	{
		getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
		getWindow().setDimAmount(0.5F);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().getDecorView().setPadding(0, 0, 0, 0);
		setCancelable(false);
	}

	private void trimView()
	{
		WindowManager.LayoutParams params = getWindow().getAttributes();
		params.gravity = Gravity.CENTER;
		params.width = width;
		params.height = height;
		getWindow().setAttributes(params);
	}
	
	private void showKeyboard(Context context, View mEditText) {
		InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(mEditText, 0);
	}
	
	/**
	 * showSoftInput needs the input box to be in a shown, focused window. The request therefore
	 * follows super.show() and is handed to ThreadLoader.runOnUiThread with 200 as its second
	 * argument rather than being called inline.
	 */
	@Override
	public void show()
	{
		super.show();
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
		{
			@Override
			public void doInBackground(Object... params) throws Exception
			{
				showKeyboard(getContext(), inviteEdit);
			}
		}, 200);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	/**
	 * Replaces any earlier listener, since only one is kept.
	 */
	public void setOnInviteListener(OnInviteLintener listener) {
		this.inviteListener = listener;
	}
	
	public interface OnInviteLintener
	{
		public void confirm(String invitecode);
	}
}
