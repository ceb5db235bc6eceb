package com.bea.p13n.entitlements.common;

/**
 * Thrown when the caller may not manage policies. Unchecked, so it passes through callers that do
 * not declare it.
 */
public class PolicyMgmtAccessException extends RuntimeException
{
    public PolicyMgmtAccessException(String message)
    {
        super(message);
    }
}
