/*
 * A marker type that declares no methods of its own.
 */
package com.bea.p13n.jobmanager.config;

public interface StartupJobDefinitionBean
{
}
