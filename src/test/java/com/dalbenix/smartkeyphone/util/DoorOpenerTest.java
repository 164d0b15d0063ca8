/*
 * Checks how DoorOpener.openDoor reports a small gate's answer through ActionCallback, and that
 * PasswordGenerator's codes depend on key and time. The backend is started once for the class.
 * open() makes the given user current, builds gate g2 with the given number and type, and records
 * each callback as a word in a list. Which report arrives depends on the user: the tests expect u2
 * to open and u1 to stay shut.
 */
package com.dalbenix.smartkeyphone.util;

import static launcher.AppLauncher.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dalbenix.smartkeyphone.bean.GateMachineByBuildingIdAndUserId;
import com.dalbenix.smartkeyphone.ui2.ActionCallback;
import com.hyphenate.easeui.domain.EaseUser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

/** How DoorOpener reports a small gate's answer, and the door password it works with. */
@RunWith(RobolectricTestRunner.class)
public class DoorOpenerTest {

    @BeforeClass
    public static void startServer() throws Exception {
        BackendServer.start();
    }

    /**
     * The list is returned as soon as openDoor returns, so reports that come later are only seen
     * by polling it, as the tests do with waitFor.
     */
    private static List<String> open(String userId, String gateNo, String type) {
        EaseUser user = new EaseUser();
        user.setTUserId(userId);
        user.setTEaseMobID("ease_" + userId);
        UserDataManager.setCurrentUser(user);
        GateMachineByBuildingIdAndUserId gate = new GateMachineByBuildingIdAndUserId();
        gate.setGateMachineId("g2");
        gate.setGateMachineNo(gateNo);
        gate.setType(type);
        List<String> calls = new ArrayList<>();
        DoorOpener.openDoor(gate, "token", "1", new ActionCallback() {
            @Override
            public void onStart() {
                calls.add("opened");
            }

            @Override
            public void onRetry() {
                calls.add("retry");
            }

            @Override
            public void onFailure() {
                calls.add("failed");
            }

            @Override
            public void onCancel() {
                calls.add("unsupported");
            }
        });
        return calls;
    }

    @Test
    public void smallGateReportsAnOpenDoorOnlyWhenItOpened() {
        List<String> calls = open("u2", "0002", "1");
        // nothing is reported while the command is on its way
        assertTrue(calls.isEmpty() || "opened".equals(calls.get(0)));
        assertTrue(waitFor(() -> !calls.isEmpty(), 10000));
        assertEquals("[opened]", calls.toString());
    }

    @Test
    public void smallGateThatStaysShutAsksForARetry() {
        List<String> calls = open("u1", "0002", "1");
        assertTrue(waitFor(() -> !calls.isEmpty(), 10000));
        assertEquals("[retry]", calls.toString());
    }

    @Test
    public void unknownGateTypeIsRefused() {
        // No waiting is needed here: an unknown type 9 must be refused through onCancel before
        // openDoor returns.
        assertEquals("[unsupported]", open("u1", "0009", "9").toString());
    }

    @Test
    public void doorPasswordHasSixDigitsAndChangesWithTimeAndGate() {
        // The same key, gate and time 1000 must give the same six digits, while time 1060 or gate
        // g2 must each give a different code.
        String key = "local-gate-key";
        String password = new PasswordGenerator(key + "g1").generatePassword(1000L);
        assertTrue(password, password.matches("\\d{6}"));
        assertEquals(password, new PasswordGenerator(key + "g1").generatePassword(1000L));
        assertNotEquals(password, new PasswordGenerator(key + "g1").generatePassword(1060L));
        assertNotEquals(password, new PasswordGenerator(key + "g2").generatePassword(1000L));
    }
}
