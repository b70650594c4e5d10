// Stand-in for the MDB payment board (a device). It answers the configuration commands that
// b4j.example.main and prel send, on the board's end of a socat pseudo-terminal pair:
//   java stubs/mdb/Board.java /tmp/mdb-board
// It keeps what is written to it, keeps the saved values across REBOOT and goes back to its own
// defaults on FACTORYRESET.
package mdb;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class Board {
    private static final String[][] DEFAULTS = {
        {"CSLSTIMEOUT", "30"}, {"SECONDARY", "0"}, {"CSLSFTLEVEL", "1"}, {"CSLSCOUNTRY", "1642"},
        {"CSLSSCALE", "1"}, {"CSLSDECIMALS", "2"}, {"CSLSOPTIONS", "8"}, {"CSLSEXPBITS", "0"},
        {"CSLSFAKECREDIT", "0"}, {"CSLSDEFSESTIMEOUT", "60"}, {"CSLSDEFAPPTIMEOUT", "30"},
        {"POSCURRENCY", "946"}, {"POSLANG", "RO"}, {"POSTMTNOANS", "5"}, {"POSTMTVNDRESULT", "30"},
        {"POSTMTFASTSTAT", "2"}, {"POSTMTSLOWSTAT", "10"}, {"BOOTDELAY", "0"}};

    private final Map<String, String> current = defaults();
    private Map<String, String> saved = defaults();

    public static void main(String[] args) throws IOException {
        try (InputStream in = new FileInputStream(args[0]); OutputStream out = new FileOutputStream(args[0])) {
            in.read(new byte[in.available()]); // what was sent while the board was off is lost
            System.out.println("Board on " + args[0]);
            new Board().serve(in, out);
        }
    }

    private static Map<String, String> defaults() {
        Map<String, String> settings = new LinkedHashMap<>();
        for (String[] setting : DEFAULTS) settings.put(setting[0], setting[1]);
        return settings;
    }

    /** Answers each line that ends in a line feed, until the line closes. */
    void serve(InputStream in, OutputStream out) throws IOException {
        StringBuilder line = new StringBuilder();
        for (int c; (c = in.read()) >= 0; ) {
            if (c != '\n') {
                line.append((char) c);
                continue;
            }
            String command = line.toString().trim();
            line.setLength(0);
            System.out.println("> " + command);
            out.write(answer(command).getBytes(StandardCharsets.US_ASCII));
            out.flush();
        }
    }

    String answer(String command) {
        switch (command) {
            case "SERVICEON":
                return "SERVICEONOK\n";
            case "SHOWSETTINGS":
                StringBuilder answer = new StringBuilder();
                current.forEach((name, value) -> answer.append(name).append('(').append(value).append(")\n"));
                return answer + "SHOWSETTINGSOK\n";
            case "SAVESETTINGS":
                saved = new LinkedHashMap<>(current);
                return "SAVESETTINGSOK\n";
            case "FACTORYRESET":
                saved = defaults();
                current.putAll(saved);
                return "FACTORYRESETOK\n";
            case "REBOOT":
                current.putAll(saved);
                return "";
        }
        int open = command.indexOf('(');
        String name = open > 0 ? command.substring(0, open) : command;
        if (!command.endsWith(")") || !current.containsKey(name)) return "";
        current.put(name, command.substring(open + 1, command.length() - 1));
        return name + "OK\n";
    }
}
