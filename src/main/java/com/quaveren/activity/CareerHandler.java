/*
 * Plays a career voice clip for a list row. A message with what 1 carries the row position in obj,
 * and the handler picks a sound by keywords in that career's title. It reads careers and playSound
 * from the owning CareerListAdapter.
 */
package com.quaveren.activity;

import android.os.Handler;
import android.os.Message;

import com.beans.CareerBean;

class CareerHandler extends Handler {
    final CareerListAdapter owner;

    CareerHandler(CareerListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        // Only what 1 is handled; any other code falls to default and is ignored.
        switch (msg.what) {
            case 1:
                try {
                    // A message without a position plays nothing.
                    if(msg.obj != null) {
                        Integer pos = (Integer) msg.obj;
                        // Keywords are tested in this order and the first match wins, so a title
                        // holding two keywords plays only the earlier sound; a title matching none
                        // plays nothing.
                        if (owner.careers.get(pos).title.contains("互联")) {
                            owner.playSound(R.raw.career_internet);
                        } else if (owner.careers.get(pos).title.contains("媒体")) {
                            owner.playSound(R.raw.career_media);
                        } else if (owner.careers.get(pos).title.contains("学生")) {
                            owner.playSound(R.raw.career_student);
                        } else if (owner.careers.get(pos).title.contains("艺术")) {
                            owner.playSound(R.raw.career_art);
                        } else if (owner.careers.get(pos).title.contains("金融")) {
                            owner.playSound(R.raw.career_finance);
                        } else if (owner.careers.get(pos).title.contains("公务员")) {
                            owner.playSound(R.raw.career_gonwuyuan);
                        } else if (owner.careers.get(pos).title.contains("职员")) {
                            owner.playSound(R.raw.career_office);
                        } else if (owner.careers.get(pos).title.contains("其他")) {
                            owner.playSound(R.raw.career_other);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

    }
}
