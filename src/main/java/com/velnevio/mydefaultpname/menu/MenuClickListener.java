/*
 * Callback for a tap on a secondary menu item; it receives that item's tag string.
 */
package com.velnevio.mydefaultpname.menu;

public interface MenuClickListener {

    void onSecondaryMenuClick(String tag);
}
