/*
 * Runs a shell loop that prints 20000 lines of ten digits, then checks the exit code and the
 * collected output. Since 20000 × 10 = 200000 equals the length, newlines are not kept in
 * successMsg. The 20 s timeout turns a hang into a failure.
 */
package app.util;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** Commands run through the shell with their output collected. */
public class ShellUtilsTest {

    @Test(timeout = 20000)
    public void outputLargerThanThePipeBufferIsCollectedWithoutHanging() {
        ShellUtils.CommandResult result = ShellUtils.runCommand("i=0; while [ $i -lt 20000 ]; do echo 0123456789; i=$((i+1)); done", false, true);
        assertEquals(0, result.exitCode);
        assertEquals(200000, result.successMsg.length());
    }
}
