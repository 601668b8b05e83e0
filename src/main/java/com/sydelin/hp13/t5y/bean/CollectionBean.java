/*
 * Holder for a collected poem, keeping its id, title, author name and content, with a getter and
 * setter for each.
 */
package com.sydelin.hp13.t5y.bean;

/**
 * A collected poem, stored in the Realm.
 */
public class CollectionBean {
    /**
     * PoetryDetailActivity queries CollectionBean by the field name "id", so renaming this field
     * breaks that lookup.
     */
    private String id;
    private String poetryName;
    private String authorName;
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPoetryName() {
        return poetryName;
    }

    public void setPoetryName(String poetryName) {
        this.poetryName = poetryName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
