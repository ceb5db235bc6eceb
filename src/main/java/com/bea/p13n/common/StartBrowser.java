/*
 * On Windows, prints the local server URL and starts a background thread that waits until the
 * server port accepts connections, then launches a browser at that URL; on other systems it only
 * prints the URL. startup works out host, port and path and hands them to a new instance, whose
 * run method does the polling.
 */
package com.bea.p13n.common;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.util.Hashtable;

import weblogic.common.T3ServicesDef;
import weblogic.common.T3StartupDef;

/**
 * This class starts the native default browser. This is invoked
 * by startup on this class.
 */
public class StartBrowser implements Runnable, T3StartupDef {
  private String port;
  private String path;
  private String host;	
  private Socket socket;	
  private static final boolean debug = false;
  /**
   * Both values are milliseconds. SLEEPTIME is the pause between failed connection attempts;
   * ADDL_SLEEPTIME is the extra pause after the first successful connection, before the browser
   * starts.
   */
  private static int SLEEPTIME = 3000;
  private static int ADDL_SLEEPTIME = 3000;

  public StartBrowser(String host_in, String port_in, String path_in) {
    host = host_in;
    port = port_in;
    path = path_in;
  }
    
  public StartBrowser() {
    super();
  }

  public void setServices(T3ServicesDef services) {
  }
    
  /**
   * Loops until a socket connect succeeds. Each failure sleeps SLEEPTIME and tries again, so with
   * the port closed it retries every 3 seconds with no limit.
   */
  public void run() {
    boolean loop = true;
    while (loop) {
      try {
	// The connection is only a readiness probe and is closed at once. Any exception here,
	// including from parsing port, goes to the outer catch and a retry.
	socket	= new Socket(host, Integer.parseInt(port));
	socket.close();
        // give the embedded LDAP server and J2EE container
	// time to finish loading
	try {
	  Thread.sleep(ADDL_SLEEPTIME);
	}
	catch (InterruptedException ie) {
	  // this should never happen - we should always 
	  // sleep the entire interval
	}
	String[] cmdArray = new String[3];
	cmdArray[0] = "beaexec.exe";
	cmdArray[1] = "-target:browser";
	cmdArray[2] = "-command:\"http://" + host + ":" + port + path;
	// An IOException from exec is ignored, and loop is still cleared below, so the launch is tried
	// once.
	try {
	  Process p = Runtime.getRuntime().exec(cmdArray);
	  // Nothing reads the child's streams, so all three are closed straight away.
	  p.getInputStream().close();
	  p.getOutputStream().close();
	  p.getErrorStream().close();	
	}
	catch (IOException ioe) {
	}
	loop = false;
      }
      catch (Exception e) {
	try {
	  Thread.sleep(SLEEPTIME);						
	}
	catch (InterruptedException ie) {
	  // never happens - always sleep entire interval
	}
	finally	{
	  try	{
	    socket.close();
 	  }
	  catch (Exception se) {}
	}
      }
    }
  }

  /**
   * Reads the "port" and "path" entries from args and uses the local host name, or "localhost" if
   * that is null. Always returns an empty string.
   */
  public java.lang.String startup(java.lang.String name, Hashtable args) throws Exception {
    String thePort, thePath;
    thePort = (String)args.get("port");
    thePath = (String)args.get("path");		
    String theHost = InetAddress.getLocalHost().getHostName();		
    if (theHost == null) theHost = "localhost";
    String os = System.getProperty("os.name");
    
    // os.name values such as "Windows 10" contain "Windows" and take the auto-launch branch.
    if (os.indexOf("Windows") != -1) {
      System.out.println(" ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
      System.out.println(" After the server has booted, your browser should \n"
          + " automatically launch and point to the WebLogic Server \n"
          + " Index running on this server. If your browser \n"
          + " fails to launch, point your browser to the URL \n"
          + " \"http://" + theHost + ":" + thePort + thePath);
      System.out.println(" ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");

      // Runs on its own thread so startup can return while the port is still closed.
      Thread t = new Thread(new StartBrowser(theHost, thePort, thePath));
      t.start();
    }
    else {
      System.out.println(" ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
      System.out.println(" After the server has booted, point your browser \n"
          + " to the URL \"http://" + theHost + ":" + thePort + thePath + "\n"
          + " to view the WebLogic Server Index running \n"
          + " on this server.");
      System.out.println(" ~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~");
    }
    return "";
  } 
}
