/*
 * Data holder for an ad lookup answer, split into four separately typed lists with plain getters
 * and setters and no logic. Each list starts out null and stays so until its setter runs, so a
 * caller reading a position that was never filled gets null rather than an empty list. The first
 * three entry types carry the same four text fields, while the fourth adds a short title and a
 * type name.
 */
package com.dalbenix.smartkeyphone.bean;

import java.util.List;

/**
 * Ads by position, as getadvertisement answers: one list per position asked for.
 */
public class AdvertiseByPosition {
    /**
     * Each of these lists is stored and handed out by reference: getY1 returns the very list that
     * setY1 stored, so changes made through the returned list show up here too.
     */
    private List<Y1Bean> Y1;
    private List<Y2Bean> Y2;
    private List<Y3Bean> Y3;
    private List<Y6Bean> Y6;

    public List<Y1Bean> getY1() {
        return Y1;
    }

    public void setY1(List<Y1Bean> Y1) {
        this.Y1 = Y1;
    }

    public List<Y2Bean> getY2() {
        return Y2;
    }

    public void setY2(List<Y2Bean> Y2) {
        this.Y2 = Y2;
    }

    public List<Y3Bean> getY3() {
        return Y3;
    }

    public void setY3(List<Y3Bean> Y3) {
        this.Y3 = Y3;
    }

    public List<Y6Bean> getY6() {
        return Y6;
    }

    public void setY6(List<Y6Bean> Y6) {
        this.Y6 = Y6;
    }

    /**
     * Entry with id, title, body and url, all kept as strings; an id such as "12" is not checked
     * or turned into a number here.
     */
    public static class Y1Bean {
        private String id;
        private String title;
        private String body;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
    /**
     * Same fields as Y1Bean but a separate type, so a Y2 list cannot take Y1Bean entries without
     * copying them field by field.
     */
    public static class Y2Bean {
        private String id;
        private String title;
        private String body;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
    /**
     * Same four string fields again; its own type keeps Y3 entries apart from the other lists at
     * compile time.
     */
    public static class Y3Bean {
        private String id;
        private String title;
        private String body;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
    /**
     * Widest entry type: on top of id, title, body and url it carries smalltitle and typeName, all
     * strings left null until set.
     */
    public static class Y6Bean {
        private String id;
        private String title;
        private String smalltitle;
        private String typeName;
        private String body;
        private String url;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getSmalltitle() {
            return smalltitle;
        }

        public void setSmalltitle(String smalltitle) {
            this.smalltitle = smalltitle;
        }

        public String getTypeName() {
            return typeName;
        }

        public void setTypeName(String typeName) {
            this.typeName = typeName;
        }

        public String getBody() {
            return body;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

    }
}
