/*
 * Pins IDCardUtil's rules: validate returns true for a well-formed number, false for a wrong check
 * character, and throws an explained exception for malformed input, while formatIdCard masks the
 * middle.
 */
package com.dalbenix.smartkeyphone.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

/** The ID card rules the profile screens rest on. */
public class IDCardUtilTest {

    @Test
    public void eighteenCharactersWithTheRightCheckCharacterPass() throws Exception {
        assertTrue(IDCardUtil.validate("11010519491231002X"));
        // The check character is accepted in either case, so a lowercase x passes like the
        // uppercase one.
        assertTrue(IDCardUtil.validate("11010519491231002x"));
        // A 15-digit number passes too, with no check character to verify.
        assertTrue(IDCardUtil.validate("110105491231002"));
    }

    @Test
    public void aWrongCheckCharacterFailsWithoutAMessage() throws Exception {
        assertFalse(IDCardUtil.validate("110105194912310021"));
    }

    @Test
    public void aBadLengthCharacterOrDateIsExplained() {
        // The inputs are ten characters, a letter inside the body, and month 13; each must throw,
        // not return false.
        for (String id : new String[]{"1101051949", "1101051949123100AX", "110105194913310023"}) {
            try {
                IDCardUtil.validate(id);
                fail(id);
            } catch (IDCardUtil.IDCardValidateException e) {
                assertTrue(e.getMessage(), e.getMessage().startsWith("身份证"));
            }
        }
    }

    @Test
    public void theShownNumberHidesTheMiddle() {
        // Four characters are kept at each end and the ten between become asterisks, so "x" comes
        // back as "X".
        assertEquals("1101**********002X", IDCardUtil.formatIdCard("11010519491231002x"));
    }
}
