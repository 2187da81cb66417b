/*
 * Full-screen popup with three stacked panels, each one third of the screen height less a small dp
 * margin. All three panels share one click listener that passes the tapped view to the registered
 * PopupListener. Dismissal is reported through PanelDismissListener. highlightPanel dims chosen
 * panels according to a state number, and isShowing follows showAt and the dismiss paths.
 */
package com.example.topnewgrid.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.smart.imgs.compress.DensityUtil;

public class PanelPopup extends PopupWindow 
{
	LayoutInflater inflater = null;
	/**
	 * Margin in dp that is subtracted from the screen height before the height is split among the
	 * three panels.
	 */
	int marginDp = 1;
	Context context = null;
	View contentView = null;
	View panelTop,panelMiddle,panelBottom;
	
  public PopupListener listener;
	public boolean isShowing = false;

	public PanelPopup(Context context) 
	{
		this.context = context;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		contentView = inflater.inflate(R.layout.panel_layout, null);
		panelTop = contentView.findViewById(R.id.panel_flag);
		panelMiddle = contentView.findViewById(R.id.panel_history);
		panelBottom = contentView.findViewById(R.id.panel_like);
		// panelClickListener is a field initializer declared further down, but Java runs every
		// field initializer before the constructor body, so it is already set here.
		panelTop.setOnClickListener(panelClickListener);
		panelMiddle.setOnClickListener(panelClickListener);
		panelBottom.setOnClickListener(panelClickListener);
		
		// Example: on a 1920 px tall screen where the 1 dp margin converts to 3 px, each panel
		// gets (1920 - 3) / 3 = 639 px, and integer division drops any remainder.
		int _panelHeight = (DensityUtil.ScreenHeight(this.context) - DensityUtil.dip2px(this.context, marginDp))/3;
		panelTop.getLayoutParams().height = _panelHeight;
		panelMiddle.getLayoutParams().height = _panelHeight;
		panelBottom.getLayoutParams().height = _panelHeight;
		
		setContentView(contentView);
		setHeight(DensityUtil.ScreenHeight(this.context));
		setWidth(DensityUtil.ScreenWidth(this.context));
		
		setFocusable(true);
		setOutsideTouchable(false);
		setOnDismissListener(new PanelDismissListener(this));
	}

	// 用于隐藏当前弹出框
  public void dismissPanel() {
		// The flag is cleared before dismiss, so it is already false when the dismiss listener
		// runs.
		isShowing = false;
		dismiss();
  }

  /**
   * State 1 dims the top panel, 2 dims the bottom, and 3 dims top and bottom. State -1 restores
   * full opacity, visibility, heights and click listeners. Any other value changes nothing.
   */
  public void highlightPanel(int state) {

    switch (state) {
    case 1:
      try{
        // Alpha 0.5 marks a panel as dimmed; the other panels are reset to 1 so the previous state
        // does not linger.
        panelTop.setAlpha(0.5f);
        panelMiddle.setAlpha(1f);
        panelBottom.setAlpha(1f);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 2:
      try{
        panelBottom.setAlpha(0.5f);
        panelMiddle.setAlpha(1f);
        panelTop.setAlpha(1f);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      break;
    case 3:
      try{
        panelTop.setAlpha(0.5f);
        panelMiddle.setAlpha(1f);
        panelBottom.setAlpha(0.5f);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      break;
    case -1:
      try{
        panelTop.setAlpha(1f);
        panelMiddle.setAlpha(1f);
        panelBottom.setAlpha(1f);
        
        panelTop.setVisibility(View.VISIBLE);
        panelMiddle.setVisibility(View.VISIBLE);
        panelBottom.setVisibility(View.VISIBLE);
        
        // Uses the same height formula as the constructor, so a reset brings back the original
        // sizing.
        int _panelHeight = (DensityUtil.ScreenHeight(this.context) - DensityUtil.dip2px(this.context, marginDp))/3;
        panelTop.getLayoutParams().height = _panelHeight;
        panelMiddle.getLayoutParams().height = _panelHeight;
        panelBottom.getLayoutParams().height = _panelHeight;
        
        panelTop.setOnClickListener(panelClickListener);
        panelMiddle.setOnClickListener(panelClickListener);
        panelBottom.setOnClickListener(panelClickListener);
      }
      catch(Exception e)
      {
        e.printStackTrace();
      }
      break;
    default:
      break;
    }

  }

  // 用于显示当前弹出框
  public void showAt(View anchor) {
    // The flag is set before showing, so isShowing reads true as soon as this call returns.
    this.isShowing = true;
    showAsDropDown(anchor);
	}
	
  View.OnClickListener panelClickListener = new PanelClickListener(this);
	
  public void setListener(PopupListener listener) {
    this.listener = listener;
	}

}
