/*
 * Tests StartBrowser in two roles. As a startup class, it prints the address built from the port
 * and path arguments. Its run method opens that address once the port accepts connections.
 */
package com.bea.p13n.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

public class StartBrowserTest {

  @Test
  public void startupPrintsTheIndexAddress() throws Exception {
    Hashtable<String, String> args = new Hashtable<String, String>();
    args.put("port", "7001");
    args.put("path", "/index.html");
    // Standard output is swapped for a buffer so the printed address can be checked. It is
    // restored in finally, so a failed assertion does not leave later tests writing into the
    // buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed));
    try {
      assertEquals("", new StartBrowser().startup("StartBrowser", args));
    }
    finally {
      System.setOut(out);
    }
    // The expected text is the host name of the local machine, with an opening quote before http.
    String host = InetAddress.getLocalHost().getHostName();
    assertTrue(printed.toString(), printed.toString().contains("\"http://" + host + ":7001/index.html"));
  }

  @Test(timeout = 20000)
  public void runLaunchesOnceWhenThePortAccepts() throws Exception {
    File log = new File("beaexec.log");
    // A log left by an earlier run would end the wait loop at once, so it is deleted first.
    log.delete();
    // Port 0 lets the system pick a free port, and the open socket is what run finds accepting.
    try (ServerSocket server = new ServerSocket(0)) {
      new StartBrowser("localhost", String.valueOf(server.getLocalPort()), "/index.html").run();
      // stubs/bin/beaexec.exe, on the tests' PATH, records what it was asked to open
      while (!log.exists() || log.length() == 0) {
        // The loop ends only once the log has content; if it never does, the 20-second timeout
        // fails the test.
        Thread.sleep(100);
      }
      assertEquals("-target:browser -command:\"http://localhost:" + server.getLocalPort() + "/index.html\n",
          new String(Files.readAllBytes(log.toPath())));
    }
    finally {
      log.delete();
    }
  }
}
