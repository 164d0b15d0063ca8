/*
 * Event carrying the path to a patch file in a public field.
 */
package com.dalbenix.smartkeyphone.bean.event;

public class AppPatchEvent {
    public String patchPath;
}
