/*
 * Holds a URL that was sent and the response value for it, both starting as empty strings;
 * toString prints the two together.
 */
package com.smart.model;

public class RespInfo
{

	String sendUrl = "";
	String respValue = "";


	
	public String getRespValue()
	{
		return respValue;
	}
	public String getSendUrl()
	{
		return sendUrl;
	}

	public void setRespValue(String respValue)
	{
		this.respValue = respValue;
	}
	public void setSendUrl(String sendUrl)
	{
		this.sendUrl = sendUrl;
	}
	@Override
	public String toString()
	{
		return "RespInfo [sendUrl=" + sendUrl + ", respValue=" + respValue
				+ "]";
	}

}
