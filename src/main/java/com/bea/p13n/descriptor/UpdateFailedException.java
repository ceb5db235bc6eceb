package com.bea.p13n.descriptor;

import javax.enterprise.deploy.spi.status.DeploymentStatus;

/**
 * Thrown when the server's update of an application did not complete.
 */
public class UpdateFailedException extends Exception
{
    public UpdateFailedException(DeploymentStatus status)
    {
        super(status.getMessage());
    }
}
