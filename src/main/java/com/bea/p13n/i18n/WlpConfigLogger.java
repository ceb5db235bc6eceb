/*
 * Writes the three stages of an application's configuration update to a java.util.logging logger
 * named after the class: the start, the wait, and the outcome.
 */
package com.bea.p13n.i18n;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Log messages for configuration updates of an application.
 */
public class WlpConfigLogger
{
    private static final Logger logger = Logger.getLogger(WlpConfigLogger.class.getName());

    public static void updating(String appId)
    {
        logger.info("Updating the configuration of application " + appId);
    }

    public static void waitingForUpdateToComplete(String appId)
    {
        logger.info("Waiting for the configuration update of application " + appId + " to complete");
    }

    public static void updateCompleted(String appId, boolean failed, String message)
    {
        // A failed update logs at WARNING and a completed one at INFO. The outcome word comes
        // before the given message.
        logger.log(failed ? Level.WARNING : Level.INFO, "The configuration update of application " + appId
                + (failed ? " failed: " : " completed: ") + message);
    }
}
