// Stand-in for the B4J runtime: a serial port, handed on to jSerialComm.
package anywheresoftware.b4j.serial;

import anywheresoftware.b4a.objects.collections.List;
import com.fazecast.jSerialComm.SerialPort;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class Serial {
    private SerialPort port;

    public void Initialize(String eventName) {
    }

    public List ListPorts() {
        List ports = new List();
        ports.Initialize();
        for (SerialPort p : SerialPort.getCommPorts()) ports.Add(p.getSystemPortPath());
        return ports;
    }

    public void Open(String name) throws IOException {
        SerialPort p = SerialPort.getCommPort(name);
        if (!p.openPort()) throw new IOException("Cannot open " + name);
        p.setComPortTimeouts(SerialPort.TIMEOUT_READ_SEMI_BLOCKING, 0, 0);
        port = p;
    }

    /** jSerialComm counts stop bits and parity as B4J does: 1 stop bit is 1, no parity is 0. */
    public void SetParams(int baudRate, int dataBits, int stopBits, int parity) {
        port.setComPortParameters(baudRate, dataBits, stopBits, parity);
    }

    public InputStream GetInputStream() {
        return port.getInputStream();
    }

    public OutputStream GetOutputStream() {
        return port.getOutputStream();
    }

    public void Close() {
        if (port != null) port.closePort();
    }
}
