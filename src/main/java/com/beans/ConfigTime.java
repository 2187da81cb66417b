/*
 * Two ints, an interval in seconds and a call limit, both starting at 0.
 */
package com.beans;

public class ConfigTime
{
	//任务调后台的时间间隔（秒）
	public int time = 0;
	//任务最多可调后台的次数。
	public int number = 0;	
}
