package com.bea.p13n.util.debug;

/**
 * Debug output for a class. It is on when a system property named after the class, or after a
 * package above it, is "true" (for example -Dcom.bea.p13n=true).
 */
public class Debug
{
    public final boolean ON;

    private final String name;

    public static Debug getInstance(Class<?> c)
    {
        return new Debug(c.getName());
    }

    private Debug(String className)
    {
        boolean on = false;
        for (String n = className; !on && n.length() > 0; n = n.substring(0, Math.max(n.lastIndexOf('.'), 0))) {
            on = Boolean.getBoolean(n);
        }
        ON = on;
        name = className.substring(className.lastIndexOf('.') + 1);
    }

    public void out(String message)
    {
        if (ON) {
            System.out.println("<Debug> <" + name + "> " + message);
        }
    }

    public void out(String message, Object value)
    {
        if (ON) {
            out(message + ": " + value);
        }
    }
}
