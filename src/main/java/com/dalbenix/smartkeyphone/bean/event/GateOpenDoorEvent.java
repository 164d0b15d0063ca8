/*
 * Event carrying an int type and the gate it refers to.
 */
package com.dalbenix.smartkeyphone.bean.event;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;

public class GateOpenDoorEvent {
    public int type;
    public GateMachineByBuildingIdAndUserId gate;
}
