/*
 * An author match from a keyword search, with a name and a numeric type.
 */
package com.sydelin.hp13.t5y.bean;

public class SearchAuthorBean {
    private String name;
    private int type;

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
