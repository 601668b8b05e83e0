package com.sydelin.hp13.t5y.bean;

/**
 * One share style of the style row: its name, its icon and whether it is the chosen one (1).
 */
public class StyleBean {
    public String name;
    public int image;
    public int selected;

    public StyleBean(String name, int image, int selected) {
        this.name = name;
        this.image = image;
        this.selected = selected;
    }
}
