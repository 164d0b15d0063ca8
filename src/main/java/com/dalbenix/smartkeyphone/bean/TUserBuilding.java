/*
 * Holds one building link of a user: buildingId, buildingNickName, communityId, owner and a
 * selection flag. The class extends DataSupport, and only isSelected carries @Column(ignore =
 * true). getBuildingId never returns null, while the other getters return whatever was set.
 */
package com.dalbenix.smartkeyphone.bean;

import com.renvafen.litedao.annotation.Column;
import com.renvafen.litedao.crud.DataSupport;

public class TUserBuilding extends DataSupport {
    //楼栋ID
    private String buildingId;
    //楼栋昵称
    private String buildingNickName;
    //社区ID
    private String communityId;
    //业主
    private String owner;
    // 是否选中该楼栋
    @Column(ignore = true)
    private boolean isSelected;

    /**
     * Replaces a null buildingId with "" and stores it back, so the read itself changes state. For
     * example, on a fresh object the first call returns "" and the field is "" from then on. Code
     * that reads the field directly, rather than through this getter, can still see null before
     * the first call.
     */
    public String getBuildingId() {
        return buildingId == null? (buildingId = "") : buildingId;
    }

    public String getBuildingNickName() {
        return buildingNickName;
    }

    public String getCommunityId() {
        return communityId;
    }

    public String getOwner() {
        return owner;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setBuildingNickName(String buildingNickName) {
        this.buildingNickName = buildingNickName;
    }

    public void setCommunityId(String communityId) {
        this.communityId = communityId;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
