/*
 * Asks the user for a numeric invitation code in a fixed-size card with a reward title, an input
 * box, a confirm button and a close button, and passes a non-empty, trimmed code to an
 * OnInviteLintener. DialogLayout builds the views from drawables obtained through resourceManager
 * and writes the outer width and height. trimView reads those values to size the window, so the
 * layout must be constructed first. The constructor finds the views by id after setContentView and
 * wires both buttons, and show(String) displays the dialog, sets the title text and asks for the
 * soft keyboard. The dialog is not cancelable, so it closes only through its buttons or an outside
 * dismiss() call.
 */
package com.news.core.ui.dialog;

import android.annotation.SuppressLint;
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

@SuppressLint("DefaultLocale")
public class AppInviteInputDialog2 extends Dialog
{
	private RelativeLayout backLayout;
	private OnInviteLintener inviteListener;
	private EditText inviteEdit;
	private SpecialButton confirmBtn;
	private SpecialButton cancelBtn;
	/**
	 * The title text view; the text DialogLayout gives it is overwritten on every show call.
	 */
	private TextView money;
	/**
	 * Window size copied from the card's calculationX(850) by calculationY(995), set in
	 * DialogLayout and applied by trimView.
	 */
	private int  width, height;
	

	@SuppressLint("SetTextI18n")
	public AppInviteInputDialog2(final Context context)
	{
		super(context);
		init();
		setContentView(new DialogLayout(context));
		backLayout = (RelativeLayout) findViewById(DialogLayout.back_id);
		inviteEdit = (EditText) findViewById(DialogLayout.inviteEdit_id);
		confirmBtn = (SpecialButton) findViewById(DialogLayout.confirmBtn_id);
		cancelBtn = (SpecialButton) findViewById(DialogLayout.cancelBtn_id);
		money = (TextView) findViewById(DialogLayout.title_id);
		trimView();
		confirmBtn.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String content = inviteEdit.getText().toString().trim();
				// The entry is trimmed first, so an all-space entry counts as empty and only gets
				// a toast. With no listener set, a non-empty code leaves the dialog open as well.
				if(TextUtils.isEmpty(content))
				{
					Toast.makeText(getContext(), "邀请码不能为空", Toast.LENGTH_SHORT).show();
				}else if(inviteListener != null)
				{
					IOUtil.hideSoftInputFromWindow(context, v);
					// The listener runs before dismiss(), while the dialog is still showing.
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
				// Hides the keyboard using the close button's window token, which belongs to this
				// dialog's window, then closes.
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
		private static final int title_id = 11008;

		public DialogLayout(Context context)
		{
			super(context);
			AppInviteInputDialog2.this.width = calculationX(850);
			AppInviteInputDialog2.this.height = calculationY(995);
			
			RelativeLayout back = new RelativeLayout(context);
			back.setId(back_id);
			// Inside DialogLayout, backLayout is the field inherited from ParentLayout, not the
			// outer field of the same name, which is later set to this 850 by 995 card.
			RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(calculationX(850), calculationY(995));
			backLayout.addView(back, backParams);

			// 上半部分
			RelativeLayout topLayout = new RelativeLayout(context);
			topLayout.setId(topLayout_id);
			GeometryHelper.setBackground(topLayout, resourceManager.getDrawable("invite_back"));
			RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(calculationX(754), calculationY(663));
			topParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			// The top panel spans 148 to 811 vertically (148 + 663). The 111-high confirm button,
			// aligned to the bottom, occupies 884 to 995, leaving a gap between the two.
			topParams.setMargins(0, calculationY(148), 0, 0);
			back.addView(topLayout, topParams);

			Drawable confirm_drawable = resourceManager.getDrawable("invite_confirm");
			Drawable close_drawable = resourceManager.getDrawable("invite_close");

			// title
			TextView tv_title = new TextView(context);
			tv_title.setId(title_id);
			tv_title.setText("500金币");
			tv_title.setTextColor(Color.rgb(229, 60, 75));
			tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(80));
			tv_title.getPaint().setFakeBoldText(true);
			RelativeLayout.LayoutParams tvTitlePara = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			tvTitlePara.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			tvTitlePara.setMargins(0, calculationY(160), 0, 0);
			topLayout.addView(tv_title, tvTitlePara);

			inviteEdit = new EditText(context);
			inviteEdit.setId(inviteEdit_id);
			inviteEdit.setGravity(Gravity.CENTER );
			inviteEdit.setPadding(0, 0, 0, 0);
			inviteEdit.setHint("请输入8位邀请码");
			inviteEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX, calculationX(45));
			inviteEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(8)});
			inviteEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
			Drawable inviteEdit_drawable = GeometryHelper.createRectangle(0, 0, new float[] { 0, 0, 0, 0, 0, 0, 0, 0 }, 0);
			GeometryHelper.setBackground(inviteEdit, inviteEdit_drawable);
			RelativeLayout.LayoutParams inviteEdit_params = new RelativeLayout.LayoutParams(calculationX(365), calculationY(98));
			inviteEdit_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			// The box starts 430 below the top panel's top and is 98 high, so it runs from 430 to
			// 528 inside the 663-high panel.
			inviteEdit_params.setMargins(0,calculationY(430), 0, 0);
			topLayout.addView(inviteEdit, inviteEdit_params);

			// 确定
			confirmBtn = new SpecialButton(context);
			confirmBtn.setId(confirmBtn_id);
			GeometryHelper.setBackground(confirmBtn, confirm_drawable);
			RelativeLayout.LayoutParams confirmBtn_params = new RelativeLayout.LayoutParams(calculationX(451), calculationY(111));
			confirmBtn_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
			confirmBtn_params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
			back.addView(confirmBtn, confirmBtn_params);

			// 取消
			cancelBtn = new SpecialButton(context);
			cancelBtn.setId(cancelBtn_id);
			GeometryHelper.setBackground(cancelBtn, close_drawable);
			// The 66 by 66 close button has no vertical rule, so it sits at the card's top-right
			// corner, above the top panel's 148 margin.
			RelativeLayout.LayoutParams cancelBtn_params = new RelativeLayout.LayoutParams(calculationX(66), calculationY(66));
			cancelBtn_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
			back.addView(cancelBtn, cancelBtn_params);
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
	 * Goes through show(String) so the title is always set; with no amount given, it reads "0金币".
	 */
	@Override
	public void show() {
		show("0金币");
	}

	/**
	 * showSoftInput needs the input box to be in a shown, focused window, so the keyboard request
	 * follows super.show() and is handed to ThreadLoader.runOnUiThread with 200 as its second
	 * argument. The title is set after both.
	 */
	public void show(String goldCount) {
		super.show();
		ThreadLoader.runOnUiThread(new ThreadLoader.ThreadTask()
		{
			@Override
			public void doInBackground(Object... params) throws Exception
			{
				showKeyboard(getContext(), inviteEdit);
			}
		}, 200);
		money.setText(goldCount);
	}

	@Override
	public void dismiss() {
		super.dismiss();
	}

	public void setOnInviteListener(OnInviteLintener listener) {
		this.inviteListener = listener;
	}
	
	public interface OnInviteLintener
	{
		public void confirm(String invitecode);
	}
}
