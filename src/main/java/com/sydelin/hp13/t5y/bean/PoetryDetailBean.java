/*
 * Holds one poem with its notes, translation and appreciation texts. DetailNetApi has Gson build
 * it from the detail answer, matching JSON keys to these field names. There are no setters, so
 * parsing is the only way values arrive. Being Serializable, it can travel in an Intent or a
 * Bundle.
 */
package com.sydelin.hp13.t5y.bean;

import java.io.Serializable;

/**
 * A poem with its notes (explain), translation and appreciation (enjoy) in the server's stored
 * form.
 */
public class PoetryDetailBean implements Serializable {
    private String id;
    private String title;
    private String dynasty;
    private String author;
    private String content;
    private String explain;
    private String translation;
    private String enjoy;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public String getExplain() {
        return explain;
    }

    public String getTranslation() {
        return translation;
    }

    public String getEnjoy() {
        return enjoy;
    }
}
