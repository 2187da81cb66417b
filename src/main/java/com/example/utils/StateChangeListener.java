package com.example.utils;

/**
 * OnStateChangedListener 的另一个名字
 */
public interface StateChangeListener extends OnStateChangedListener {
}
