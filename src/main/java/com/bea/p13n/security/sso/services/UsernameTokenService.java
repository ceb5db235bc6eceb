package com.bea.p13n.security.sso.services;

import com.bea.p13n.util.debug.Debug;

import java.security.AccessController;
import java.util.GregorianCalendar;

import weblogic.management.EncryptionHelper;
import weblogic.security.acl.internal.AuthenticatedSubject;
import weblogic.security.internal.encryption.EncryptionServiceException;
import weblogic.security.service.PrivilegedActions;
import weblogic.xml.security.utils.Utils;

/**
 * Non-signed token implementation.
 */
public class UsernameTokenService implements TokenService {
	// Field delimiter is a TAB, as time is a Long, and fails regex split logic
	// if it occurs within the field values.
	private static final String FIELD_DELIMITER = "\t";
	
	private static final Debug debug = Debug.getInstance(UsernameTokenService.class);	
	
	public UsernameTokenService() {
	}

	/** 
	 * generate an encrypted base64encoded token
	 */
	public String generateToken(String username) {
		// Generate a token containing the username, and time it was assigned, to 
		// disallow replay attacks.
		StringBuilder clearTextToken = new StringBuilder();
		// The token is the username, a tab, then the creation time. A username containing a tab
		// produces more than two fields, and validation then rejects the token.
		clearTextToken.append(username);
		// This is milliseconds since the epoch, not seconds, so validDuration must also be in
		// milliseconds.
		long calendarMillis = new GregorianCalendar().getTimeInMillis();
		clearTextToken.append(FIELD_DELIMITER);
		clearTextToken.append(Long.toString(calendarMillis));

		// WebLogic encrypt/decrypt service
		byte[] encryptBytes = EncryptionHelper.encryptString(clearTextToken.toString());
		
		// WebLogic base64 default encoding of token
		String encryptedBase64 = Utils.toBase64(encryptBytes);


		debug.out("Encrypted  bytes  ["+encryptBytes+"]");
		debug.out("encryptedBase64 base64 token generated, length ["+encryptedBase64.length()+"]");
		
		return encryptedBase64;
	}

	/** 
	 * validate and destrypt a token, returning a username or null if invalid
	 */
	public String validateToken(String usernameToken) {
		// A duration of -1 means the timestamp is never checked, so the token does not expire.
		return validateUsernameToken(usernameToken, -1);
	}
	
	
	/** 
	 * validate and destrypt a token, returning a username or null if invalid
	 */
	public String validateToken(String usernameToken, long validDuration) {
		// Passing -1 here also skips the expiry check.
		return validateUsernameToken(usernameToken, validDuration);
	}

	/** 
	 * Decrypts the credential with the kernel identity; returns null if decryption fails.
	 */
	protected String decryptString(byte[] credential) {
		String returnStr = null;
		// use the KernelIdentity to decrypt
		AuthenticatedSubject kernelId = AccessController
				.doPrivileged(PrivilegedActions.getKernelIdentityAction());
		try {
			// A token encrypted under another key fails here and yields null rather than an
			// exception. The stack trace is printed only when debug is on.
			returnStr = EncryptionHelper.decryptString(credential, kernelId);
		} catch (EncryptionServiceException ese) {
			if (debug.ON)
				ese.printStackTrace();
		}
		return returnStr;
	}
	
	/**
	 * Validate the username token, verifying the timestamp. 
	 */
	private String validateUsernameToken(String usernameToken, long validDuration) {
		// Only the token length is logged, never its value.
		debug.out("The token value input is ["+(usernameToken == null ? null : "length " + usernameToken.length())+"]");
		if (usernameToken == null) {
			return null;
		}
		
		// Try and decode the usernameToken
		// WebLogic base64 default encoding of token
		byte[] encryptedBytes = Utils.base64(usernameToken);

        // Try and obtain value, if token was tampered with
        // decryption will fail, and we won't be able to obtain
        // value from the bytes
        String decryptedToken = decryptString(encryptedBytes);
        if (decryptedToken == null) {
            debug.out("Invalid token - decryption failed. Token may have been constructed outside of current domain.");
            return null;
        }

        // Tokenize the time and user name, and verify that the time 
        // assigned has not passed 
        String[] substrings = decryptedToken.split(FIELD_DELIMITER);
        // Anything other than exactly username and time is rejected. An empty username still
        // passes, since a leading tab gives ["", time].
        if (substrings.length != 2) {
            debug.out("Invalid token - invalid number of token fields detected.");
            return null;
        }
        String tokenUserName = substrings[0];
        
        // If Username token without validation, then just return username
        if (validDuration == -1) {
        	// The time field is not parsed on this path, so a non-numeric time is accepted here.
        	return tokenUserName;
        }
        
        // Verify that validation period has not passed.
        Long tokenAssignedTime = Long.valueOf(substrings[1]);
        // Example: created at 1000 with validDuration 500, the token times out at 1500.
        Long tokenTimeout = tokenAssignedTime+validDuration;
        Long currentCalendarMillis = new GregorianCalendar().getTimeInMillis();
        // The comparison is strictly greater, so a token checked exactly at its timeout is still
        // valid.
        if (currentCalendarMillis.compareTo(tokenTimeout) > 0) {
        	debug.out("Invalid token - valid token timeout has occured.");
        	return null;
        }
        
		return tokenUserName;
	}
	
	     
}
