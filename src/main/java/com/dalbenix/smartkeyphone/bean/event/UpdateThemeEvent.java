/*
 * Event carrying the file path of a theme in a public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class UpdateThemeEvent {
    public String themePath;
}
