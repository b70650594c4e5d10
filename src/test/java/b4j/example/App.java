package b4j.example;

import static org.junit.jupiter.api.Assertions.fail;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;
import javafx.application.Application;
import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ButtonType;
import javafx.scene.control.ComboBox;
import javafx.scene.control.DialogPane;
import javafx.stage.Window;

/**
 * What the tests share: a socat pseudo-terminal pair made before the program starts (its port list
 * is read once), the program launched as its user launches it, the log it prints, and the board
 * stand-in run as its own process on the pair's other end.
 */
final class App {
    static final String PORT = "/dev/ttyUSB43";
    static final String BOARD_END = "/tmp/mdb-board-test";
    static final StringBuffer log = new StringBuffer();
    private static Process socat;
    private static Process board;
    private static Path boardLog;

    interface Action {
        void run() throws Exception;
    }

    static synchronized void start() throws Exception {
        if (socat != null) return;
        socat = new ProcessBuilder("socat", "pty,raw,echo=0,link=" + PORT, "pty,raw,echo=0,link=" + BOARD_END).inheritIO().start();
        Runtime.getRuntime().addShutdownHook(new Thread(() -> {
            socat.destroy();
            if (board != null) board.destroy();
        }));
        until(() -> Files.exists(Path.of(PORT)) && Files.exists(Path.of(BOARD_END)), 5);
        PrintStream out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                log.append((char) b);
            }
        }, true));
        new Thread(() -> Application.launch(main.class)).start();
        until(() -> fx(() -> main._mainform.stage != null && main._mainform.stage.isShowing()), 30);
    }

    static <T> T fx(Callable<T> task) throws Exception {
        FutureTask<T> future = new FutureTask<>(task);
        Platform.runLater(future);
        return future.get(10, TimeUnit.SECONDS);
    }

    static void run(Action action) throws Exception {
        fx(() -> {
            action.run();
            return null;
        });
    }

    static void until(Callable<Boolean> condition, double seconds) throws Exception {
        long end = System.nanoTime() + (long) (seconds * 1e9);
        while (System.nanoTime() < end) {
            try {
                if (condition.call()) return;
            } catch (Exception notYet) {
                // not there yet
            }
            Thread.sleep(50);
        }
        fail("timed out waiting");
    }

    static Node view(String id) {
        return main._mainform.stage.getScene().lookup("#" + id);
    }

    /** Clicks the button as a user does, and returns once its handler has run. */
    static void click(String id) throws Exception {
        run(() -> ((Button) view(id)).fire());
    }

    /** Clicks the button without waiting, for a handler that opens a file dialog. */
    static void clickLater(String id) {
        Platform.runLater(() -> ((Button) view(id)).fire());
    }

    static boolean enabled(String id) throws Exception {
        return fx(() -> !view(id).isDisabled());
    }

    /** Waits for a message box, clicks its OK as a user does and returns its text. */
    static String closeMessage(double seconds) throws Exception {
        until(() -> fx(() -> messageBox() != null), seconds);
        return fx(() -> {
            DialogPane box = messageBox();
            ((Button) box.lookupButton(ButtonType.OK)).fire();
            return box.getContentText();
        });
    }

    static String closeMessage() throws Exception {
        return closeMessage(10);
    }

    private static DialogPane messageBox() {
        for (Window window : Window.getWindows())
            if (window.isShowing() && window.getScene().getRoot() instanceof DialogPane box) return box;
        return null;
    }

    /** Types a full path into the GTK file dialog and presses Enter, or presses Escape for null. */
    static void fileDialog(String path) throws Exception {
        String window = exec("xdotool", "search", "--sync", "--onlyvisible", "--class", "^Java$").trim().split("\n")[0];
        exec("xdotool", "windowfocus", "--sync", window);
        Thread.sleep(300);
        if (path == null) exec("xdotool", "key", "Escape");
        else {
            exec("xdotool", "type", "--delay", "20", path);
            Thread.sleep(500);
            exec("xdotool", "key", "Return");
        }
        until(() -> exec("xdotool", "search", "--onlyvisible", "--class", "^Java$").isBlank(), 5);
    }

    static String exec(String... command) throws Exception {
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        return output;
    }

    /** Starts the board stand-in afresh, with its defaults, and waits until it listens. */
    static void startBoard() throws Exception {
        stopBoard();
        boardLog = Files.createTempFile("board", ".log");
        String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
        board = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "mdb.Board", BOARD_END)
                .redirectErrorStream(true).redirectOutput(boardLog.toFile()).start();
        until(() -> boardLog().contains("Board on"), 10);
    }

    static void stopBoard() throws Exception {
        if (board == null) return;
        board.destroy();
        board.waitFor();
    }

    static String boardLog() throws Exception {
        return Files.readString(boardLog);
    }

    @SuppressWarnings("unchecked")
    static void connect() throws Exception {
        run(() -> ((ComboBox<Object>) view("combo_serial_port")).getSelectionModel().select(PORT));
        click("button_connect");
        until(() -> enabled("button_disconnect"), 5);
    }

    static void disconnectIfConnected() throws Exception {
        if (!enabled("button_disconnect")) return;
        click("button_disconnect");
        until(() -> enabled("button_connect"), 5);
    }
}
