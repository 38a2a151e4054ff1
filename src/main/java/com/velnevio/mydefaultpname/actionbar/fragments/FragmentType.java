/*
 * Lists the exhibitor screens, each with the name that fragments report through getFragmentName.
 */
package com.velnevio.mydefaultpname.actionbar.fragments;

public enum FragmentType {
    EXHIBITOR_HUB("ExhibitorHub"),
    EXHIBITOR_LIST("ExhibitorList"),
    EXHIBITOR_MAP("ExhibitorMap"),
    EXHIBITOR_DISPLAY("ExhibitorDisplay");

    private final String name;

    FragmentType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
