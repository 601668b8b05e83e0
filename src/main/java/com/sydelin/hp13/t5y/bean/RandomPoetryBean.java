/*
 * One poem from the random request; GetRandomNetApi has Gson parse the answer into a list of
 * these, matching JSON keys to the field names.
 */
package com.sydelin.hp13.t5y.bean;

/**
 * A poem of the home cards.
 */
public class RandomPoetryBean {
    private String id;
    private String title;
    private String dynasty;
    private String author;
    private String content;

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
}
