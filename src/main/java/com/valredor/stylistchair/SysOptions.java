/*
 * Holds an int Key and a Boolean Unlimited flag. The no-argument constructor leaves Key at 0 and
 * Unlimited null until the setters run.
 */
package com.valredor.stylistchair;

public class SysOptions {

    int Key;
    Boolean Unlimited;

    public SysOptions(){}

    public SysOptions(int key, Boolean unlimited) {
        Key = key;
        Unlimited = unlimited;
    }

    public int getKey() {
        return Key;
    }

    public void setKey(int key) {
        Key = key;
    }

    public Boolean getUnlimited() {
        return Unlimited;
    }

    public void setUnlimited(Boolean unlimited) {
        Unlimited = unlimited;
    }
}
