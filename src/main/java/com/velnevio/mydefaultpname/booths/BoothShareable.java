/*
 * Builds share text for a booth, for example "Foo, booth 12".
 */
package com.velnevio.mydefaultpname.booths;

public class BoothShareable {

    private final BoothData booth;

    public BoothShareable(BoothData booth) {
        this.booth = booth;
    }

    public String getText() {
        return booth.getCompanyName() + ", booth " + booth.getCompanyBoothNumber();
    }
}
