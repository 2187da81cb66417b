/*
 * Holds one traffic record as four strings, a default marker, a date, a network kind and a daily
 * total, kept package-private behind getters and setters. Every field starts empty, but a setter
 * accepts null, which toString then prints as the text null.
 */
package com.beans;

import java.io.Serializable;

public class BeanTraffic implements Serializable {
	
	String tr_Power =""; 	//是否默认：
	String tr_Time=""; //日期	
	String tr_NetKind=""; //是wifi还是eerc	
	String tr_Total=""; 	//当日总量

	public String getTr_NetKind() {
		return tr_NetKind;
	}
	public String getTr_Power() {
		return tr_Power;
	}
	public String getTr_Time() {
		return tr_Time;
	}
	public String getTr_Total() {
		return tr_Total;
	}
	public void setTr_NetKind(String tr_NetKind) {
		this.tr_NetKind = tr_NetKind;
	}
	public void setTr_Power(String tr_Power) {
		this.tr_Power = tr_Power;
	}
	public void setTr_Time(String tr_Time) {
		this.tr_Time = tr_Time;
	}
	public void setTr_Total(String tr_Total) {
		this.tr_Total = tr_Total;
	}
	
	public String toString(){
		return  "BeanTraffic [" +
				"tr_Power=" + tr_Power + ", "
				+ "tr_Time=" + tr_Time
				 + ", tr_NetKind="+ tr_NetKind
				+ ", tr_Total=" + tr_Total
				+ "]";
	}
}
