/*
 * Holds the command-line options parsed by picocli into annotated fields and exposes them through
 * getters. Every parse builds a new CommandLine over this object and then calls
 * resolveDerivedParameters, which refreshes the password-from-file state that getPassword and
 * getPasswordSource read. setParameters lets picocli exceptions propagate, while
 * parseParametersOrReport catches them and returns an exit-style code.
 */
package norvivex.dc;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.function.Consumer;

import picocli.CommandLine;

import norvivex.GeneratedConfig;

public class ApplicationContext {

    private CommandLine cl;
    /**
     * Empty by default, so getRawArgs returns an array even before any parse.
     */
    private String[] rawArgs = new String[0];

    @CommandLine.Option(names = {"-cdad", "--clear-default-answer-dialogs"}, description = "clear save answer dialogs on start")
    private Boolean cdad = false;

    public Boolean getClearDefaultDialogsAnswer() {
        return cdad;
    }


    @CommandLine.Option(names = {"-hd", "--home-dir"}, description = "dir for application files")
    private String hd = null;

    public String getHomeDir() {
        return hd;
    }


    @CommandLine.Option(names = {"-u", "--user"}, description = "user name")
    private String user = null;
    public String getUser() {return user;}


    @CommandLine.Option(names = {"-p", "--pass"}, description = "password")
    private String password = null;

    @CommandLine.Option(names = "--pass-file", description = "read the password from this file (UTF-8, used verbatim; one trailing line break is dropped)")
    private String passwordFile = null;

    /**
     * Files larger than this are rejected, not truncated.
     */
    static final int PASSWORD_FILE_MAX_BYTES = 4096;
    /**
     * Both fields are reset on every parse and written only by readPasswordFile.
     */
    private String passwordFromFile = null;
    private String passwordFileProblem = null;

    /**
     * An explicit -p value wins over --pass-file.
     */
    public String getPassword() {
        return password != null ? password : passwordFromFile;
    }

    /**
     * Gives a diagnostic label without revealing the password, e.g. -p plus --pass-file gives
     * "arg+file-ignored", and a missing file gives "file-error(NoSuchFileException)".
     */
    public String getPasswordSource() {
        if (password != null) return passwordFile != null ? "arg+file-ignored" : "arg";
        if (passwordFile == null) return "none";
        if (passwordFileProblem != null) return "file-error(" + passwordFileProblem + ")";
        return passwordFromFile != null ? "file" : "file-not-read";
    }


    @CommandLine.Option(names = {"-s", "--server"}, description = "server")
    private String server = null;
    public String getServer() {return server;}


    @CommandLine.Option(names = {"-sp", "--server-port"}, description = "server port")
    private Integer serverPort = null;
    public Integer getServerPort() {return serverPort;}



    @CommandLine.Option(names = {"-al", "--auto-login"}, description = "auto login")
    private Boolean al = false;
    public Boolean getAutoLogin() {return al;}
    


    @CommandLine.Option(names = {"-ll", "--live-log"}, description = "open console with logging")
    private Boolean ll = false;
    public Boolean getLiveLogging() {return ll;}



    @CommandLine.Option(names = {"-noms", "--no-services"}, description = "no microservices login")
    private Boolean noms = false;
    public Boolean isNoServices() {
        return noms;
    }



    @CommandLine.Option(names = {"-d", "--debug"}, description = "debug specified plugins")
    private String pluginsDebug = null;
    /**
     * A comma-separated value such as "a,b" yields {"a","b"}; without the option the result is an
     * empty array.
     */
    public String[] getPluginsForDebug() {return pluginsDebug == null ? new String[0] : pluginsDebug.split(",");}

    @CommandLine.Option(names = {"-ctl", "--control-port"}, description = "enable the local headless control server on this port; "
            + "disabled if omitted (no default)")
    private Integer controlPort = null;

    public boolean isControlEnabled() { return controlPort != null; }

    /**
     * Call this only after isControlEnabled() returns true, because unboxing a null port throws
     * NullPointerException.
     */
    public int getControlPort() { return controlPort; }


  /**
   * A null list is treated as no arguments.
   */
  public void setParameters(List<String> args) {
    String[] arr;
      if (args == null) {
          arr = new String[0];
      } else {
          arr = args.toArray(new String[0]);
      }
    setParameters(arr);
  }

    public void setParameters(String[] args) {
        // The copy keeps later changes to the caller's array out of rawArgs.
        rawArgs = args == null ? new String[0] : args.clone();
        cl = new CommandLine(this);
        cl.parseArgs(rawArgs);
        resolveDerivedParameters();
    }

    /**
     * Resolve parameters that other getters read, so they are in place before any of
     * them is consumed. Currently that is the password-from-file indirection.
     */
    private void resolveDerivedParameters() {
        // Clearing first stops values from an earlier parse from surviving a parse that lacks
        // --pass-file.
        passwordFromFile = null;
        passwordFileProblem = null;
        if (passwordFile == null) return;
        readPasswordFile(Paths.get(passwordFile));
    }

    /**
     * Read the file into a string as-is (no trimming). On any failure record a generic
     * cause (never the path or contents) and leave passwordFromFile null.
     */
    private void readPasswordFile(Path path) {
        try {
            byte[] bytes;
            try (InputStream in = Files.newInputStream(path)) {
                // Reading one byte past the limit detects oversize files: 4097 bytes read means
                // "too-large", while 4096 bytes are accepted.
                bytes = in.readNBytes(PASSWORD_FILE_MAX_BYTES + 1);
            }
            if (bytes.length > PASSWORD_FILE_MAX_BYTES) {
                passwordFileProblem = "too-large";
                return;
            }
            // Strict UTF-8: invalid bytes raise instead of being replaced with U+FFFD.
            // A leading UTF-8 BOM (U+FEFF) is dropped.
            var value = StandardCharsets.UTF_8.newDecoder()
                    .decode(ByteBuffer.wrap(bytes)).toString();
            if (value.startsWith("\uFEFF")) value = value.substring(1);
            // Drop exactly one trailing line break (CRLF or LF); anything else is kept
            // byte-exact.
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            else if (value.endsWith("\n")) value = value.substring(0, value.length() - 1);
            // A file holding only a line break, or only a BOM, ends up empty here and counts as a
            // problem.
            if (value.isEmpty()) {
                passwordFileProblem = "empty";
                return;
            }
            passwordFromFile = value;
        } catch (IOException | RuntimeException e) {
            // Decoding failures are IOExceptions too, so invalid UTF-8 is recorded by its class
            // name (e.g. MalformedInputException).
            passwordFileProblem = e.getClass().getSimpleName();
        }
    }



    /**
     * Callers get a copy, so they cannot change the stored arguments.
     */
    public String[] getRawArgs() { return rawArgs.clone(); }

    /**
     * Non-throwing parse: on bad input it reports picocli errors to {@code errSink}
     * instead of throwing.
     *
     * @return 0 on success; 2 after passing a report (release, error message, suggestions
     *         and usage help without ANSI) to {@code errSink}.
     */
    public int parseParametersOrReport(String[] args, Consumer<String> errSink) {
        cl = new CommandLine(this); // fresh instance for every parse
        try {
            rawArgs = args == null ? new String[0] : args.clone();
            cl.parseArgs(rawArgs);
            resolveDerivedParameters();
            return 0;
        } catch (CommandLine.ParameterException ex) {
            var out = new StringBuilder();
            // The report begins with the release line and then picocli's message, e.g. an unknown
            // "--serer" may add "Did you mean: --server?" before the plain usage text.
            out.append(GeneratedConfig.APP_RELEASE).append('\n');
            out.append(ex.getMessage());
            if (ex instanceof CommandLine.UnmatchedArgumentException ue) {
                var suggestions = ue.getSuggestions();
                if (suggestions != null && !suggestions.isEmpty()) {
                    out.append("\nDid you mean: ").append(String.join(", ", suggestions)).append('?');
                }
            }
            var cmd = ex.getCommandLine();
            if (cmd != null) out.append("\n\n").append(cmd.getUsageMessage(CommandLine.Help.Ansi.OFF));
            errSink.accept(out.toString());
            // Derived parameters are not re-resolved on this path.
            return 2;
        }
    }

}
