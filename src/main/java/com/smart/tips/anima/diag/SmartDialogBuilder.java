/*
 * Builds a full-screen animated alert dialog from the smart_anima_diag layout and hands out one
 * shared instance per Context. init inflates the layout and keeps its views in fields. The with*
 * and setButton* methods change those views and return this, so calls can be chained. show hides
 * the title panel when the title is empty. The show listener then runs the chosen Effectstype
 * animation on the root layout, falling back to Slidetop. Tapping the root layout dismisses the
 * dialog, and dismiss sets both buttons back to GONE.
 */
package com.smart.tips.anima.diag;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cynonex.smart.sdk.R;

public class SmartDialogBuilder extends Dialog implements DialogInterface {
	/**
	 * ARGB hex strings used by toDefault; the first two hex digits are alpha.
	 */
	final private String defDialogColor = "#FFE74C3C";
	final private String defDividerColor = "#11000000";
	final private String defMsgColor = "#FFFFFFFF";
	final private String defTextColor = "#FFFFFFFF";

	private View mDialogView;
	private View mDivider;
	private TextView mTitle;
	private TextView mMessage;
	private ImageView mIcon;
    private RelativeLayout mRlinearLayoutView;
	LinearLayout mLinearLayoutView;
	private Button mButton1;
	private Button mButton2;
	/**
	 * Stays null until withEffect is called. onShow then sets it to Slidetop for this instance.
	 */
	Effectstype type = null;
	
	//volatile 声明 防止指令重排序
	  public volatile static  SmartDialogBuilder  instance;
	  /**
	   * getInstance compares this field with its argument by reference to decide whether to build
	   * a new dialog.
	   */
	  private Context ownerContext;
      //Double check locking的实现
		public static SmartDialogBuilder  getInstance(Context ctx )
		{
			 
			// Later calls with the same ctx return the same dialog; a call with another ctx (a new
			// activity) builds a new one for it. release() clears the reference.
			if(null==instance || instance.ownerContext != ctx)
			{
				//保证只有一个线程执行,，第二次判断
				synchronized(SmartDialogBuilder.class){
					if(null==instance || instance.ownerContext != ctx){
						// Dialogs built directly through the public constructors are never stored
						// in instance.
						SmartDialogBuilder dialog=new SmartDialogBuilder(ctx,R.style.dialog_untran);
						dialog.ownerContext = ctx;
						// Assigned only after ownerContext is set, so a thread that reads the
						// volatile field outside the lock never sees an owner that is still unset.
						instance=dialog;
	 				}
				}
			}
			return instance;
		}
		
		public SmartDialogBuilder(Context context ) {
			super(context);
			init(context);
		}

		public SmartDialogBuilder(Context context, int theme) {
			super(context, theme);
			init(context);
		}

		/**
		 * Runs from both constructors, so every dialog looks up its views once, and the setters
		 * below reuse these fields.
		 */
		private void init(Context context) {

			// Get the Views.
			mDialogView = View.inflate(context, R.layout.smart_anima_diag, null);
			mLinearLayoutView = (LinearLayout) mDialogView.findViewById(R.id.parentPanel);
			mRlinearLayoutView=(RelativeLayout) mDialogView.findViewById(R.id.main);
			mTitle = (TextView) mDialogView.findViewById(R.id.alertTitle);
			mMessage = (TextView) mDialogView.findViewById(R.id.message);
			mIcon = (ImageView) mDialogView.findViewById(R.id.icon);
			mDivider = mDialogView.findViewById(R.id.titleDivider);
			mButton1 = (Button) mDialogView.findViewById(R.id.button1);
			mButton2 = (Button) mDialogView.findViewById(R.id.button2);

			// Set the Dialog.
			setContentView(mDialogView);

			// Animation in.
			this.setOnShowListener(new DialogInterface.OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {

					mLinearLayoutView.setVisibility(View.VISIBLE);
					if (type == null) {
						type = Effectstype.Slidetop;
					}
					// Runs on every show, so a reused instance plays its animation again each
					// time.
					start(type);
				}
			});

			// Tap outside to dismiss
			mRlinearLayoutView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dismiss();
				}
			});

		}
     
	final void start(Effectstype type) {
		type.getAnimator().start(mRlinearLayoutView);
	}
	
	  @Override
	  public void dismiss() {
	    super.dismiss();
	    // Set Buttons View Visibility to Gone state again ( if it's visible )
	    mButton1.setVisibility(View.GONE);
	    mButton2.setVisibility(View.GONE);
	  }

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        //全屏显示
		WindowManager.LayoutParams params = getWindow().getAttributes();//获取对话框当前的参数值 
		// Sizing the window to MATCH_PARENT on both axes makes the root layout, which dismisses on
		// click, span the whole screen.
		params.height = WindowManager.LayoutParams.MATCH_PARENT; 
		params.width = WindowManager.LayoutParams.MATCH_PARENT; 
		getWindow().setAttributes(params);
	}
	/**
	 * 
	 * 做资源释放，并且实例赋值为空
	 */
	public void release(){
		// Clears the shared reference no matter which dialog calls it, without dismissing that
		// dialog, so the next getInstance builds a new one.
		if(instance!=null){
		instance=null;
		}
	}

	//---------------
	// Set Listener.
	//---------------

	public SmartDialogBuilder setButton1Click(View.OnClickListener click) {
		mButton1.setOnClickListener(click);
		return this;
	}

	public SmartDialogBuilder setButton2Click(View.OnClickListener click) {
		mButton2.setOnClickListener(click);
		return this;
	}

	//----------------------------------
	// It's set my custom dialog layout.
	//----------------------------------

	public SmartDialogBuilder setCustomView(int resId, Context context) {

		// Each call adds one more child to customPanel and removes none, so repeated calls on a
		// shared instance stack views.
		View customView = View.inflate(context, resId, null);

		((FrameLayout) mDialogView.findViewById(R.id.customPanel)).addView(customView);

		return this;
	}

	@Override
	public void show() {

		// The title panel is hidden when the title is empty and shown again when it is not.
		if (mTitle.getText().equals("")) {
			mDialogView.findViewById(R.id.topPanel).setVisibility(View.GONE);
		} else {
			mDialogView.findViewById(R.id.topPanel).setVisibility(View.VISIBLE);
		}

		super.show();
	}

	//---------------
	// Set Dialog ui.
	//---------------
	public void toDefault() {
		// Resets colours only; the text, icon, buttons and effect keep their values.
		mTitle.setTextColor(Color.parseColor(defTextColor));
		mDivider.setBackgroundColor(Color.parseColor(defDividerColor));
		mMessage.setTextColor(Color.parseColor(defMsgColor));
		mLinearLayoutView.setBackgroundColor(Color.parseColor(defDialogColor));
	}

	public SmartDialogBuilder withDividerColor(String colorString) {
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse; the same
		// holds for the other colour setters.
		mDivider.setBackgroundColor(Color.parseColor(colorString));
		return this;
	}

	public SmartDialogBuilder withTitle(CharSequence title) {
		mTitle.setText(title);
		return this;
	}

	public SmartDialogBuilder withTitleColor(String colorString) {
		mTitle.setTextColor(Color.parseColor(colorString));
		return this;
	}
	public SmartDialogBuilder withMessage(int textResId) {
		mMessage.setText(textResId);
		return this;
	}

	public SmartDialogBuilder withMessage(CharSequence msg) {
		mMessage.setText(msg);
		return this;
	}

	public SmartDialogBuilder withMessageColor(String colorString) {
		mMessage.setTextColor(Color.parseColor(colorString));
		return this;
	}

	 
	public SmartDialogBuilder withIcon(int drawableResId) {
		mIcon.setImageResource(drawableResId);
		return this;
	}

	public SmartDialogBuilder withIcon(Drawable icon) {
		mIcon.setImageDrawable(icon);
		return this;
	}

	//------------------------------
	// Button 1 text and visibility.
	//------------------------------

	public SmartDialogBuilder withButton1Text(CharSequence text) {
		// Setting the text is what makes the button visible. After a dismiss, it must be called
		// again before the next show.
		mButton1.setVisibility(View.VISIBLE);
		mButton1.setText(text);
		return this;
	}

	//------------------------------
	// Button 2 text and visibility.
	//------------------------------

	public SmartDialogBuilder withButton2Text(CharSequence text) {
		mButton2.setVisibility(View.VISIBLE);
		mButton2.setText(text);
		return this;
	}

    
	public SmartDialogBuilder withEffect(Effectstype type) {
		// Read only by the show listener, so the change takes effect on the next show.
		this.type = type;
		return this;
	}

	public SmartDialogBuilder withButtonDrawable(int resid) {
		mButton1.setBackgroundResource(resid);
		mButton2.setBackgroundResource(resid);
		return this;
	}
}
