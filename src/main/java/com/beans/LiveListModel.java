/*
 * Wraps a list of LiveModel entries; the list field starts null until assigned.
 */
package com.beans;

import java.util.List;

/**
 * 直播流管理类
 */
public class LiveListModel {
    public List<LiveModel> liveList;
}
