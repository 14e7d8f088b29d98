/*
 * Checks the DES round trip with a fixed key and the StringUtils phone and password format checks,
 * using examples on either side of each rule.
 */
package com.talrera.dmlove.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * What log-in, register and reset password rest on: the form checks, and the DES form in which
 * the password travels (TalreraService.getUsbPort() is the key).
 */
public class CredentialsTest {

    private static final String KEY = "YOUR_DES_KEY";

    @Test
    public void passwordSurvivesDesRoundTrip() throws Exception {
        String cipher = DES.encryptDES("abc12345", KEY);

        assertNotEquals("abc12345", cipher);
        // The same input and key give the same cipher text each time.
        assertEquals(cipher, DES.encryptDES("abc12345", KEY));
        assertEquals("abc12345", DES.decryptDES(cipher, KEY));
    }

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(StringUtils.isPhoneCorrect("13812345678"));
        // Accepted: eleven digits starting with 1; refused: ten digits, a leading 2, and embedded
        // spaces.
        assertFalse(StringUtils.isPhoneCorrect("1381234567"));
        assertFalse(StringUtils.isPhoneCorrect("23812345678"));
        assertFalse(StringUtils.isPhoneCorrect("138 1234 5678"));

        assertTrue(StringUtils.isPasswordCorrect("abc123"));
        // Six letters and digits pass; five characters is too short, seventeen too long, and a
        // space is refused.
        assertFalse(StringUtils.isPasswordCorrect("abc12"));
        assertFalse(StringUtils.isPasswordCorrect("abcdefgh123456789"));
        assertFalse(StringUtils.isPasswordCorrect("abc 123"));
    }
}
