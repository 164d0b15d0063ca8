/*
 * Holds a board's Id, Name and picture with a selection flag. The setters take lowercase
 * parameters and assign the capitalized fields Id and Name, and the getters read those same
 * fields.
 */
package com.dalbenix.smartkeyphone.bean;

public class PostBoard {
    private String Id;
    private boolean isSelected;
    private String Name ;
    private String picture ;

    public String getId() {
        return Id;
    }

    public String getName() {
        return Name;
    }

    public String getPicture() {
        return picture;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
