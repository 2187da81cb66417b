/*
 * Static helpers that bind and unbind a service through the context passed in; neither method
 * reads the instance's ctx.
 */
package com.example.service;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class SingleSerMgr		//服务绑定管理类
{
	Context ctx = null;
	
	public SingleSerMgr(Context c)
	{
		ctx = c;
		
	}
	
	
	//绑定服务
	public  static void bind(Context ctx,ServiceConnection conn, Intent serIntent) { 
		// BIND_AUTO_CREATE starts the service if needed and keeps it running while the binding
		// lasts.
		ctx.bindService(serIntent, conn, Context.BIND_AUTO_CREATE);
	}
	
	//解除绑定
	public static void unbind(Context ctx, ServiceConnection conn) {
			try
			{
				// Unbinding a connection that is not bound throws IllegalArgumentException, which
				// is caught, so a second call only prints a stack trace.
				ctx.unbindService(conn);
			}
			catch (Exception e)
			{
				 e.printStackTrace();
			}
	}
}
