/*
 * Callback that reports which id was selected, as an int.
 */
package com.example.topnewgrid.view;

public interface IdSelectListener {
  
  /**
   * 选中事件
   */
  public void onIdSelected(int selectedId);
  
}
