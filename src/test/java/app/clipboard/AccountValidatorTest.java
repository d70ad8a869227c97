/*
 * Unit checks of AccountValidator's two static rules. An account must be an email address, and
 * blanks around it are allowed. A password must be 6 to 20 characters with no blank in it.
 */
package app.clipboard;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The checks the login, register, forget and password screens run before they ask the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountValidatorTest {

    @Test
    public void accountsAreEmailAddresses() {
        assertTrue(AccountValidator.isValidAccount("first.last+tv@mail.example.co.uk"));
        // Leading and trailing blanks are accepted, so input typed into a field needs no trimming
        // first.
        assertTrue(AccountValidator.isValidAccount(" demo@example.com ")); // as typed, with blanks around
        // A domain with no dotted suffix is rejected, and so is an empty string.
        assertFalse(AccountValidator.isValidAccount("demo@example"));
        assertFalse(AccountValidator.isValidAccount("demo example@example.com"));
        assertFalse(AccountValidator.isValidAccount(""));
    }

    @Test
    public void passwordsAreSixToTwentyCharactersWithoutBlanks() {
        assertTrue(AccountValidator.isValidPassword("demo1234"));
        // Twenty characters passes and 21 fails, so the upper bound is inclusive. Five fails
        // below, which puts the lower bound at 6.
        assertTrue(AccountValidator.isValidPassword("12345678901234567890"));
        assertFalse(AccountValidator.isValidPassword("12345"));
        assertFalse(AccountValidator.isValidPassword("123456789012345678901"));
        assertFalse(AccountValidator.isValidPassword("demo 1234"));
    }
}
