package com.quaveren.activity;

/**
 * Type of HomeMainPage's dataHolder field, which stays null; nothing reads it.
 */
class HomeDataHolder {
}
