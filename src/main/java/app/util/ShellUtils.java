package app.util;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Runs shell commands through "sh" or "su".
 * ShellUtils.CommandResult result = ShellUtils.runCommand("ls", false);
 */

public final class ShellUtils {
    /**
     * Instantiation always throws, so the class is used only through its static methods.
     */
    public ShellUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }


    /**
     * run command and return a result.
     *
     * @param command the command
     * @param isRoot  whether need to run with root
     * @return the result of the command
     */
    public static CommandResult runCommand(final String command, final boolean isRoot) {
        // A single command is wrapped in a one-element array, and its output is always collected.
        return runCommand(new String[]{command}, isRoot, true);
    }


    /**
     * run command and return a result.
     *
     * @param commands the commands
     * @param isRoot   whether need to run with root
     * @return the result of the command
     */
    public static CommandResult runCommand(final List<String> commands, final boolean isRoot) {
        // A null list is passed on as a null array, which gives exitCode -1 with null messages.
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, true);
    }

    /**
     * run command and return a result.
     *
     * @param commands the commands
     * @param isRoot   whether need to run with root
     * @return the result of the command
     */
    public static CommandResult runCommand(final String[] commands, final boolean isRoot) {
        return runCommand(commands, isRoot, true);
    }

    /**
     * run command and return a result.
     *
     * @param command    the command
     * @param isRoot     whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the result of the command
     */
    public static CommandResult runCommand(final String command, final boolean isRoot, final boolean isNeedResultMsg) {
        return runCommand(new String[]{command}, isRoot, isNeedResultMsg);
    }

    /**
     * run command and return a result.
     *
     * @param commands   the commands
     * @param isRoot     whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the result of the command
     */

    public static CommandResult runCommand(final List<String> commands, final boolean isRoot, final boolean isNeedResultMsg) {
        return runCommand(commands == null ? null : commands.toArray(new String[]{}), isRoot, isNeedResultMsg);
    }

    /**
     * run command and return a result.
     *
     * @param commands   the commands
     * @param isRoot     whether need to run with root
     * @param isNeedResultMsg whether need result msg
     * @return the result of the command
     */
    public static CommandResult runCommand(final String[] commands, final boolean isRoot, final boolean isNeedResultMsg) {
        // The exit code stays -1 when there are no commands or when starting or waiting on the
        // shell throws.
        int result = -1;
        if (commands == null || commands.length == 0) {
            return new CommandResult(result, null, null);
        }
        Process process = null;
        DataOutputStream dos = null;
        BufferedReader successResult = null;
        BufferedReader errorResult = null;
        StringBuilder successMsg = null;
        StringBuilder errorMsg = null;
        try {
            // All commands go to one shell over stdin, so shell state such as the working
            // directory carries from one command to the next.
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            dos = new DataOutputStream(process.getOutputStream());
            for (String command : commands) {
                // Null entries are skipped instead of failing the whole batch.
                if (command == null) {
                    continue;
                }
                // The command is written in the platform default charset, while output is decoded
                // as UTF-8 below.
                dos.write(command.getBytes());
                dos.writeBytes("\n");
                dos.flush();
            }
            // Without the trailing exit the shell keeps waiting for input and waitFor does not
            // return.
            dos.writeBytes("exit\n");
            dos.flush();
            if (isNeedResultMsg) {
                successMsg = new StringBuilder();
                errorMsg = new StringBuilder();
                successResult = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
                errorResult = new BufferedReader(new InputStreamReader(process.getErrorStream(), "UTF-8"));
                String line;
                // readLine drops line terminators, so lines are joined with no separator: output
                // "a\nb" becomes "ab".
                while ((line = successResult.readLine()) != null) {
                    successMsg.append(line);
                }
                while ((line = errorResult.readLine()) != null) {
                    errorMsg.append(line);
                }
            }
            // Waited for after the output is read, so a shell whose output fills the pipe is not
            // left blocked; the shell's exit status becomes exitCode.
            result = process.waitFor();
        } catch (Exception e) {
            // The exception is swallowed, and whatever was collected before it is still returned.
            e.printStackTrace();
        } finally {
            // Streams are closed and the process is destroyed whether or not an exception
            // occurred.
            StreamCloser.closeAll(dos, successResult, errorResult);
            if (process != null) {
                process.destroy();
            }
        }

        // Messages are null when isNeedResultMsg is false or when an exception came before the
        // builders were created.
        return new CommandResult(result, successMsg == null ? null : successMsg.toString(), errorMsg == null ? null : errorMsg.toString());
    }

    /**
     * the result of command
     */
    public static class CommandResult {

        /**
         * the exitCode that runs command.
         */
        public int exitCode;

        /**
         * the success msg of command
         */
        public String successMsg;

        /**
         * the error msg of command
         */
        public String errorMsg;

        /**
         * Fields are public and mutable, so callers can change a result after it is returned.
         */
        public CommandResult(int exitCode, String successMsg, String errorMsg) {
            this.exitCode = exitCode;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
