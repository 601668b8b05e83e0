/*
 * Holds an author's name, dynasty and description; with no setters or constructor, its fields can
 * only be filled by reflection, as Gson does.
 */
package com.sydelin.hp13.t5y.bean;

/**
 * An author's description; typeName is the dynasty.
 */
public class GetAuthorDesBean {
    private String name;
    private String typeName;
    private String info;

    public String getName() {
        return name;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getInfo() {
        return info;
    }
}
