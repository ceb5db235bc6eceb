// Stand-in for the host application server's services, handed to a startup class.
package weblogic.common;

public interface T3ServicesDef {
}
