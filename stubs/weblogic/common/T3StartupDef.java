// Stand-in for the host application server's interface of a startup class.
package weblogic.common;

import java.util.Hashtable;

public interface T3StartupDef {
  void setServices(T3ServicesDef services);

  String startup(String name, Hashtable args) throws Exception;
}
