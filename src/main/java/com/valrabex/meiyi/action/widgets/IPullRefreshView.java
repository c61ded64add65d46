/*
 * Declares five pull stages as a State enum and six callbacks a view implements to follow a pull
 * from drag to hide.
 */
package com.valrabex.meiyi.action.widgets;

public interface IPullRefreshView {
	
	public static enum State{
		GONE,					//不可见
		MOVE_PULL,				//滑滑滑...拽
		MOVE_WAIT_REFRESH,		//被拽了。。。放  
		MOVE_REFRESH,			//已经是stopRefresh
		MOVE_SRPINGBACK			//放手之后回弹
	}
	
	public void onPullProgress(float pullY,float progress);
	public void onPullDowning();
	public void onPullFreeHand();
	public void onPullRefresh();
	public void onPullFinished();
	public void onPullHided();
}
