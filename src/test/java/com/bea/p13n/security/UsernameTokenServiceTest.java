/*
 * Tests that a generated token validates back to its username. Tampered, malformed, expired and
 * null tokens, and one made for a username containing a tab, must validate to null.
 */
package com.bea.p13n.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bea.p13n.security.sso.services.TokenService;
import com.bea.p13n.security.sso.services.UsernameTokenService;

import java.util.Base64;

import org.junit.Test;

public class UsernameTokenServiceTest {

	private final TokenService service = new UsernameTokenService();

	@Test
	public void tokenGivesTheUsernameBack() {
		String token = service.generateToken("alice");
		assertEquals("alice", service.validateToken(token));
		assertEquals("alice", service.validateToken(token, 60000));
	}

	@Test
	public void invalidTokensGiveNull() throws Exception {
		byte[] changed = Base64.getDecoder().decode(service.generateToken("alice"));
		// Flipping the lowest bit of the last decoded byte and re-encoding changes the token but
		// keeps it valid Base64.
		changed[changed.length - 1] ^= 1;
		assertNull(service.validateToken(Base64.getEncoder().encodeToString(changed)));
		assertNull(service.validateToken("not a token"));

		String token = service.generateToken("alice");
		// Sleeping 20 ms makes the token older than the 5 ms the next check allows.
		Thread.sleep(20);
		assertNull(service.validateToken(token, 5));

		assertNull(service.validateToken(service.generateToken("al\tice")));
		assertNull(service.validateToken(null));
	}
}
