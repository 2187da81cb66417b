/*
 * Reads phone contacts from the contacts provider, finds a contact name inside recognized text to
 * get its number, and starts a direct call; getContacts builds the beans that getPhoneFromText
 * searches.
 */
package com.example.utils;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import com.beans.ContactInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 通讯录：读取联系人、从语音文本中找出联系人号码、拨打电话
 */
public class ContactUtils {

	/**
	 * 没有 READ_CONTACTS 权限时抛出 SecurityException
	 */
	public static List<ContactInfoBean> getContacts(Context context) {
		List<ContactInfoBean> contacts = new ArrayList<ContactInfoBean>();
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
						ContactsContract.CommonDataKinds.Phone.NUMBER }, null, null, null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					ContactInfoBean bean = new ContactInfoBean();
					// Indexes 0 and 1 follow the projection order: display name, then number.
					bean.name = cursor.getString(0);
					bean.phone = cursor.getString(1);
					// A person with several numbers yields one bean per number row.
					if (!TextUtils.isEmpty(bean.name) && !TextUtils.isEmpty(bean.phone)) {
						contacts.add(bean);
					}
				}
			} finally {
				cursor.close();
			}
		}
		return contacts;
	}

	/**
	 * 文本中出现的第一个联系人的号码，没有则返回 ""
	 */
	public static String getPhoneFromText(String text, CopyOnWriteArrayList<ContactInfoBean> contacts) {
		for (ContactInfoBean bean : contacts) {
			// List order decides overlaps: with "Ann" before "Annie", any text naming Annie
			// returns Ann's number.
			if (text.contains(bean.name)) {
				return bean.phone;
			}
		}
		return "";
	}

	public static void callPhone(String number, Context context) {
		Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
		// Needed to start an activity from a context that is not an activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}
}
