// Stand-in for the host application server's exception of an application's lifecycle.
package weblogic.application;

public class ApplicationException extends Exception {
}
