package com.bea.p13n.security.sso.services;

/**
 * Generates a token for a username and validates it back to the username.
 */
public interface TokenService {
	public String generateToken(String username);

	/** 
	 * @return the username, or null if the token is invalid
	 */
	public String validateToken(String usernameToken);

	/** 
	 * @return the username, or null if the token is invalid or older than validDuration ms
	 */
	public String validateToken(String usernameToken, long validDuration);
}
